/*
 * Watches satellite status through LocationManager and emits GpsEvent values. start checks
 * location permission and whether GPS is enabled. If either check fails, it emits an Error and
 * calls restart, which runs start again after restartDelay. Otherwise it posts registration of the
 * GnssStatus callback (API 24 and up) or the legacy GpsStatus listener to the main thread, and
 * both convert snapshots with GpsInfoFactory. start, restart and stop share mDisposable, which
 * holds whichever timer or registration is pending.
 */
package org.nordatra.geo.data.repository.live.gps

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.GnssStatus
import android.location.GpsStatus
import android.location.LocationManager
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.utils.LocationManagerUtil
import org.nordatra.geo.data.model.Configuration

/**
 * @see [BaseLiveRepository]
 * @see [GpsRepository]
 * @see [GpsEvent]
 */
internal class GpsRepositoryImpl @Inject constructor(
    private val mContext: Context
) : GpsRepository() {

    /**
     * Resolved once at construction. The non-null assertion throws there if the context returns no
     * LocationManager.
     */
    private val mLocationManager: LocationManager =
        ContextCompat.getSystemService(mContext, LocationManager::class.java)!!
    private var mDisposable: Disposable? = null

    @Suppress("DEPRECATION")
    private val mGpsStatusListener = lazy {
        // Created on the first read of the lazy value, which start and stop do only below API 24.
        GpsStatus.Listener { event ->
            Logger.d().with(this).print()

            // Below API 23, permissions are granted at install, so only then is the check skipped.
            // Either coarse or fine permission is enough, which matches the check in start.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // Reads a fresh snapshot on each event, because the listener callback carries only
                // the event code.
                onNext(GpsEvent.Data(GpsInfoFactory.createFromGpsStatus(mLocationManager.getGpsStatus(null)!!)))
            }
        }
    }

    /**
     * Lazy, so this API 24 callback subclass is created only when start or stop runs on API 24 or
     * later.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private val mGnssStatusCallback = lazy {
        object : GnssStatus.Callback() {
            override fun onSatelliteStatusChanged(status: GnssStatus) {
                Logger.d().with(this@GpsRepositoryImpl).print()
                onNext(GpsEvent.Data(GpsInfoFactory.createFromGnssStatus(status)))
            }
        }
    }


    override fun toString() = ""

    override fun start(configuration: Configuration.GpsDataConfiguration) {
        Logger.i().addArg(configuration).print()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED &&
            mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            onNext(GpsEvent.Error(GeoException.GpsNoPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)))
            // While permission stays denied, each retry emits another Error. The loop repeats
            // every restartDelay until permission is granted or stop disposes the timer.
            restart(configuration)
        } else if (LocationManagerUtil.isGpsEnabled(mLocationManager)) {
            // Registration is posted to the main thread, whose looper receives the callbacks
            // because no handler is given. Held in mDisposable, so a stop before it runs cancels it.
            mDisposable = Completable.fromCallable {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mLocationManager.registerGnssStatusCallback(mGnssStatusCallback.value)
                } else {
                    @Suppress("DEPRECATION")
                    mLocationManager.addGpsStatusListener(mGpsStatusListener.value)
                }
            }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
        } else {
            // With the GPS provider off, the same emit-and-retry loop runs as for missing
            // permission.
            onNext(GpsEvent.Error(GeoException.GpsLocationManagerGpsIsNotEnabled))
            restart(configuration)
        }
    }

    override fun stop() {
        Logger.i().print()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Reads the lazy value, which creates the callback if start never registered one, and
            // unregisters it either way.
            mLocationManager.unregisterGnssStatusCallback(mGnssStatusCallback.value)
        } else {
            @Suppress("DEPRECATION")
            mLocationManager.removeGpsStatusListener(mGpsStatusListener.value)
        }
        // Cancels a pending restart timer or registration so neither can run after stop.
        mDisposable?.dispose()
        mDisposable = null
    }

    /**
     * Runs start again restartDelay milliseconds later on a new thread. mDisposable holds only the
     * latest timer or posted registration.
     */
    private fun restart(configuration: Configuration.GpsDataConfiguration) {
        Logger.d().print()
        mDisposable =
            Completable
                .timer(
                    configuration.restartDelay,
                    TimeUnit.MILLISECONDS,
                    Schedulers.newThread()
                ).subscribe(
                    {
                        // Cleared before start, so a timer or registration that start stores is
                        // not overwritten afterwards. start runs only while isDisposed is false.
                        // With a restartDelay of 5000, start runs again about five seconds later
                        // on a new thread.
                        mDisposable = null
                        Logger.d("restart").with(this).print()
                        if (!isDisposed) start(configuration)
                    },
                    { throwable ->
                        mDisposable = null
                        // A timer failure is wrapped in GpsRestart and emitted, and then a new
                        // timer is scheduled.
                        onNext(GpsEvent.Error(GeoException.GpsRestart(throwable)))
                        restart(configuration)
                    }
                )
    }

}
