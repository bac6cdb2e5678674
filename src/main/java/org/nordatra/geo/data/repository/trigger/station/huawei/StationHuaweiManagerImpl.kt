/*
 * Registers two exit geofences, with the same centre and different radii, through the HMS geofence
 * service, and removes them again. Matches are delivered to a broadcast PendingIntent aimed at
 * StationHuaweiReceiver. subscribe and unsubscribe each wrap blocking Tasks.await calls in
 * Single.fromCallable, so they must run where blocking is allowed. Failures are logged and become
 * a false result instead of an error, and ignoreElement makes the Completable complete either way.
 * The PendingIntent links the two calls: subscribe creates or updates it, and unsubscribe only
 * looks it up, treating its absence as nothing to remove.
 */
package org.nordatra.geo.data.repository.trigger.station.huawei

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
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Location
import org.nordatra.geo.data.repository.trigger.station.StationManager

internal class StationHuaweiManagerImpl @Inject constructor(
    private val mContext: Context
) : StationManager {

    companion object {

        /**
         * getIntent always pairs this request code with the same receiver, so both calls resolve
         * the same PendingIntent.
         */
        private const val REQUEST_STATION_HUAWEI = 6748607
        /**
         * unsubscribe deletes by these exact IDs, so renaming one would leave the old fence
         * registered.
         */
        private const val GEOFENCE_STATION_ID_LOW = "GeoStation#blabla#34563026"
        private const val GEOFENCE_STATION_ID_HIGH = "GeoStation#blabla#75743135"
    }

    override fun toString(): String {
        return ""
    }

    override fun subscribe(location: Location, configuration: Configuration.StationConfiguration): Completable {
        return Single.fromCallable {
            Logger.d().with(this).print()
            val intent = getIntent(PendingIntent.FLAG_UPDATE_CURRENT)
            // Without a PendingIntent nothing is registered and the result is false.
            if (intent == null) {
                return@fromCallable false
            }

            Logger.d("has intent").with(this).print()
            // lowRadius and highRadius give two fences on one centre, and each reports only exits.
            // GEOFENCE_NEVER_EXPIRE keeps both until unsubscribe deletes them.
            val geofenceRequest = GeofenceRequest.Builder()
                .setInitConversions(Geofence.EXIT_GEOFENCE_CONVERSION)
                .createGeofence(
                    Geofence.Builder()
                        .setConversions(Geofence.EXIT_GEOFENCE_CONVERSION)
                        .setRoundArea(
                            location.latitude,
                            location.longitude,
                            configuration.lowRadius
                        )
                        .setUniqueId(GEOFENCE_STATION_ID_LOW)
                        .setValidContinueTime(Geofence.GEOFENCE_NEVER_EXPIRE)
                        .build()
                )
                .createGeofence(
                    Geofence.Builder()
                        .setConversions(Geofence.EXIT_GEOFENCE_CONVERSION)
                        .setRoundArea(
                            location.latitude,
                            location.longitude,
                            configuration.highRadius
                        )
                        .setUniqueId(GEOFENCE_STATION_ID_HIGH)
                        .setValidContinueTime(Geofence.GEOFENCE_NEVER_EXPIRE)
                        .build()
                ).build()
            try {
                // Blocks the calling thread until the service answers; a failed task is thrown
                // here and handled below.
                Tasks.await(LocationServices.getGeofenceService(mContext).createGeofenceList(geofenceRequest, intent))
                return@fromCallable true
            } catch (source: Exception) {
                // The exception is logged and swallowed, so the caller's Completable still
                // completes.
                Logger.e(GeoException.StationSubscription(source)).with(this).print()
                return@fromCallable false
            }
        }
            .doOnSuccess { subscribed ->
                Logger.i().setResult(subscribed).with(this).print()
            }
            .ignoreElement()
    }

    override fun unsubscribe(): Completable {
        return Single.fromCallable {
            Logger.d().with(this).print()
            // No existing pending intent means nothing is subscribed
            val intent = getIntent(PendingIntent.FLAG_NO_CREATE)
            if (intent == null) {
                return@fromCallable true
            }

            Logger.d("has intent").with(this).print()
            try {
                // Removes by ID first and then by PendingIntent, each awaited in turn; if the
                // first removal throws, the second is skipped.
                Tasks.await(
                    LocationServices.getGeofenceService(mContext)
                        .deleteGeofenceList(
                            listOf(
                                GEOFENCE_STATION_ID_LOW,
                                GEOFENCE_STATION_ID_HIGH
                            )
                        )
                )
                // Also removes any other fences registered against this same PendingIntent.
                Tasks.await(LocationServices.getGeofenceService(mContext).deleteGeofenceList(intent))
                return@fromCallable true
            } catch (source: Exception) {
                Logger.e(GeoException.StationUnSubscription(source)).with(this).print()
                return@fromCallable false
            } finally {
                // Runs on success and on failure. Once cancelled, a later unsubscribe finds no
                // intent and returns true without calling the service.
                intent.cancel()
            }
        }
            .doOnSuccess { unsubscribed ->
                Logger.i().setResult(unsubscribed).with(this).print()
            }
            .ignoreElement()
    }

    /**
     * FLAG_UPDATE_CURRENT creates or updates the PendingIntent, while FLAG_NO_CREATE only returns
     * an existing one or null. FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the app
     * while it is in the stopped state.
     */
    private fun getIntent(flags: Int): PendingIntent? {
        Logger.d().print()
        val intent = Intent(mContext, StationHuaweiReceiver::class.java).apply {
            addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        }
        return PendingIntent.getBroadcast(
            mContext,
            REQUEST_STATION_HUAWEI,
            intent,
            flags
        )
    }
}
