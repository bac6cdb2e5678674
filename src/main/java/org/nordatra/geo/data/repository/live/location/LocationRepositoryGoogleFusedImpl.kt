/*
 * Feeds fixes from the Play services fused provider into the live repository stream as
 * LocationEvent values, and keeps retrying after failures. start checks permission, then that
 * location is enabled, then registers mLocationCallback. Any failure emits an Error event and
 * calls restart, which runs start again after configuration.restartDelay milliseconds on a new
 * thread. mDisposable holds that pending timer and is the state shared by start, stop and restart,
 * where non-null means a retry is waiting.
 */
package org.nordatra.geo.data.repository.live.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.utils.LocationManagerUtil
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.LocationSource

internal class LocationRepositoryGoogleFusedImpl @Inject constructor(
    private val mContext: Context
) : LocationRepository() {

    /**
     * This runs on the main looper given at registration. It emits one Data event per location in
     * the batch, in batch order.
     */
    private val mLocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            Logger.d().addArg(locationResult).print()
            if (locationResult != null) {
                for (location in locationResult.locations) {
                    onNext(LocationEvent.Data(LocationFactory.createLocation(location, LocationSource.GOOGLE_FUSED)))
                }
            }
        }
    }

    private var mDisposable: Disposable? = null

    override fun toString(): String = ""

    override fun start(configuration: Configuration.LocationDataConfiguration) {
        Logger.i().addArg(configuration).print()
        // Cancels any pending retry first, so an earlier scheduled retry does not fire a second
        // start.
        mDisposable?.dispose()
        mDisposable = null
        // Below API 23 no runtime check is made. At 23 and up the error path is taken only when
        // both coarse and fine location are denied, so either grant alone is enough to proceed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mContext.checkSelfPermission(ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED && mContext.checkSelfPermission(ACCESS_FINE_LOCATION) != PERMISSION_GRANTED) {
            onNext(LocationEvent.Error(GeoException.GoogleFusedNoPermission(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)))
            restart(configuration)
        } else {
            val locationManager: LocationManager =
                ContextCompat.getSystemService(mContext, LocationManager::class.java)!!
            if (LocationManagerUtil.isEnabled(locationManager)) {
                val request = LocationRequest()
                    .setInterval(configuration.interval)
                    .setSmallestDisplacement(configuration.smallestDisplacement)
                    .setPriority(configuration.priority)
                    .setFastestInterval(configuration.fastestInterval)
                    .setMaxWaitTime(configuration.maxWaitTime)

                try {
                    // Tasks.await blocks the calling thread until Play services accepts or rejects
                    // the request. A rejection or interruption lands in the catch and schedules a
                    // retry.
                    Tasks.await(
                        LocationServices.getFusedLocationProviderClient(mContext)
                            .requestLocationUpdates(request, mLocationCallback, Looper.getMainLooper())
                    )
                } catch (e: Exception) {
                    onNext(LocationEvent.Error(GeoException.GoogleFusedStart(e)))
                    restart(configuration)
                }
            } else {
                onNext(LocationEvent.Error(GeoException.GoogleFusedLocationManagerIsNotEnabled))
                restart(configuration)
            }
        }
    }

    override fun stop() {
        Logger.i().print()
        // A null mDisposable means no retry is waiting, so the callback is unregistered. Otherwise
        // only the timer is cancelled, because restart is only reached from the error paths in
        // start.
        if (mDisposable == null) {
            try {
                Tasks.await(
                    LocationServices.getFusedLocationProviderClient(mContext)
                        .removeLocationUpdates(mLocationCallback)
                )
            } catch (e: Exception) {
                onNext(LocationEvent.Error(GeoException.GoogleFusedStop(e)))
            }
        } else {
            mDisposable?.dispose()
            mDisposable = null
        }
    }

    private fun restart(configuration: Configuration.LocationDataConfiguration) {
        Logger.d().print()
        mDisposable =
            Completable.timer(configuration.restartDelay, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .subscribe(Action {
                    Logger.d("restart").with(this).print()
                    mDisposable = null
                    // isDisposed is checked when the timer fires, so a repository disposed during
                    // the delay does not start again.
                    if (!isDisposed) {
                        start(configuration)
                    }
                }, Consumer {
                    // If the timer itself errors, a new delay is scheduled, so retries continue
                    // until stop or disposal.
                    mDisposable = null
                    onNext(LocationEvent.Error(GeoException.GoogleFusedRestart(it)))
                    restart(configuration)
                })
    }

}
