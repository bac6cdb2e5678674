/*
 * Registers two exit geofences around a given location and later removes them, with events
 * delivered as a broadcast to StationReceiver. Both subscribe and unsubscribe wrap a blocking
 * Tasks.await inside Single.fromCallable, so the returned Completable must be subscribed on a
 * background thread. Both methods build the same broadcast PendingIntent through getIntent, with
 * the same request code and target. subscribe creates or updates that PendingIntent, and
 * unsubscribe only looks it up and then cancels it. Failures are logged and turned into false,
 * which is then logged and dropped, so the Completable completes whether the work succeeded or
 * not.
 */
package org.nordatra.geo.data.repository.trigger.station

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.tasks.Tasks
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import org.nordatra.geo.common.Error
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Location

internal class StationManagerImpl @Inject constructor (
    private val mContext: Context,
    private val mGeofencingClient: GeofencingClient,
) : StationManager {

    companion object {
        /**
         * Both getIntent calls pass this request code, so unsubscribe finds the PendingIntent that
         * subscribe created.
         */
        private const val REQUEST_STATION = 6746342
        /**
         * These ids are set on the geofences in subscribe and listed again in unsubscribe, so both
         * places must keep the same values.
         */
        private const val GEOFENCE_STATION_ID_LOW = "GeoStation#blabla#34563026"
        private const val GEOFENCE_STATION_ID_HIGH = "GeoStation#blabla#75743135"
    }

    override fun toString(): String = ""

    /**
     * The lint permission check is suppressed, so location permission must be granted before
     * subscribing; without it addGeofences fails and the catch below returns false.
     */
    @SuppressLint("MissingPermission")
    override fun subscribe(location: Location, configuration: Configuration.StationConfiguration): Completable {
        return Single
            .fromCallable {
                Logger
                    .d()
                    .with(this)
                    .print()
                // With FLAG_UPDATE_CURRENT an existing PendingIntent is reused and its extras
                // replaced; if getBroadcast still returns null, the result is false and no
                // geofence is added.
                getIntent(PendingIntent.FLAG_UPDATE_CURRENT)?.let { intent ->
                    Logger
                        .d("has intent")
                        .with(this)
                        .print()
                    // Only the radius and the request id differ, so the low and high circles
                    // report exits separately. INITIAL_TRIGGER_EXIT fires at once if the device is
                    // already outside a circle. NEVER_EXPIRE keeps each geofence until it is
                    // removed.
                    val geofencingRequest = GeofencingRequest
                        .Builder()
                        .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT)
                        .addGeofence(
                            Geofence.Builder()
                                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                                .setCircularRegion(location.latitude, location.longitude, configuration.lowRadius)
                                .setRequestId(GEOFENCE_STATION_ID_LOW)
                                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                .build()
                        )
                        .addGeofence(
                            Geofence.Builder()
                                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                                .setCircularRegion(location.latitude, location.longitude, configuration.highRadius)
                                .setRequestId(GEOFENCE_STATION_ID_HIGH)
                                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                .build()
                        )
                        .build()
                    try {
                        // Blocks until Play Services accepts or rejects the request; a rejection
                        // is thrown here and handled by the catch.
                        Tasks.await(mGeofencingClient.addGeofences(geofencingRequest, intent))
                        true
                    } catch (e: Exception) {
                        Logger
                            .e(Error.StationSubscriptionError(e))
                            .with(this)
                            .print()
                        false
                    }
                } ?: false
            }
            .doOnSuccess {
                // The true or false result is only logged; ignoreElement then drops it, so a
                // caller sees completion either way.
                Logger
                    .i()
                    .setResult(it)
                    .with(this)
                    .print()
            }
            .ignoreElement()
    }

    /**
     * Returns true when nothing is registered, so calling it twice or before subscribe completes
     * without touching the geofencing client.
     */
    override fun unsubscribe(): Completable {
        return Single
            .fromCallable {
                Logger
                    .d()
                    .with(this)
                    .print()
                // FLAG_NO_CREATE returns null when no matching PendingIntent exists, which is the
                // case before subscribe or after an earlier unsubscribe cancelled it.
                getIntent(PendingIntent.FLAG_NO_CREATE)?.let { intent ->
                    Logger
                        .d("has intent")
                        .with(this)
                        .print()
                    try {
                        // Removes the geofences by id first and then everything tied to the
                        // intent; if the first call throws, the second is skipped and the catch
                        // returns false.
                        Tasks.await(
                            mGeofencingClient.removeGeofences(
                                listOf(
                                    GEOFENCE_STATION_ID_LOW,
                                    GEOFENCE_STATION_ID_HIGH,
                                )
                            )
                        )
                        Tasks.await(mGeofencingClient.removeGeofences(intent))
                        true
                    } catch (e: Exception) {
                        Logger
                            .e(Error.StationUnSubscriptionError(e))
                            .with(this)
                            .print()
                        false
                    } finally {
                        // Cancelling in finally happens on success and on failure, so the next
                        // FLAG_NO_CREATE lookup returns null.
                        intent.cancel()
                    }
                } ?: true
            }
            .doOnSuccess {
                Logger
                    .i()
                    .setResult(it)
                    .with(this)
                    .print()
            }
            .ignoreElement()
    }

    /**
     * Both callers pass different flags for the same request code and intent target, so one
     * creates the PendingIntent and the other only finds it. FLAG_INCLUDE_STOPPED_PACKAGES lets
     * the broadcast reach the app even when it is in the stopped state.
     */
    private fun getIntent(flags: Int): PendingIntent? {
        Logger.d()
            .print()

        return PendingIntent.getBroadcast(
            mContext,
            REQUEST_STATION,
            Intent(mContext, StationReceiver::class.java).apply { addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES) },
            flags,
        )
    }
}
