/*
 * Manages Play services activity-transition updates through one broadcast PendingIntent aimed at
 * ActivityTransitionReceiver. subscribe builds an enter and an exit transition for each configured
 * activity type and registers them. unsubscribe removes the registration and cancels the intent,
 * and isSubscribed reports whether that intent still exists. All three find the same PendingIntent
 * through getTransitionIntent, so that intent is the only state they share. Each call blocks
 * inside fromCallable on Tasks.await, which must not run on the main thread, so callers should
 * subscribe on a background scheduler.
 */
package org.nordatra.geo.data.repository.trigger.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.tasks.Tasks
import io.reactivex.Completable
import io.reactivex.Single
import org.nordatra.geo.common.Error
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configuration
import javax.inject.Inject

/**
 * mContext serves both for the permission check and as the owner of the PendingIntent.
 */
internal class ActivityManagerImpl @Inject constructor(private val mActivityRecognitionClient: ActivityRecognitionClient,
                                              private val mContext: Context) : ActivityManager {

    /**
     * Check whether activity update subscribed.
     */
    override fun isSubscribed(): Single<Boolean> {
        // fromCallable delays the lookup until subscription, so every subscriber gets a fresh
        // answer rather than one cached at call time.
        return Single.fromCallable {
            Logger.d().with(this).print()
            // With FLAG_NO_CREATE, getBroadcast returns null when no matching PendingIntent
            // exists, so its existence is the subscription flag until unsubscribe
            // cancels it.
            getTransitionIntent(PendingIntent.FLAG_NO_CREATE) != null
        }.doOnSuccess {
            Logger.i().setResult(it).with(this).print()
        }
    }

    /**
     * Subscribe activity update with specified activity config.
     * Note. Result of this method (true if success and otherwise) is not error or exception.
     */
    @SuppressLint("MissingPermission")
    override fun subscribe(activityConfiguration: Configuration.ActivityConfiguration): Completable {
        // The Boolean is only logged in doOnSuccess and then dropped by ignoreElement, so a
        // refused or failed subscription still completes normally.
        return Single
                .fromCallable {
                    Logger.d().with(this).print()
                    // Для API >= 29 требуется permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                            mContext.checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                        Logger.e(Error.NoPermissionError(Manifest.permission.ACTIVITY_RECOGNITION)).with(this).print()
                        return@fromCallable false

                    }
                    // FLAG_UPDATE_CURRENT creates the PendingIntent if none exists or reuses the
                    // existing one, so repeated subscribe calls keep a single registration target.
                    val transitionIntent = getTransitionIntent(PendingIntent.FLAG_UPDATE_CURRENT) ?: return@fromCallable false

                    Logger.d("has intent").with(this).print()

                    // Two transitions per activity type, for example two configured activities
                    // give four transitions: enter and exit for each.
                    val transitions: MutableList<ActivityTransition> = mutableListOf()

                    for (activity in activityConfiguration.activities) {
                        transitions.add(ActivityTransition.Builder()
                                .setActivityType(activity)
                                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                                .build())

                        transitions.add(ActivityTransition.Builder()
                                .setActivityType(activity)
                                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                                .build())

                    }
                    val request = ActivityTransitionRequest(transitions)

                    try {
                        // Tasks.await waits for the Play services task and throws if it failed,
                        // and the catch turns that into false.
                        val task = mActivityRecognitionClient.requestActivityTransitionUpdates(request, transitionIntent)

                        Tasks.await(task)

                        return@fromCallable true
                    } catch (e: Exception) {
                        Logger.e(Error.ActivityTransitionSubscriptionError(e)).with(this).print()
                        return@fromCallable false
                    }
                }
                .doOnSuccess {
                    Logger.i().setResult(it).with(this).print()
                }
                .ignoreElement()
    }

    /**
     * Cancel previously subscribed activity update.
     * Note. Result of this method (true if success and otherwise) is not error or exception.
     */
    override fun unsubscribe(): Completable {
        return Single
                .fromCallable {
                    Logger.d().with(this).print()
                    // No existing PendingIntent means nothing was registered, so there is nothing
                    // to remove and this counts as success.
                    val intent = getTransitionIntent(PendingIntent.FLAG_NO_CREATE) ?: return@fromCallable true

                    Logger.d("has intent").with(this).print()

                    try {
                        // The removal is keyed by this PendingIntent, which matches the one used
                        // in subscribe because getTransitionIntent always builds it the same way.
                        val task = mActivityRecognitionClient.removeActivityTransitionUpdates(intent)
                        Tasks.await(task)

                        return@fromCallable true
                    } catch (e: Exception) {
                        Logger.e(Error.ActivityTransitionUnSubscriptionError(e)).with(this).print()
                        return@fromCallable false
                    } finally {
                        // Cancelling in finally makes isSubscribed report false
                        // afterwards, even if the removal failed.
                        intent.cancel()
                    }
                }
                .doOnSuccess {
                    Logger.i().setResult(it).with(this).print()
                }
                .ignoreElement()

    }

    /**
     * The intent and request code are always the same, so every call refers to one PendingIntent,
     * and only the flag changes. FLAG_NO_CREATE only looks it up and may return null, while
     * FLAG_UPDATE_CURRENT creates it when needed.
     */
    private fun getTransitionIntent(flag: Int): PendingIntent? {
        Logger.d().print()

        val intent = Intent(mContext, ActivityTransitionReceiver::class.java)

        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the app even while it is in the
        // stopped state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)

        return PendingIntent.getBroadcast(mContext, REQUEST_TRANSITION, intent, flag)
    }

    override fun toString(): String {
        return ""
    }

    companion object {
        /**
         * This request code, together with the target intent, gives the PendingIntent its identity
         * for subscribe, unsubscribe and isSubscribed.
         */
        private const val REQUEST_TRANSITION = 6748697
    }
}
