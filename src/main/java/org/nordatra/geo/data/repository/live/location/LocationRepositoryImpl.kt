/*
 * Picks a location source, relays its fixes as indexed events, and retries after failures. start
 * checks permission, chooses the Huawei fused, Google fused or GPS provider and starts it with
 * mLocationCallback, which stamps every fix with a local and a stored global index before
 * sendEvent. A failure is reported through sendError and hands over to restart, whose delayed
 * timer in mDisposable calls start again. stop either cancels that pending timer or stops the
 * running provider.
 */
package org.nordatra.geo.data.repository.live.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.HandlerThread

import com.huawei.hmf.tasks.Tasks
import com.huawei.hms.location.LocationServices

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.utils.ManufactureUtil
import org.nordatra.geo.data.model.Configuration.LocationDataConfiguration
import org.nordatra.geo.data.model.Location
import org.nordatra.geo.data.preferences.LocalPreferences

internal class LocationRepositoryImpl @Inject constructor(
        private val mContext: Context,
        private val mLocalPreferences: LocalPreferences
) : LocationRepository() {

    /**
     * Counts fixes from 1 within this instance; unlike the global index it is kept only in memory.
     */
    private var mIndex: Long = 1

    private var mLocationSourceProvider: LocationSourceProvider? = null

    private val mLocationCallback = object : LocationSourceProvider.Callback {
        override fun onLocation(location: Location) {
            Logger.d().addArg(location).print()
            // Post-increment means the first fix carries 1 and the next 2; the global index is
            // taken from LocalPreferences on every fix.
            sendEvent(LocationEvent(location, mIndex++, mLocalPreferences.getAndIncreaseDefineGlobalIndex()))
        }
    }

    private var mDisposable: Disposable? = null

    override fun toString(): String = ""

    override fun start(configuration: LocationDataConfiguration, handlerThread: HandlerThread) {
        Logger.i().addArg(configuration).print()
        // Cancels any pending restart so that a direct start and a timer cannot both call start.
        mDisposable?.dispose()
        mDisposable = null
        // Below API 23 permissions are granted at install, so no runtime check is made; otherwise
        // either coarse or fine permission is enough.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ManufactureUtil.isHuawei() && ManufactureUtil.isEmuiVersion9_1_1orAfter()) {
                mLocationSourceProvider = try {
                    // Fetching the last location within 10 seconds acts as a probe of the Huawei
                    // services; if the await throws, the catch falls back to Google fused when
                    // Play services exist, else to GPS.
                    Tasks.await(
                            LocationServices.getFusedLocationProviderClient(mContext).lastLocation,
                            10, TimeUnit.SECONDS
                    )
                    LocationSourceProviderHuaweiFusedImpl(mContext, mLocationCallback, handlerThread)
                } catch (e: Exception) {
                    if (ManufactureUtil.isPlayServicesAvailable(mContext)) {
                        LocationSourceProviderGoogleFusedImpl(mContext, mLocationCallback, handlerThread)
                    } else {
                        LocationSourceProviderGpsProviderImpl(mContext, mLocationCallback, handlerThread)
                    }
                }
            } else {
                mLocationSourceProvider = if (ManufactureUtil.isPlayServicesAvailable(mContext)) {
                    LocationSourceProviderGoogleFusedImpl(mContext, mLocationCallback, handlerThread)
                } else {
                    LocationSourceProviderGpsProviderImpl(mContext, mLocationCallback, handlerThread)
                }
            }
            try {
                mLocationSourceProvider?.start(configuration)
            } catch (e: GeoException) {
                sendError(e)
                // Only GeoException is caught here; the failure is reported and a retry is
                // scheduled.
                restart(configuration, handlerThread)
            }
        } else {
            sendError(
                    GeoException.LocationNoPermission(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
            )
            restart(configuration, handlerThread)
        }
    }

    override fun stop() {
        Logger.i().print()
        // With a restart pending, only the timer is cancelled; otherwise the provider is stopped,
        // its GeoException is reported, and the reference is dropped.
        if (mDisposable == null) {
            try {
                mLocationSourceProvider?.stop()
            } catch (e: GeoException) {
                sendError(e)
            }
            mLocationSourceProvider = null
        } else {
            mDisposable?.dispose()
            mDisposable = null
        }
    }

    private fun restart(configuration: LocationDataConfiguration, handlerThread: HandlerThread) {
        Logger.d().print()
        mDisposable = Completable.timer(
                configuration.restartDelay,
                TimeUnit.MILLISECONDS,
                Schedulers.newThread()
        ).subscribe(
                {
                    Logger.d("restart").with(this).print()
                    mDisposable = null
                    // On the timer's new thread, start runs again only if isStarted still holds
                    // when the delay ends.
                    if (isStarted) {
                        start(configuration, handlerThread)
                    }
                },
                {
                    mDisposable = null
                    // A timer error is reported and another restart is armed, so retries go on
                    // until one fires or stop disposes it.
                    sendError(GeoException.LocationRestart(it))
                    restart(configuration, handlerThread)
                }
        )
    }
}
