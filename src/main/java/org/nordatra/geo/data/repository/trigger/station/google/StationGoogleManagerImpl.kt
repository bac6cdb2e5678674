/*
 * Registers and removes the station geofences with the Play services geofencing client, delivering
 * transitions to StationGoogleReceiver through one broadcast PendingIntent. subscribe places two
 * concentric exit geofences on the location, and unsubscribe removes them by id and by
 * PendingIntent, then cancels it. Both block on Tasks.await, so they must be subscribed off the
 * main thread, where Tasks.await throws. A failure only yields false, which is logged and dropped
 * by ignoreElement, so the Completable still completes.
 */
package org.nordatra.geo.data.repository.trigger.station.google

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Location
import org.nordatra.geo.data.repository.trigger.station.StationManager

internal class StationGoogleManagerImpl @Inject constructor(
    private val mContext: Context
) : StationManager {

    companion object {
        /**
         * Fixed request code, which both subscribe and unsubscribe rely on to obtain the same
         * PendingIntent.
         */
        private const val REQUEST_STATION_GOOGLE = 6748606
        private const val GEOFENCE_STATION_ID_LOW = "GeoStation#blabla#34563026"
        private const val GEOFENCE_STATION_ID_HIGH = "GeoStation#blabla#75743135"
    }

    override fun toString(): String = ""

    override fun subscribe(location: Location, configuration: Configuration.StationConfiguration): Completable {
        return Single
            .fromCallable {
                Logger.d().with(this).print()
                // FLAG_UPDATE_CURRENT creates the PendingIntent or reuses the existing one, so
                // re-subscribing keeps a single delivery target.
                val intent = getIntent(PendingIntent.FLAG_UPDATE_CURRENT)
                if (intent != null) {
                    Logger.d("has intent").with(this).print()
                    // INITIAL_TRIGGER_EXIT gives an immediate exit to a device already outside a
                    // circle when it is registered. Both circles share one centre, so with
                    // lowRadius 100 and highRadius 500 the exits fire at 100 m and at 500 m.
                    // Re-adding the same request ids replaces the earlier circles.
                    val geofencingRequest = GeofencingRequest.Builder()
                        .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT)
                        .addGeofence(
                            Geofence.Builder()
                                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                                .setCircularRegion(
                                    location.latitude,
                                    location.longitude,
                                    configuration.lowRadius
                                )
                                .setRequestId(GEOFENCE_STATION_ID_LOW)
                                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                .build()
                        )
                        .addGeofence(
                            Geofence.Builder()
                                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                                .setCircularRegion(
                                    location.latitude,
                                    location.longitude,
                                    configuration.highRadius
                                )
                                .setRequestId(GEOFENCE_STATION_ID_HIGH)
                                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                .build()
                        )
                        .build()

                    try {
                        Tasks.await(
                            LocationServices.getGeofencingClient(mContext)
                                .addGeofences(geofencingRequest, intent)
                        )
                        true
                    } catch (e: Exception) {
                        Logger.e(GeoException.StationSubscription(e)).with(this).print()
                        false
                    }
                } else {
                    // Without a PendingIntent nothing is registered and the result is false.
                    false
                }
            }
            .doOnSuccess { Logger.i().setResult(it).with(this).print() }
            .ignoreElement()

    }

    override fun unsubscribe(): Completable {
        return Single
            .fromCallable {
                Logger.d().with(this).print()
                // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so null here
                // means no subscription is pending.
                val intent = getIntent(PendingIntent.FLAG_NO_CREATE)
                if (intent != null) {
                    Logger.d("has intent").with(this).print()
                    // Geofences are removed by request id and then by PendingIntent, and either
                    // failure yields false. The finally block cancels the PendingIntent in every
                    // case, so a later unsubscribe sees null and a later subscribe creates a fresh
                    // one.
                    return@fromCallable try {
                        Tasks.await(
                            LocationServices.getGeofencingClient(mContext)
                                .removeGeofences(listOf(GEOFENCE_STATION_ID_LOW, GEOFENCE_STATION_ID_HIGH))
                        )
                        Tasks.await(
                            LocationServices.getGeofencingClient(mContext).removeGeofences(intent)
                        )
                        true
                    } catch (e: Exception) {
                        Logger.e(GeoException.StationUnSubscription(e)).with(this).print()
                        false
                    } finally {
                        intent.cancel()
                    }
                } else {
                    // Nothing registered counts as already unsubscribed.
                    true
                }
            }
            .doOnSuccess { Logger.i().setResult(it).with(this).print() }
            .ignoreElement()
    }

    private fun getIntent(flags: Int): PendingIntent? {
        Logger.d().print()
        val intent = Intent(mContext, StationGoogleReceiver::class.java)
            .apply {
                // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the app even while it is
                // in the stopped state.
                addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            }
        return PendingIntent.getBroadcast(
            mContext,
            REQUEST_STATION_GOOGLE, intent,
            flags
        )
    }
}
