/*
 * Registers and removes HMS activity conversion updates, whose results are broadcast to
 * ActivityHuaweiReceiver through a single PendingIntent. That PendingIntent also serves as the
 * subscription flag: subscribe creates it, isSubscribed only checks whether it exists, and
 * unsubscribe or a failed subscribe cancels it. Each operation runs inside Single.fromCallable, so
 * the work happens on whatever scheduler the caller subscribes on, and the blocking Tasks.await
 * calls hold that thread. Outcomes are logged as booleans and then dropped, so the returned
 * Completables complete even when the permission check or the HMS registration fails.
 */
package org.nordatra.geo.data.repository.trigger.activity.huawei

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.huawei.hmf.tasks.Tasks
import com.huawei.hms.location.ActivityConversionInfo
import com.huawei.hms.location.ActivityConversionRequest
import com.huawei.hms.location.ActivityIdentification
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.repository.trigger.activity.ActivityManager

internal class ActivityHuaweiManagerImpl @Inject constructor(
    private val mContext: Context
) : ActivityManager {

    override fun toString() = ""

    override fun isSubscribed(): Single<Boolean> {
        return Single.fromCallable {
            Logger.d().with(this).print()
            // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so the answer
            // reflects local PendingIntent state rather than a query to HMS.
            getIntent(PendingIntent.FLAG_NO_CREATE) != null
        }.doOnSuccess {
            Logger.i().setResult(it).with(this).print()
        }
    }

    override fun subscribe(activityConfiguration: Configuration.ActivityConfiguration): Completable {
        return Single.fromCallable {
            Logger.d().with(this).print()
            // ACTIVITY_RECOGNITION is a runtime permission only from Android Q, so below that the
            // check is skipped and permission counts as granted.
            val hasPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    || mContext.checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED
            if (!hasPermission) {
                Logger.e(GeoException.ActivityTransitionNoPermission(Manifest.permission.ACTIVITY_RECOGNITION))
                    .with(this).print()
                // Returning false ends the callable normally, so the Completable still completes
                // without error.
                return@fromCallable false
            }
            val pendingIntent = getIntent(PendingIntent.FLAG_UPDATE_CURRENT)
            return@fromCallable if (pendingIntent != null) {
                Logger.d("has intent").with(this).print()
                val activityConversionInfoList: MutableList<ActivityConversionInfo> = mutableListOf()
                // Every configured value yields two entries, enter then exit, so for activities 7
                // and 8 the request holds 107 enter, 107 exit, 108 enter and 108 exit.
                activityConfiguration.activities.forEach {
                    // shift the configured activity into the HMS activity type range
                    activityConversionInfoList.add(
                        ActivityConversionInfo.Builder()
                            .setActivityType(it + 100)
                            .setConversionType(ActivityConversionInfo.ENTER_ACTIVITY_CONVERSION)
                            .build()
                    )
                    activityConversionInfoList.add(
                        ActivityConversionInfo.Builder()
                            .setActivityType(it + 100)
                            .setConversionType(ActivityConversionInfo.EXIT_ACTIVITY_CONVERSION)
                            .build()
                    )
                }
                try {
                    val activityConversionRequest =
                        ActivityConversionRequest(activityConversionInfoList)
                    // Blocks until the HMS task finishes; a failed task is rethrown here and
                    // handled by the catch below.
                    Tasks.await(
                        ActivityIdentification.getService(mContext)
                            .createActivityConversionUpdates(
                                activityConversionRequest,
                                pendingIntent
                            )
                    )
                    true
                } catch (exception: Exception) {
                    Logger.e(GeoException.ActivityTransitionSubscription(exception))
                        .with(this).print()
                    // Cancelled, so isSubscribed reports false after a failed registration.
                    pendingIntent.cancel()
                    false
                }
            } else false
        }.doOnSuccess {
            Logger.i().setResult(it).with(this).print()
        }.ignoreElement()
    }

    override fun unsubscribe(): Completable {
        return Single.fromCallable {
            Logger.d().with(this).print()
            val pendingIntent = getIntent(PendingIntent.FLAG_NO_CREATE)
            // With no PendingIntent nothing is registered, so the result is true without calling
            // HMS.
            return@fromCallable if (pendingIntent != null) {
                Logger.d("has intent").with(this).print()
                try {
                    Tasks.await(
                        ActivityIdentification.getService(mContext)
                            .deleteActivityConversionUpdates(pendingIntent)
                    )
                    true
                } catch (exception: Exception) {
                    Logger.e(GeoException.ActivityTransitionUnSubscription(exception))
                        .with(this).print()
                    false
                } finally {
                    // Cancelling in finally clears the flag that isSubscribed checks, even when
                    // the HMS deletion failed.
                    pendingIntent.cancel()
                }
            } else true
        }.doOnSuccess {
            Logger.i().setResult(it).with(this).print()
        }.ignoreElement()
    }

    private fun getIntent(flags: Int): PendingIntent? {
        Logger.d().print()
        val intent = Intent(mContext, ActivityHuaweiReceiver::class.java)
        // Lets the broadcast reach the app even while it is in the stopped state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        return PendingIntent.getBroadcast(
            mContext,
            REQUEST_ACTIVITY_HUAWEI,
            intent,
            flags
        )
    }

    companion object {
        /**
         * Request code used by every getIntent call; the same code and target component make all
         * calls resolve to the same PendingIntent.
         */
        private const val REQUEST_ACTIVITY_HUAWEI = 6748602
    }
}
