/*
 * Gives host apps a static entry point to the geo session: each public command becomes a
 * SessionService intent or a WorkManager job tagged with a task name, and isActivated asks a
 * content provider for the activation flag. Most commands share one dispatch rule. An Activity
 * context starts the service directly. Any other context on Android O or later enqueues a
 * TaskWorker job, and older versions call startService. Geo updates come back as broadcasts, which
 * a lazily built receiver turns into listener calls. isActivated builds its provider authority
 * from GeoPlatformSettings.mAppId, so init must have set it first.
 */
package org.nordatra.geo.api

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import org.nordatra.geo.api.listeners.GeoListener
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.db.converter.GeoConverter
import org.nordatra.geo.data.repository.trigger.task.TaskWorker
import org.nordatra.geo.data.repository.trigger.task.Tasks
import org.nordatra.geo.presentation.session.SessionService

object GeoPlatform {

    /**
     * Holds the current listener, which onReceive reads at delivery time; through setListener it
     * is non-null exactly while the receiver is registered.
     */
    private var mGeoListener: GeoListener? = null
    /**
     * Built on first access, so no receiver object exists until a listener is first set; the same
     * instance is used for every later register and unregister.
     */
    private val mGeoServiceBroadcastReceiver = lazy {
        object : BroadcastReceiver() {

            private val mGeoConverter = GeoConverter()

            /**
             * Converts the geo string extra and hands the result to whichever listener is current;
             * if the listener has been cleared, nothing is delivered.
             */
            override fun onReceive(context: Context?, intent: Intent) {
                mGeoListener?.onNewGeo(mGeoConverter.toGeo(intent.getStringExtra(SessionService.EXTRA_GEO)))
            }
        }
    }

    /**
     * Registers the receiver only on the change from no listener to a listener, and unregisters
     * only on the reverse. Swapping one listener for another just replaces the reference, and
     * passing null when none is set does nothing.
     */
    @JvmStatic
    fun setListener(context: Context, geoListener: GeoListener?) {
        if (geoListener == null) {
            mGeoListener?.let {
                context.unregisterReceiver(mGeoServiceBroadcastReceiver.value)
                mGeoListener = null
            }
        } else {
            if (mGeoListener == null) {
                val intentFilter = IntentFilter("org.nordatra.geo.ACTION_GEO")
                context.registerReceiver(mGeoServiceBroadcastReceiver.value, intentFilter)
            }
            this.mGeoListener = geoListener
        }
    }

    /**
     * Makes up to three attempts and returns the first "true" or "false" read from column 0 of the
     * provider's first row; any other value throws at once. A null cursor causes a ping and a 200
     * ms pause before the next attempt, while an empty cursor is closed and retried immediately.
     * For example, if the provider stays unreachable, three pings and about 600 ms of sleep pass
     * before the final exception.
     */
    @JvmStatic
    fun isActivated(context: Context): Boolean {
        repeat(3) {
            val cursor = context.contentResolver.query(
                    Uri.parse("content://${GeoPlatformSettings.mAppId}.AuthorityCheckProvider"),
                    null,
                    null,
                    null,
                    null
            )
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return when (cursor.getString(0)) {
                        "true" -> {
                            cursor.close()
                            true
                        }
                        "false" -> {
                            cursor.close()
                            false
                        }
                        else -> {
                            cursor.close()
                            throw GeoException.Api("Invalid response from AuthorityCheck content provider")
                        }
                    }
                } else {
                    cursor.close()
                }
            } else {
                // The provider is not reachable yet: wake the geo process and retry
                ping(context)
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    // Keeps the interrupt for the caller; the remaining tries then do not sleep.
                    Thread.currentThread().interrupt()
                }
            }
        }

        throw GeoException.Api("Can't access to AuthorityCheck content provider")
    }

    /**
     * Credentials use the same keys, ApiKey, UserToken and UserId, in intent extras and in worker
     * Data; renaming one set without the other splits the two paths.
     */
    @JvmStatic
    fun activate(context: Context, apiKey: String, userToken: String, userId: String) {
        when {
            context is Activity -> {
                val intent = getIntent(context, Tasks.ACTIVATE).apply {
                    putExtra("ApiKey", apiKey)
                    putExtra("UserToken", userToken)
                    putExtra("UserId", userId)
                }
                execute(context, intent)
            }
            // Starting a service from a background context is restricted on O and later, so
            // non-Activity contexts there pass the task to WorkManager instead.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val data = getData(Tasks.ACTIVATE).apply {
                    putString("ApiKey", apiKey)
                    putString("UserToken", userToken)
                    putString("UserId", userId)
                }.build()
                execute(context, data)
            }
            else -> {
                val intent = getIntent(context, Tasks.ACTIVATE).apply {
                    putExtra("ApiKey", apiKey)
                    putExtra("UserToken", userToken)
                    putExtra("UserId", userId)
                }
                context.startService(intent)
            }
        }
    }

    @JvmStatic
    fun deactivate(context: Context) {
        when {
            context is Activity -> {
                execute(context, getIntent(context, Tasks.DEACTIVATE))
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val data = getData(Tasks.DEACTIVATE).build()
                execute(context, data)
            }
            else -> {
                context.startService(getIntent(context, Tasks.DEACTIVATE))
            }
        }
    }

    @JvmStatic
    fun ping(context: Context) {
        when {
            context is Activity -> {
                execute(context, getIntent(context, Tasks.PING))
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val data = getData(Tasks.PING).build()
                execute(context, data)
            }
            else -> {
                context.startService(getIntent(context, Tasks.PING))
            }
        }
    }

    /**
     * Unlike ping, this always starts the service directly whatever the context type, so on O and
     * later even a non-Activity context calls startForegroundService.
     */
    @JvmStatic
    fun pingTest(context: Context) {
        execute(context, getIntent(context, Tasks.PING))
    }


    @JvmStatic
    fun locationRequest(context: Context) {
        when {
            context is Activity -> {
                execute(context, getIntent(context, Tasks.REQUEST))
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val data = getData(Tasks.REQUEST).build()
                execute(context, data)
            }
            else -> {
                context.startService(getIntent(context, Tasks.REQUEST))
            }
        }
    }

    /**
     * The flag uses the key RealTimeEnabled in both the intent and the worker Data form.
     */
    @JvmStatic
    fun setRealtime(context: Context, enable: Boolean) {
        when {
            context is Activity -> {
                val intent = getIntent(context, Tasks.REAL_TIME).apply {
                    putExtra("RealTimeEnabled", enable)
                }
                execute(context, intent)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val data = getData(Tasks.REAL_TIME).apply {
                    putBoolean("RealTimeEnabled", enable)
                }.build()
                execute(context, data)
            }
            else -> {
                val intent = getIntent(context, Tasks.REAL_TIME).apply {
                    putExtra("RealTimeEnabled", enable)
                }
                context.startService(intent)
            }
        }
    }

    /**
     * The task is carried as the intent action, using its name.
     */
    private fun getIntent(context: Context, task: Tasks): Intent {
        return Intent(context, SessionService::class.java).apply { action = task.name }
    }

    /**
     * On O and later, the platform expects a service started this way to call startForeground
     * shortly after it starts.
     */
    private fun execute(context: Context, intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    /**
     * Only reached from branches that have already checked for O or later. The task name goes
     * under TASK, and callers add their own keys before build.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getData(task: Tasks): Data.Builder {
        return Data.Builder()
                .putString("TASK", task.name)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun execute(context: Context, data: Data) {
        // The job may run without any network connection.
        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setTriggerContentUpdateDelay(TimeUnit.SECONDS.toMillis(2), TimeUnit.MILLISECONDS)
                .setTriggerContentMaxDelay(TimeUnit.SECONDS.toMillis(2), TimeUnit.MILLISECONDS)
                .build()

        // Each call enqueues its own one-time TaskWorker job, with nothing merging them, so two
        // quick calls give two jobs. A job starts no earlier than one second after enqueueing, and
        // if the worker asks for a retry, WorkManager backs off linearly from a 2 s base.
        val work = OneTimeWorkRequestBuilder<TaskWorker>()
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, TimeUnit.SECONDS.toMillis(2),
                        TimeUnit.MILLISECONDS)
                .setInitialDelay(TimeUnit.SECONDS.toMillis(1), TimeUnit.MILLISECONDS)
                .setInputData(data)
                .build()

        WorkManager.getInstance(context).enqueue(work)
    }
}
