/*
 * Streams fixes from the Huawei fused location client into the repository's event stream, and
 * retries on a timer when registration cannot happen. start builds a LocationRequest from the
 * configuration and blocks until the client accepts mLocationCallback. Missing permissions, a
 * failed LocationManager check or an exception from registration each emit an error event and call
 * restart. restart waits restartDelay milliseconds on a new thread and calls start again unless
 * the repository is disposed. stop either unregisters the callback or, when a retry is pending,
 * only cancels that timer.
 */
package org.nordatra.geo.data.repository.live.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Looper
import androidx.core.content.ContextCompat
import com.huawei.hmf.tasks.Tasks
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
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

internal class LocationRepositoryHuaweiFusedImpl @Inject constructor(
    private val mContext: Context
) : LocationRepository() {

    /**
     * Holds the pending retry timer. Whether it is non-null is also how stop decides that no
     * callback is registered.
     */
    private var mDisposable: Disposable? = null

    /**
     * One result can carry several locations. Each is emitted in order as a Data event tagged
     * HUAWEI_FUSED, and a null result emits nothing.
     */
    private val mLocationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            Logger.d().addArg(locationResult).print()
            if (locationResult != null) {
                for (location in locationResult.locations) {
                    onNext(LocationEvent.Data(LocationFactory.createLocation(location, LocationSource.HUAWEI_FUSED)))
                }
            }
        }
    }

    override fun start(configuration: Configuration.LocationDataConfiguration) {
        Logger.i().addArg(configuration).print()
        // Cancelling any pending retry first means a direct call to start leaves at most one
        // timer; a retry's own start finds mDisposable already null.
        mDisposable?.dispose()
        mDisposable = null
        // On API 23 and above, either coarse or fine permission is enough, and the error is raised
        // only when both are denied.
        if (VERSION.SDK_INT >= VERSION_CODES.M && mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            onNext(LocationEvent.Error(GeoException.HuaweiFusedNoPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )))
            restart(configuration)
        } else {
            if (LocationManagerUtil.isEnabled(ContextCompat.getSystemService(mContext, LocationManager::class.java)!!)) {
                val locationRequest = LocationRequest()
                    .setInterval(configuration.interval)
                    .setSmallestDisplacement(configuration.smallestDisplacement)
                    .setPriority(configuration.priority)
                    .setFastestInterval(configuration.fastestInterval)
                    .setMaxWaitTime(configuration.maxWaitTime)
                // Tasks.await blocks the calling thread until the registration task completes and
                // throws if it failed, so any failure becomes an error event and a retry.
                try {
                    Tasks.await(
                        LocationServices.getFusedLocationProviderClient(mContext)
                            .requestLocationUpdates(
                                locationRequest,
                                mLocationCallback,
                                Looper.getMainLooper()
                            )
                    )
                } catch (e: Exception) {
                    onNext(LocationEvent.Error(GeoException.HuaweiFusedStart(e)))
                    restart(configuration)
                }
            } else {
                onNext(LocationEvent.Error(GeoException.HuaweiFusedLocationManagerIsNotEnabled))
                restart(configuration)
            }
        }
    }

    override fun stop() {
        Logger.i().print()
        // A null timer is taken to mean the callback is registered, so it is unregistered. A
        // pending timer means registration did not happen, so only the retry is cancelled.
        // Failures while unregistering are emitted but not retried.
        if (mDisposable == null) {
            try {
                Tasks.await(
                    LocationServices.getFusedLocationProviderClient(mContext)
                        .removeLocationUpdates(mLocationCallback)
                )
            } catch (e: Exception) {
                onNext(LocationEvent.Error(GeoException.HuaweiFusedStop(e)))
            }
        } else {
            mDisposable?.dispose()
            mDisposable = null
        }
    }

    private fun restart(configuration: Configuration.LocationDataConfiguration) {
        Logger.d().print()
        // After restartDelay milliseconds on a new thread, start runs again unless isDisposed() is
        // true. For example, restartDelay 3000 gives one attempt every 3 seconds while permission
        // stays denied. A timer error is emitted as HuaweiFusedRestart and then rescheduled.
        mDisposable = Completable.timer(configuration.restartDelay, TimeUnit.MILLISECONDS, Schedulers.newThread())
            .subscribe(
                {
                    Logger.d("restart").with(this@LocationRepositoryHuaweiFusedImpl).print()
                    mDisposable = null
                    if (!isDisposed()) {
                        start(configuration)
                    }
                },
                {
                    mDisposable = null
                    onNext(LocationEvent.Error(GeoException.HuaweiFusedRestart(it)))
                    restart(configuration)
                }
            )
    }

    override fun toString(): String {
        return ""
    }
}
