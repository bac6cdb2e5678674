/*
 * Provides the live data-source repositories for a session, each created once per
 * SessionComponent. Most bindings wrap the Context, LocalPreferences or SocketClient in one fixed
 * implementation. The activity and location bindings instead choose an implementation when first
 * resolved by probing the device. On Huawei devices with a new enough EMUI, a successful call into
 * Huawei location services selects the Huawei variant; otherwise Google-based or GPS-provider
 * implementations are used. Because the probes run during provisioning, they execute on whichever
 * thread first requests the binding.
 */
package org.nordatra.geo.common.di.session.module

import android.content.Context
import com.huawei.hmf.tasks.Tasks
import com.huawei.hms.location.ActivityIdentification
import com.huawei.hms.location.LocationServices
import dagger.Module
import dagger.Provides
import org.nordatra.geo.common.di.session.SessionScope
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.utils.ManufactureUtil
import org.nordatra.geo.data.network.SocketClient
import org.nordatra.geo.data.preferences.LocalPreferences
import org.nordatra.geo.data.repository.live.activity.ActivityRepository
import org.nordatra.geo.data.repository.live.activity.google.ActivityRepositoryGoogleImpl
import org.nordatra.geo.data.repository.live.activity.huawei.ActivityRepositoryHuaweiImpl
import org.nordatra.geo.data.repository.live.battery.BatteryRepository
import org.nordatra.geo.data.repository.live.battery.BatteryRepositoryImpl
import org.nordatra.geo.data.repository.live.gps.GpsRepository
import org.nordatra.geo.data.repository.live.gps.GpsRepositoryImpl
import org.nordatra.geo.data.repository.live.lbs.LbsRepository
import org.nordatra.geo.data.repository.live.lbs.LbsRepositoryImpl
import org.nordatra.geo.data.repository.live.location.LocationRepository
import org.nordatra.geo.data.repository.live.location.LocationRepositoryGoogleFusedImpl
import org.nordatra.geo.data.repository.live.location.LocationRepositoryGpsProviderImpl
import org.nordatra.geo.data.repository.live.location.LocationRepositoryHuaweiFusedImpl
import org.nordatra.geo.data.repository.live.remote.RemoteRepository
import org.nordatra.geo.data.repository.live.remote.RemoteRepositoryImpl
import org.nordatra.geo.data.repository.live.sensors.SensorsRepository
import org.nordatra.geo.data.repository.live.sensors.SensorsRepositoryImpl
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepositoryImpl
import org.nordatra.geo.data.repository.live.wifi.WifiRepository
import org.nordatra.geo.data.repository.live.wifi.WifiRepositoryImpl

@Module
internal class DataLiveModule {

    init {
        Logger.d()
            .print()
    }

    @Provides
    @SessionScope
    fun provideActivityRepository(
        context: Context
    ): ActivityRepository {
        var activityRepository: ActivityRepository? = null

        // Worked cases: a Huawei device on EMUI 9.1+ where getService returns an object gets the
        // Huawei implementation. If getService throws or returns null, the !! raises an exception
        // that the catch handles and the Google implementation is chosen. Non-Huawei or older
        // devices skip the block entirely.
        if (ManufactureUtil.isHuawei() && ManufactureUtil.isEmuiVersion9_1orAfter()) {
            try {
                // The returned service is discarded; the call only serves to fail before the
                // Huawei implementation is constructed.
                ActivityIdentification.getService(context)!!
                activityRepository = ActivityRepositoryHuaweiImpl(context)
            } catch (exception: Exception) {
                activityRepository = ActivityRepositoryGoogleImpl(context)
            }
        }

        // Still null only when the Huawei branch was skipped, since the catch already assigns the
        // Google implementation.
        if (activityRepository == null) {
            activityRepository = ActivityRepositoryGoogleImpl(context)
        }

        return activityRepository
    }

    @Provides
    @SessionScope
    fun provideBatteryRepository(
        context: Context
    ): BatteryRepository {
        return BatteryRepositoryImpl(context)
    }

    @Provides
    @SessionScope
    fun provideGpsRepository(
        context: Context
    ): GpsRepository {
        return GpsRepositoryImpl(context)
    }

    @Provides
    @SessionScope
    fun provideLbsRepository(
        context: Context,
        localPreferences: LocalPreferences
    ): LbsRepository {
        return LbsRepositoryImpl(context, localPreferences)
    }

    @Provides
    @SessionScope
    fun provideLocationRepository(
        context: Context
    ): LocationRepository {
        var locationRepository: LocationRepository? = null

        // The location check needs EMUI 9.1.1 rather than 9.1. Tasks.await blocks the calling
        // thread until the last-location request completes and throws if it fails, so resolving
        // this binding can stall while Huawei services respond.
        if (ManufactureUtil.isHuawei() && ManufactureUtil.isEmuiVersion9_1_1orAfter()) {
            try {
                val client = LocationServices.getFusedLocationProviderClient(context)!!
                val task = client.lastLocation
                Tasks.await(task)
                locationRepository = LocationRepositoryHuaweiFusedImpl(context)
            } catch (exception: Exception) {
            }
        }

        // A failed Huawei probe leaves the value null because the catch is empty. This fallback
        // then picks Google fused location when Play Services are available and the GPS-provider
        // implementation otherwise.
        if (locationRepository == null) {
            locationRepository = if (ManufactureUtil.isPlayServicesAvailable(context)) {
                LocationRepositoryGoogleFusedImpl(context)
            } else {
                LocationRepositoryGpsProviderImpl(context)
            }
        }

        return locationRepository
    }

    @Provides
    @SessionScope
    fun provideRemoteRepository(
        socketClient: SocketClient
    ): RemoteRepository {

        // Remote access goes through the same SocketClient the graph supplies to the storage
        // repositories.
        return RemoteRepositoryImpl(socketClient)
    }

    @Provides
    @SessionScope
    fun provideSensorsRepository(
        context: Context
    ): SensorsRepository {
        return SensorsRepositoryImpl(context)
    }

    @Provides
    @SessionScope
    fun provideTimeoutRepository(): TimeoutRepository {
        // The only live repository built with no dependencies.
        return TimeoutRepositoryImpl()
    }

    @Provides
    @SessionScope
    fun provideWifiRepository(
        context: Context,
        localPreferences: LocalPreferences
    ): WifiRepository {
        // Both the LBS and Wi-Fi repositories receive LocalPreferences in addition to the Context.
        return WifiRepositoryImpl(context, localPreferences)
    }
}
