/*
 * Registers the zones of a Zones model as geofences with the Play services client, reports whether
 * a registration exists, and removes it again. All three operations share one broadcast
 * PendingIntent from getIntent, and its existence serves as the subscribed state: subscribe
 * creates it when there are zones, isSubscribed only looks it up, and unsubscribe cancels it. Each
 * operation wraps blocking work in Single.fromCallable, so it runs on whatever scheduler the
 * caller subscribes on.
 */
package org.nordatra.geo.data.repository.trigger.zones

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_NO_CREATE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.app.PendingIntent.getBroadcast
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.tasks.Tasks
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import org.nordatra.geo.common.Error
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Zones

internal class ZonesManagerImpl @Inject constructor(
        private val mContext: Context,
        private val mGeofencingClient: GeofencingClient
) : ZonesManager {

    companion object {
        /**
         * Request code used by every getIntent call, so all three operations address the same
         * PendingIntent.
         */
        private const val REQUEST_GEOFENCE = 5364373
    }

    override fun isSubscribed(): Single<Boolean> {
        return Single.fromCallable {
            Logger.d().with(this).print()
            // FLAG_NO_CREATE returns an existing PendingIntent or null and never creates one, so
            // this is true only from a subscribe with zones until unsubscribe cancels the intent.
            return@fromCallable getIntent(FLAG_NO_CREATE) != null
        }.doOnSuccess {
            Logger.i().setResult(it).with(this).print()
        }
    }

    override fun subscribe(zones: Zones): Completable {
        return Single.fromCallable {
            Logger.d().with(this).print()
            // An empty zone list yields false and leaves any earlier geofences in place.
            if (zones.zones.isNotEmpty()) {
                Logger.d("has zones").with(this).print()
                val pendingIntent = getIntent(FLAG_UPDATE_CURRENT)
                if (pendingIntent != null) {
                    Logger.d("has intent").with(this).print()
                    // Initial ENTER and EXIT triggers make each new fence report at once whether
                    // the device is inside or outside it, and each zone id becomes the request id
                    // that geofence events carry back.
                    val request = GeofencingRequest.Builder().setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER or GeofencingRequest.INITIAL_TRIGGER_EXIT)
                            .addGeofences(zones.zones.map { zone ->
                                return@map Geofence.Builder()
                                        .setTransitionTypes(GEOFENCE_TRANSITION_ENTER or GEOFENCE_TRANSITION_EXIT)
                                        .setCircularRegion(zone.lat, zone.lon, zone.radius)
                                        .setRequestId(zone.id)
                                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                        .build()
                            }).build()
                    try {
                        // Tasks.await blocks and throws on the main thread; that case and any
                        // client failure are logged and yield false.
                        Tasks.await(mGeofencingClient.addGeofences(request, pendingIntent))
                        return@fromCallable true
                    } catch (e: Exception) {
                        Logger.e(Error.ZoneSubscriptionError(e)).with(this).print()
                        return@fromCallable false
                    }
                }
                return@fromCallable false
            }
            return@fromCallable false
        }.doOnSuccess {
            // ignoreElement then drops the Boolean, so the Completable completes either way.
            Logger.i().setResult(it).with(this).print()
        }.ignoreElement()
    }

    override fun unsubscribe(): Completable {
        return Single.fromCallable {
            Logger.d().with(this).print()
            val pendingIntent = getIntent(FLAG_NO_CREATE)
            if (pendingIntent != null) {
                Logger.d("has intent").with(this).print()
                try {
                    Tasks.await(mGeofencingClient.removeGeofences(pendingIntent))
                    return@fromCallable true
                } catch (e: Exception) {
                    Logger.e(Error.ZoneUnSubscriptionError(e)).with(this).print()
                    return@fromCallable false
                } finally {
                    // Cancelling in finally clears the subscribed state even when removal fails.
                    pendingIntent.cancel()
                }
            }
            // Without a PendingIntent nothing is registered, so there is nothing to remove.
            return@fromCallable true
        }.doOnSuccess {
            Logger.i().setResult(it).with(this).print()
        }.ignoreElement()
    }

    private fun getIntent(flags: Int): PendingIntent? {
        Logger.d().print()
        // Explicit intent to ZonesReceiver; FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach
        // the app while it is stopped.
        val intent = Intent(mContext, ZonesReceiver::class.java)
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        return getBroadcast(mContext, REQUEST_GEOFENCE, intent, flags)
    }

    override fun toString() = ""
}
