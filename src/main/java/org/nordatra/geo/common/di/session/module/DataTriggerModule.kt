/*
 * Provides the session's trigger managers for activity, passive location, station, timer and zone
 * triggers, each created once per SessionComponent. The activity, manufacturer-passive, station
 * and zones bindings probe Huawei services on Huawei devices past an EMUI threshold. They fall
 * back to Google implementations when the probe throws or the device does not qualify.
 * PassiveManager and TimerManager are each bound twice under different @Named qualifiers, so every
 * injection site must state the qualifier; no unqualified binding for either type is provided
 * here.
 */
package org.nordatra.geo.common.di.session.module

import android.content.Context
import com.huawei.hmf.tasks.Tasks
import com.huawei.hms.location.ActivityIdentification
import com.huawei.hms.location.LocationServices
import dagger.Module
import dagger.Provides
import javax.inject.Named
import org.nordatra.geo.common.di.session.SessionScope
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.utils.ManufactureUtil
import org.nordatra.geo.data.preferences.LocalPreferences
import org.nordatra.geo.data.repository.trigger.activity.ActivityManager
import org.nordatra.geo.data.repository.trigger.activity.google.ActivityGoogleManagerImpl
import org.nordatra.geo.data.repository.trigger.activity.huawei.ActivityHuaweiManagerImpl
import org.nordatra.geo.data.repository.trigger.passive.PassiveManager
import org.nordatra.geo.data.repository.trigger.passive.google.PassiveGoogleManagerImpl
import org.nordatra.geo.data.repository.trigger.passive.huawei.PassiveHuaweiManagerImpl
import org.nordatra.geo.data.repository.trigger.passive.locationmanager.PassiveLocationManagerManagerImpl
import org.nordatra.geo.data.repository.trigger.station.StationManager
import org.nordatra.geo.data.repository.trigger.station.google.StationGoogleManagerImpl
import org.nordatra.geo.data.repository.trigger.station.huawei.StationHuaweiManagerImpl
import org.nordatra.geo.data.repository.trigger.timer.TimerManager
import org.nordatra.geo.data.repository.trigger.timer.alarm.TimerAlarmManagerImpl
import org.nordatra.geo.data.repository.trigger.timer.work.TimerWorkManagerImpl
import org.nordatra.geo.data.repository.trigger.zones.ZonesManager
import org.nordatra.geo.data.repository.trigger.zones.google.ZonesGoogleManagerImpl
import org.nordatra.geo.data.repository.trigger.zones.huawei.ZonesHuaweiManagerImpl

@Module
internal class DataTriggerModule {

    init {
        Logger.d()
            .print()
    }

    @Provides
    @SessionScope
    fun provideActivityManager(
        context: Context
    ): ActivityManager {
        var activityManager: ActivityManager? = null

        // Uses the same conditions and probe as the activity repository binding in DataLiveModule,
        // but the probe runs again here, separately.
        if (ManufactureUtil.isHuawei() && ManufactureUtil.isEmuiVersion9_1orAfter()) {
            try {
                ActivityIdentification.getService(context)!!
                activityManager = ActivityHuaweiManagerImpl(context)
            } catch (exception: Exception) {
                activityManager = ActivityGoogleManagerImpl(context)
            }
        }

        if (activityManager == null) {
            activityManager = ActivityGoogleManagerImpl(context)
        }

        return activityManager
    }

    @Provides
    @SessionScope
    @Named("Android")
    fun providePassiveAndroidManager(
        context: Context
    ): PassiveManager {
        // No device check: the Android-named passive manager is always
        // PassiveLocationManagerManagerImpl.
        return PassiveLocationManagerManagerImpl(context)
    }

    @Provides
    @SessionScope
    @Named("Manufacture")
    fun providePassiveManufactureManager(
        context: Context
    ): PassiveManager {
        var passiveManager: PassiveManager? = null

        // Same blocking last-location probe as the Huawei location repository. Here, though, the
        // catch selects the Google implementation and there is no GPS-provider fallback when Play
        // Services are absent.
        if (ManufactureUtil.isHuawei() && ManufactureUtil.isEmuiVersion9_1_1orAfter()) {
            try {
                val client = LocationServices.getFusedLocationProviderClient(context)!!
                val task = client.lastLocation
                Tasks.await(task)
                passiveManager = PassiveHuaweiManagerImpl(context)
            } catch (exception: Exception) {
                passiveManager = PassiveGoogleManagerImpl(context)
            }
        }

        if (passiveManager == null) {
            passiveManager = PassiveGoogleManagerImpl(context)
        }

        return passiveManager
    }

    @Provides
    @SessionScope
    fun provideStationManager(
        context: Context
    ): StationManager {
        var stationManager: StationManager? = null

        // Station and zones require EMUI 10 or later and probe the Huawei geofence service
        // instead. The !! turns a null service into an exception, so a null result also leads to
        // the Google implementation.
        if (ManufactureUtil.isHuawei() && ManufactureUtil.isEmuiVersion10orAfter()) {
            try {
                LocationServices.getGeofenceService(context)!!
                stationManager = StationHuaweiManagerImpl(context)
            } catch (exception: Exception) {
                stationManager = StationGoogleManagerImpl(context)
            }
        }

        if (stationManager == null) {
            stationManager = StationGoogleManagerImpl(context)
        }

        return stationManager
    }

    @Provides
    @SessionScope
    @Named("Alarm")
    fun provideTimerAlarmManager(
        context: Context
    ): TimerManager {
        // Alarm- and Work-named timer managers coexist in one graph, so a consumer can hold both.
        return TimerAlarmManagerImpl(context)
    }

    @Provides
    @SessionScope
    @Named("Work")
    fun provideTimerWorkManager(
        context: Context,
        localPreferences: LocalPreferences
    ): TimerManager {
        // Only the Work variant also receives LocalPreferences.
        return TimerWorkManagerImpl(context, localPreferences)
    }

    @Provides
    @SessionScope
    fun provideZonesManager(
        context: Context
    ): ZonesManager {
        var zonesManager: ZonesManager? = null

        // Mirrors the station check exactly, so on any device both managers come from the same
        // family unless one probe fails and the other succeeds.
        if (ManufactureUtil.isHuawei() && ManufactureUtil.isEmuiVersion10orAfter()) {
            try {
                LocationServices.getGeofenceService(context)!!
                zonesManager = ZonesHuaweiManagerImpl(context)
            } catch (exception: Exception) {
                zonesManager = ZonesGoogleManagerImpl(context)
            }
        }

        if (zonesManager == null) {
            zonesManager = ZonesGoogleManagerImpl(context)
        }

        return zonesManager
    }
}
