/*
 * Exposes passive location subscription as Rx streams and hands each operation to one
 * PassiveFusedImplementation, picked lazily on first use. The Huawei backend is used when the
 * Huawei and EMUI checks pass and its fused client returns a last location; otherwise the Google
 * backend is used, and the pick is kept for the life of the object. No subscription flag is stored
 * here: the existence of the backend's PendingIntent stands for it. subscribe creates that intent,
 * unsubscribe has the backend cancel it, and isSubscribed only looks it up.
 */
package org.nordatra.geo.data.repository.trigger.passive.fusedprovider

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.huawei.hmf.tasks.Tasks
import com.huawei.hms.location.LocationServices
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.utils.ManufactureUtil
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.repository.trigger.passive.PassiveManager
import org.nordatra.geo.data.repository.trigger.passive.fusedprovider.google.PassiveFusedImplementationGoogle
import org.nordatra.geo.data.repository.trigger.passive.fusedprovider.huawei.PassiveFusedImplementationHuawei

internal open class PassiveFusedProviderManagerImpl @Inject constructor(
        private val context: Context
) : PassiveManager {

    /**
     * Cached backend; it stays null until getProvider first runs, unless it is passed to the
     * secondary constructor.
     */
    private var passiveSourceProvider: PassiveFusedImplementation? = null

    /**
     * With a given implementation, getProvider keeps it and makes no choice of its own.
     */
    constructor(context: Context, passiveSourceProvider: PassiveFusedImplementation) : this(context) {
        this.passiveSourceProvider = passiveSourceProvider
    }

    override fun toString() = ""

    override fun isSubscribed(): Single<Boolean> =
            Single.fromCallable {
                Logger.d().with(this).print()
                // FLAG_NO_CREATE returns null instead of creating an intent, so this is true only
                // while a subscription's PendingIntent still exists.
                getProvider().getIntent(PendingIntent.FLAG_NO_CREATE) != null
            }
            .doOnSuccess{
                Logger.i().setResult(it).with(this).print()
            }

    override fun subscribe(configuration: Configuration.PassiveConfiguration): Completable =
            Single.fromCallable {
                Logger.d().with(this).print()
                // The runtime check applies from API 23. Subscription goes ahead if either coarse
                // or fine location is granted, and is skipped with false only when both are
                // denied.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (
                                (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                                        (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                                )) {
                    Logger.e(GeoException.PassiveNoPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)).with(this).print()
                    return@fromCallable false
                }
                // FLAG_UPDATE_CURRENT creates the PendingIntent if it is missing, and that is also
                // what later makes isSubscribed report true.
                val pendingIntent = getProvider().getIntent(PendingIntent.FLAG_UPDATE_CURRENT)
                if (pendingIntent != null) {
                    Logger.d("has intent").with(this).print()
                    getProvider().subscribe(pendingIntent, configuration)
                } else {
                    false
                }
            }
            .doOnSuccess{
                Logger.i().setResult(it).with(this).print()
            }
            .ignoreElement()

    override fun unsubscribe(): Completable =
            Single.fromCallable {
                Logger.d().with(this).print()
                val pendingIntent = getProvider().getIntent(PendingIntent.FLAG_NO_CREATE)
                if (pendingIntent != null) {
                    Logger.d("has intent").with(this).print()
                    getProvider().unsubscribe(pendingIntent)
                } else {
                    // No existing PendingIntent means nothing is registered, so there is nothing
                    // to remove and the result counts as success.
                    true
                }
            }
            .doOnSuccess{
                Logger.i().setResult(it).with(this).print()
            }
            .ignoreElement()

    @SuppressLint("MissingPermission")
    private fun getProvider(): PassiveFusedImplementation {
        var passiveSourceProvider = this.passiveSourceProvider
        if (passiveSourceProvider != null) return passiveSourceProvider
        // Tasks.await blocks the calling thread until the Huawei last-location task finishes, and
        // any exception it throws falls back to the Google backend.
        passiveSourceProvider = if (ManufactureUtil.isHuawei() && ManufactureUtil.isEmuiVersion9_1_1orAfter()) {
            try {
                // The Huawei implementation is chosen only if the fused client answers
                val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
                Tasks.await(fusedLocationClient.lastLocation)
                PassiveFusedImplementationHuawei(context)
            } catch (e: Exception) {
                PassiveFusedImplementationGoogle(context)
            }
        } else {
            PassiveFusedImplementationGoogle(context)
        }
        this.passiveSourceProvider = passiveSourceProvider
        return passiveSourceProvider
    }
}
