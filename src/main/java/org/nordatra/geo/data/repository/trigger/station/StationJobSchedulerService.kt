/*
 * Runs on Android O and later as the job that BaseStationReceiver.send schedules. It forwards the
 * JSON event from the job extras to SessionService, starting it as a foreground service, and keeps
 * the job parameters in StartedJobs.
 */
package org.nordatra.geo.data.repository.trigger.station

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import javax.inject.Inject
import org.nordatra.geo.common.di.DIScopeHolder
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.presentation.session.SessionService
import org.nordatra.geo.presentation.session.StartedJobs

@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("SpecifyJobSchedulerIdRange")
internal class StationJobSchedulerService : JobService() {

    companion object {
        const val JOB_ID = 45635604
    }

    @Inject
    lateinit var mStartedJobs: StartedJobs

    override fun onStartJob(params: JobParameters): Boolean {
        Logger.d().print()

        // Injection must come first, because mStartedJobs is lateinit and reading it earlier
        // throws.
        DIScopeHolder.createSessionScope().inject(this)
        mStartedJobs.addJob(this, params)
        val intent = Intent(applicationContext, SessionService::class.java).apply {
            action = BaseStationReceiver.ACTION_STATION
            putExtra(BaseStationReceiver.EXTRA_STATION_EVENT, params.extras.getString(BaseStationReceiver.EXTRA_STATION_EVENT))
        }
        applicationContext.startForegroundService(intent)

        // True keeps the job active after this method returns, until jobFinished is called for
        // these params.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Logger.d().print()
        return false
    }
}
