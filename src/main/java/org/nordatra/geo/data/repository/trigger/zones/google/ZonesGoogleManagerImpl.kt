/*
 * Registers zones as Google Play services geofences whose transitions arrive as broadcasts to
 * ZonesGoogleReceiver. One PendingIntent is the subscription state: subscribe creates it, a failed
 * subscribe or any unsubscribe cancels it, and isSubscribed only checks that it exists. Work runs
 * when the returned stream is subscribed. Tasks.await blocks and throws on the main thread, so
 * callers must subscribe off it.
 */
package org.nordatra.geo.data.repository.trigger.zones.google

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_NO_CREATE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER
import com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT
import com.google.android.gms.location.Geofence.NEVER_EXPIRE
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.GeofencingRequest.INITIAL_TRIGGER_ENTER
import com.google.android.gms.location.GeofencingRequest.INITIAL_TRIGGER_EXIT
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks.await

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Zones
import org.nordatra.geo.data.repository.trigger.zones.ZonesManager

class ZonesGoogleManagerImpl @Inject constructor(private val mContext: Context) : ZonesManager {

	companion object {
		private const val REQUEST_ZONES_GOOGLE = 6748609
	}

	override fun toString() = ""

	override fun isSubscribed(): Single<Boolean> {
		return Single.fromCallable {
			Logger.d().with(this).print()
			// FLAG_NO_CREATE returns null instead of creating the intent when none matches.
			getIntent(FLAG_NO_CREATE) != null
		}.doOnSuccess {
			Logger.i().setResult(it).with(this).print()
		}
	}

	override fun subscribe(zones: Zones): Completable {
		return Single
			.fromCallable {
				Logger.d().with(this).print()
				// With empty zones nothing is added or removed. Failures are logged and cancel the
				// intent, so isSubscribed reports false; the Completable still completes.
				when {
					zones.zones.isNotEmpty() -> {
						Logger.d("has zones").with(this).print()
						val intent = getIntent(FLAG_UPDATE_CURRENT)
						if (intent != null) {
							Logger.d("has intent").with(this).print()
							// With both initial triggers, each new geofence fires at once: an
							// enter if the device is already inside it, an exit if outside.
							val geofencingRequest = GeofencingRequest.Builder()
								.setInitialTrigger(INITIAL_TRIGGER_ENTER or INITIAL_TRIGGER_EXIT)
								.addGeofences(
									zones.zones.map {
										// The zone id becomes the request id, which
										// ZoneEventFactory later copies into ZoneEvent so events
										// can be matched to zones. NEVER_EXPIRE keeps each
										// geofence until it is removed.
										Geofence.Builder()
											.setTransitionTypes(GEOFENCE_TRANSITION_ENTER or GEOFENCE_TRANSITION_EXIT)
											.setCircularRegion(it.lat, it.lon, it.radius)
											.setRequestId(it.id)
											.setExpirationDuration(NEVER_EXPIRE)
											.build()
									})
								.build()
							try {
								LocationServices.getGeofencingClient(mContext).run {
									await(addGeofences(geofencingRequest, intent))
									return@fromCallable true
								}
							} catch (e: Exception) {
								Logger.e(GeoException.ZoneSubscription(e)).with(this).print()
								intent.cancel()
							}
						}
					}
				}
				// False covers empty zones, a null intent and failure, and ignoreElement keeps it
				// only for the log.
				false
			}
			.doOnSuccess { Logger.i().setResult(it).with(this).print() }
			.ignoreElement()
	}

	override fun unsubscribe(): Completable {
		return Single.fromCallable {
			Logger.d().with(this).print()
			val intent = getIntent(FLAG_NO_CREATE)
			if (intent != null) {
				Logger.d("has intent").with(this).print()
				try {
					LocationServices.getGeofencingClient(mContext).run {
						await(removeGeofences(intent))
						return@fromCallable true
					}
				} catch (e: Exception) {
					Logger.e(GeoException.ZoneUnSubscription(e)).with(this).print()
				} finally {
					// The intent is cancelled in finally, so isSubscribed reports false even after
					// a failed removal.
					intent.cancel()
				}
			} else {
				return@fromCallable true
			}
			false
		}
			.doOnSuccess { Logger.i().setResult(it).with(this).print() }
			.ignoreElement()
	}

	/**
	 * The same target class, request code and context give the same PendingIntent on every call,
	 * so all three public methods act on one subscription. The flags only decide whether the
	 * intent is created or updated.
	 */
	private fun getIntent(flags: Int): PendingIntent? {
		Logger.d().print()
		val intent = Intent(mContext, ZonesGoogleReceiver::class.java).apply {
			addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
		}
		return PendingIntent.getBroadcast(mContext, REQUEST_ZONES_GOOGLE, intent, flags)
	}
}
