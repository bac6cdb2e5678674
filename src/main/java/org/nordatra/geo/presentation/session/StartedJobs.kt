/*
 * Collects job services and their parameters during a session so that SessionService's onDestroy
 * can finish them all at once.
 */
package org.nordatra.geo.presentation.session

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Build
import org.nordatra.geo.common.logger.Logger

internal class StartedJobs {

    private val mJobs = mutableListOf<Pair<JobService, JobParameters>>()

    fun addJob(jobService: JobService, parameters: JobParameters) {
        // Below this API level nothing is recorded, so stopJobs has nothing to finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Logger.d().addArg(jobService::class.simpleName).print()
            mJobs.add(Pair(jobService, parameters))
        }
    }

    fun stopJobs() {
        Logger.d().addArg(mJobs.size).print()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (pair in mJobs) {
                // Passing false tells the scheduler not to reschedule the job.
                pair.first.jobFinished(pair.second, false)
            }
            mJobs.clear()
        }
    }
}
