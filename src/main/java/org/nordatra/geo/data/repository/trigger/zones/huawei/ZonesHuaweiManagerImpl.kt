/*
 * Registers, checks and removes Huawei geofences for a list of zones through one broadcast
 * PendingIntent aimed at ZonesHuaweiReceiver. getIntent always builds it with the same request
 * code, so all three operations refer to the same PendingIntent. subscribe creates it and hands it
 * to the geofence service, isSubscribed only looks for it, and unsubscribe deletes the geofences
 * and cancels it. Whether that PendingIntent exists is therefore the subscription state. The
 * blocking service calls run inside Single.fromCallable, on whatever scheduler the caller
 * subscribes on.
 */
package org.nordatra.geo.data.repository.trigger.zones.huawei

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.huawei.hmf.tasks.Tasks
import com.huawei.hms.location.Geofence
import com.huawei.hms.location.GeofenceRequest
import com.huawei.hms.location.LocationServices
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Zones
import org.nordatra.geo.data.repository.trigger.zones.ZonesManager

/**
 * Subscribe geofences.
 */
internal class ZonesHuaweiManagerImpl @Inject constructor(private val mContext: Context): ZonesManager {
    override fun toString(): String = ""
    companion object {
        /**
         * Request code shared by every getIntent call; changing it would make isSubscribed and
         * unsubscribe miss PendingIntents created under the old code.
         */
        private const val REQUEST_ZONES_HUAWEI: Int = 6748610
    }

    override fun isSubscribed(): Single<Boolean> = Single
        .fromCallable {
            Logger.d().with(this).print()
            // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so this is true
            // only while a matching, uncancelled PendingIntent exists.
            getIntent(PendingIntent.FLAG_NO_CREATE) != null
        }
        .doOnSuccess {
            Logger.i().setResult(it).with(this).print()
        }

    override fun subscribe(zones: Zones): Completable = Single
        .fromCallable {
            Logger.d().with(this).print()
            var result = false

            // With no zones, the service is never called and no PendingIntent is created; any
            // earlier registration is left as it is and the result is false.
            if (zones.zones.isEmpty()) {
                return@fromCallable result
            }
            Logger.d("has zones").with(this).print()
            getIntent(PendingIntent.FLAG_UPDATE_CURRENT)?.let { intent ->
                Logger.d("has intent").with(this).print()
                val geofenceRequest: GeofenceRequest = GeofenceRequest.Builder()
                    // enter and exit conversions
                    .setInitConversions(GeofenceRequest.ENTER_INIT_CONVERSION or GeofenceRequest.EXIT_INIT_CONVERSION)
                    .createGeofenceList(zones.zones.map {
                        Geofence.Builder()
                            .setConversions(Geofence.ENTER_GEOFENCE_CONVERSION or Geofence.EXIT_GEOFENCE_CONVERSION)
                            .setRoundArea(it.lat, it.lon, it.radius)
                            .setUniqueId(it.id)
                            // never expires
                            .setValidContinueTime(Geofence.GEOFENCE_NEVER_EXPIRE)
                            .build()
                    })
                    .build()
                try {
                    // Blocks the calling thread until the geofence service answers. A failure is
                    // logged and cancels the intent, so isSubscribed reports false; the Completable
                    // still completes.
                    Tasks.await(
                        LocationServices.getGeofenceService(mContext)
                            .createGeofenceList(geofenceRequest, intent)
                    )
                    result = true
                } catch (ex: Exception) {
                    Logger.e(GeoException.ZoneSubscription(ex)).with(this).print()
                    intent.cancel()
                    result = false
                }
            }
            result
        }
        .doOnSuccess {
            // The boolean is only logged and ignoreElement then drops it, so callers cannot tell a
            // skipped or failed subscription from a successful one. Exceptions thrown outside the
            // try block, such as while building the request, still reach the caller as errors.
            Logger.i().setResult(it).with(this).print()
        }
        .ignoreElement()

    override fun unsubscribe(): Completable {
        return Single
            .fromCallable {
                Logger.d().with(this).print()
                // With no PendingIntent nothing is registered, so the unsubscribe counts as
                // successful.
                var result = true
                getIntent(PendingIntent.FLAG_NO_CREATE)?.let { intent ->
                    Logger.d("has intent").with(this).print()
                    try {
                        Tasks.await(
                            LocationServices.getGeofenceService(mContext)
                                .deleteGeofenceList(intent)
                        )
                        result = true
                    } catch (ex: Exception) {
                        Logger.e(GeoException.ZoneUnSubscription(ex)).with(this).print()
                        result = false
                    } finally {
                        // Cancelled whether deletion succeeded or failed, so isSubscribed reports
                        // false afterwards in both cases.
                        intent.cancel()
                    }
                }
                result
            }
            .doOnSuccess {
                Logger.i().setResult(it).with(this).print()
            }
            .ignoreElement()
    }

    private fun getIntent(flag: Int): PendingIntent? {
        Logger.d().print()
        return Intent(mContext, ZonesHuaweiReceiver::class.java)
            .apply {
                // Lets the broadcast reach the app even while it is in the stopped state.
                addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            }
            .let { intent ->
                PendingIntent.getBroadcast(mContext,
                    REQUEST_ZONES_HUAWEI,
                    intent,
                    flag
                )
            }
    }
}
