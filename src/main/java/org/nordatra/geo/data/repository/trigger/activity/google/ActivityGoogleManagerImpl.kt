/*
 * Manages Google Play services activity-transition updates through one broadcast PendingIntent
 * aimed at ActivityGoogleReceiver and keyed by a fixed request code. subscribe creates that intent
 * and registers an ENTER and an EXIT transition for each configured activity. unsubscribe removes
 * the registration and cancels the intent. isSubscribed only checks whether the intent still
 * exists. Each method does its blocking work inside Single.fromCallable and waits on the Play
 * services Task with Tasks.await, which throws on the main thread, so callers must subscribe on a
 * background scheduler.
 */
package org.nordatra.geo.data.repository.trigger.activity.google

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.tasks.Tasks
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.repository.trigger.activity.ActivityManager

internal class ActivityGoogleManagerImpl @Inject constructor(private val mContext: Context) :
    ActivityManager {

    override fun isSubscribed(): Single<Boolean> {
        return Single.fromCallable {
            Logger.d().with(this).print()
            // FLAG_NO_CREATE returns null instead of creating an intent, so the result reflects
            // whether a matching PendingIntent still exists.
            getIntent(PendingIntent.FLAG_NO_CREATE) != null
        }.doOnSuccess { Logger.i().setResult(it).with(this).print() }
    }

    /**
     * Every outcome maps to true or false and ignoreElement discards it, so this Completable
     * completes even when subscribing fails. A failed registration cancels the PendingIntent, so
     * isSubscribed then reports false.
     */
    override fun subscribe(activityConfiguration: Configuration.ActivityConfiguration): Completable {
        return Single.fromCallable {
            Logger.d().with(this).print()
            // From Android 10 ACTIVITY_RECOGNITION is a runtime permission. Without it, the method
            // yields false before any PendingIntent is created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mContext.checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                Logger.e(GeoException.ActivityTransitionNoPermission(Manifest.permission.ACTIVITY_RECOGNITION)).with(this).print()
                return@fromCallable false
            }

            // FLAG_UPDATE_CURRENT creates the intent or reuses the existing one with the same
            // request code.
            val pendingIntent = getIntent(PendingIntent.FLAG_UPDATE_CURRENT)
            if (pendingIntent == null) {
                false
            } else {
                Logger.d("has intent").with(this).print()
                val transitions = mutableListOf<ActivityTransition>()

                // For example, two configured activities produce four transitions, ENTER then EXIT
                // for each, in configuration order.
                for (activity in activityConfiguration.activities) {
                    transitions.add(
                        ActivityTransition.Builder()
                            .setActivityType(activity)
                            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                            .build()
                    )
                    transitions.add(
                        ActivityTransition.Builder()
                            .setActivityType(activity)
                            .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                            .build()
                    )
                }

                try {
                    // This blocks until the Task completes. A failed Task surfaces as an
                    // ExecutionException, which the catch below handles.
                    Tasks.await(
                        ActivityRecognition.getClient(mContext).requestActivityTransitionUpdates(
                            ActivityTransitionRequest(transitions),
                            pendingIntent
                        )
                    )
                    true
                } catch (e: Exception) {
                    Logger.e(GeoException.ActivityTransitionSubscription(e)).with(this).print()
                    pendingIntent.cancel()
                    false
                }
            }
        }.doOnSuccess { Logger.i().setResult(it).with(this).print() }
            .ignoreElement()
    }

    override fun unsubscribe(): Completable {
        return Single.fromCallable {
            Logger.d().with(this).print()
            val pendingIntent = getIntent(PendingIntent.FLAG_NO_CREATE)
            if (pendingIntent == null) {
                // With no PendingIntent there is nothing registered to remove, so the result is
                // success.
                true
            } else {
                Logger.d("has intent").with(this).print()

                try {
                    Tasks.await(
                        ActivityRecognition.getClient(mContext)
                            .removeActivityTransitionUpdates(pendingIntent)
                    )
                    true
                } catch (e: Exception) {
                    Logger.e(GeoException.ActivityTransitionUnSubscription(e)).with(this).print()
                    false
                } finally {
                    // The intent is cancelled whether or not removal succeeded, so isSubscribed
                    // reports false afterwards in both cases.
                    pendingIntent.cancel()
                }
            }
        }.doOnSuccess { Logger.i().setResult(it).with(this).print() }
            .ignoreElement()
    }

    private fun getIntent(flags: Int): PendingIntent? {
        Logger.d().print()
        val receiverIntent = Intent(mContext, ActivityGoogleReceiver::class.java)
        // This flag lets the broadcast reach the app even while it is in the stopped state.
        receiverIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        // All three public methods use the same request code and target, so they resolve to the
        // same PendingIntent; only the flags differ.
        return PendingIntent.getBroadcast(mContext, REQUEST_ACTIVITY_GOOGLE, receiverIntent, flags)
    }

    override fun toString(): String {
        return ""
    }

    companion object {
        private const val REQUEST_ACTIVITY_GOOGLE = 6748601
    }
}
