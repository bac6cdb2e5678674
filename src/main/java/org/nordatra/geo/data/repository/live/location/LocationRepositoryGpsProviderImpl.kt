/*
 * Streams GPS fixes from the platform LocationManager into the repository's event stream, and
 * retries on a timer when it cannot start. start either registers mLocationListener for GPS
 * updates or emits an error event and calls restart. restart waits restartDelay milliseconds on a
 * new thread, then calls start again unless the repository has been disposed. stop undoes both
 * paths: it unregisters the listener and cancels any pending retry timer held in mDisposable.
 */
package org.nordatra.geo.data.repository.live.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.utils.LocationManagerUtil
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.LocationSource

internal class LocationRepositoryGpsProviderImpl @Inject constructor(
    private val mContext: Context
) : LocationRepository() {

    /**
     * Holds the pending retry timer from restart and is null when no retry is scheduled. stop
     * disposes it so that a stopped repository does not restart itself.
     */
    private var mDisposable: Disposable? = null

    /**
     * Receives fixes on the main looper. Only onLocationChanged produces output; the status and
     * provider callbacks just log.
     */
    private val mLocationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            Logger.d().with(this@LocationRepositoryGpsProviderImpl).print()
            // Each fix is wrapped with source LOCATION_MANAGER and emitted as a Data event.
            onNext(LocationEvent.Data(LocationFactory.createLocation(location, LocationSource.LOCATION_MANAGER)))
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            Logger.d().with(this@LocationRepositoryGpsProviderImpl).print()
        }

        override fun onProviderEnabled(provider: String) {
            Logger.d().with(this@LocationRepositoryGpsProviderImpl).print()
        }

        override fun onProviderDisabled(provider: String) {
            Logger.d().with(this@LocationRepositoryGpsProviderImpl).print()
        }
    }

    /**
     * Either registers for GPS updates or emits an error and schedules another attempt, so a
     * missing permission or disabled GPS is retried until it is resolved or stop is called.
     */
    override fun start(configuration: Configuration.LocationDataConfiguration) {
        Logger.i().addArg(configuration).print()
        // Runtime permissions exist only from API 23. Below that, this check is skipped. The GPS
        // provider needs fine before API 31; from API 31 coarse is enough too (its fixes are then
        // approximate), so there the error is raised only when both are missing.
        if (VERSION.SDK_INT >= VERSION_CODES.M && (VERSION.SDK_INT < VERSION_CODES.S || mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            && mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            onNext(LocationEvent.Error(GeoException.GpsProviderNoPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )))
            restart(configuration)
        } else {
            // Only the GPS provider is checked here. When it is off, no updates are requested and
            // the attempt is retried; with restartDelay 5000, for example, an Error event is
            // emitted every 5 seconds until GPS is switched on.
            if (LocationManagerUtil.isGpsEnabled(ContextCompat.getSystemService(mContext, LocationManager::class.java)!!)) {
                val locationManager = ContextCompat.getSystemService(mContext, LocationManager::class.java)!!
                // Fixes arrive on the main looper. interval sets the minimum time between
                // updates and smallestDisplacement the minimum distance.
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    configuration.interval,
                    configuration.smallestDisplacement,
                    mLocationListener,
                    Looper.getMainLooper()
                )
            } else {
                onNext(LocationEvent.Error(GeoException.GpsProviderLocationManagerGpsIsNotEnabled))
                restart(configuration)
            }
        }
    }

    /**
     * Both cleanup steps run every time: removeUpdates covers a start that succeeded, and dispose
     * covers a start that is still waiting to retry.
     */
    override fun stop() {
        Logger.i().print()
        val locationManager = ContextCompat.getSystemService(mContext, LocationManager::class.java)!!
        locationManager.removeUpdates(mLocationListener)
        mDisposable?.dispose()
        mDisposable = null
    }

    /**
     * Schedules one retry after restartDelay milliseconds on a fresh thread, so start then runs
     * off the main thread while updates still arrive on the main looper. mDisposable is cleared
     * before start so that a failing start can store its own new timer.
     */
    private fun restart(configuration: Configuration.LocationDataConfiguration) {
        Logger.d().print()
        mDisposable = Completable.timer(configuration.restartDelay, TimeUnit.MILLISECONDS, Schedulers.newThread())
            .subscribe(
                {
                    Logger.d("restart").with(this@LocationRepositoryGpsProviderImpl).print()
                    mDisposable = null
                    // A repository that was disposed while the timer was pending does not restart.
                    if (!isDisposed()) {
                        start(configuration)
                    }
                },
                {
                    // If the timer itself fails, the failure is reported and another retry is
                    // scheduled.
                    mDisposable = null
                    onNext(LocationEvent.Error(GeoException.GpsProviderRestart(it)))
                    restart(configuration)
                }
            )
    }

    override fun toString(): String {
        return ""
    }
}
