/*
 * A WorkManager job that turns its input data into an Intent for SessionService and starts that
 * service in the foreground. The TASK key picks the action. ACTIVATE and REAL_TIME also copy extra
 * keys across.
 */
package org.nordatra.geo.data.repository.trigger.task

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.utils.ProcessUtil
import org.nordatra.geo.presentation.session.SessionService

@RequiresApi(Build.VERSION_CODES.O)
class TaskWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    companion object {

        const val TASK = "TASK"
    }

    override fun doWork(): Result {
        Logger.d()
            .addArg(ProcessUtil.getProcessName())
            .print()

        // A missing TASK key throws NullPointerException, and a name with no matching constant
        // throws IllegalArgumentException. Either one leaves doWork without a Result.
        val task = Tasks.valueOf(inputData.getString(TASK)!!)
        val intent = Intent(applicationContext, SessionService::class.java)
            .apply {
                action = task.name
                when (task) {
                    Tasks.ACTIVATE -> {
                        // Any missing one of these three keys throws NullPointerException.
                        putExtra("ApiKey", inputData.getString("ApiKey")!!)
                        putExtra("UserToken", inputData.getString("UserToken")!!)
                        putExtra("UserId", inputData.getString("UserId")!!)
                    }
                    Tasks.REAL_TIME -> {
                        putExtra("RealTimeEnabled", inputData.getBoolean("RealTimeEnabled", false))
                    }
                    else -> Unit
                }
            }
        // startForegroundService needs API 26, which is why the class is marked @RequiresApi(O).
        // success is returned once the start request is made.
        applicationContext.startForegroundService(intent)
        return Result.success()
    }
}
