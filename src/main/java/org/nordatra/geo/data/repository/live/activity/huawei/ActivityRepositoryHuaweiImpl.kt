/*
 * Registers for Huawei activity-identification updates, which are delivered as broadcasts to
 * ActivityHuaweiReceiver through a PendingIntent, and removes them again. start checks the
 * permission, obtains the PendingIntent and waits for registration. A missing permission, a
 * missing intent or a failed registration each lead to restart, which calls start again after
 * restartDelay. stop first disposes any pending retry in mDisposable, then deletes the updates and
 * cancels the PendingIntent.
 */
package org.nordatra.geo.data.repository.live.activity.huawei

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.huawei.hmf.tasks.Tasks
import com.huawei.hms.location.ActivityIdentification
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.repository.live.activity.ActivityEvent
import org.nordatra.geo.data.repository.live.activity.ActivityRepository

internal class ActivityRepositoryHuaweiImpl @Inject constructor(private val mContext: Context) : ActivityRepository() {

   companion object {
      /**
       * start and stop share this request code, so the FLAG_NO_CREATE lookup in stop finds the
       * PendingIntent that start created.
       */
      private const val REQUEST_ACTIVITY: Int = 6748697
   }

   /**
    * Holds the retry timer from restart so that stop can cancel it; it is null when nothing is
    * scheduled.
    */
   private var mDisposable: Disposable? = null

   //--------------------
   // Start/Stop
   //--------------------

   override fun toString() = ""

   override fun start(configuration: Configuration.ActivityDataConfiguration) {
      Logger.d().print()

      // From Android Q on, activity recognition needs a runtime permission. While it is denied,
      // each attempt emits ActivityNoPermission and schedules another attempt.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mContext.checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
         onNext(ActivityEvent.Error(GeoException.ActivityNoPermission(Manifest.permission.ACTIVITY_RECOGNITION)))
         restart(configuration)
         return
      }

      // FLAG_UPDATE_CURRENT returns the existing PendingIntent if there is one, so repeated starts
      // register the same intent.
      val pendingIntent: PendingIntent? = getIntent(PendingIntent.FLAG_UPDATE_CURRENT)
      if (pendingIntent != null) {
         Logger.d("has intent").print()
         try {
            val task = ActivityIdentification.getService(mContext).createActivityIdentificationUpdates(configuration.detectionIntervalMillis, pendingIntent)
            // Blocks the calling thread until registration finishes; a failure is emitted as an
            // error and start retries after restartDelay.
            Tasks.await(task)
         } catch (e: Exception) {
            val error = GeoException.ActivityStart(e)
            Logger.e(error).print()
            onNext(ActivityEvent.Error(error))
            restart(configuration)
         }
      } else {
         // No PendingIntent was obtained, so the attempt is retried after restartDelay instead of
         // failing outright.
         restart(configuration)
      }
   }

   override fun stop() {
      Logger.d().print()
      mDisposable?.dispose()
      mDisposable = null

      // FLAG_NO_CREATE yields null if start never created the intent; in that case nothing is
      // deleted or cancelled.
      val pendingIntent: PendingIntent? = getIntent(PendingIntent.FLAG_NO_CREATE)

      if (pendingIntent != null) {
         Logger.d("has intent").print()
         try {
            val task = ActivityIdentification.getService(mContext).deleteActivityIdentificationUpdates(pendingIntent)
            Tasks.await(task)
         } catch (e: Exception) {
            Logger.e(GeoException.ActivityStop(e)).print()
         } finally {
            // Cancelling in finally removes the PendingIntent even when the deletion task failed.
            pendingIntent.cancel()
         }
      }
   }

   //------------------
   // Private functions
   //------------------

   private fun getIntent(flags: Int): PendingIntent? {
      Logger.d().print()
      val intent = Intent(mContext, ActivityHuaweiReceiver::class.java)
      // This lets the broadcast be delivered even while the app is in the stopped state.
      intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
      return PendingIntent.getBroadcast(mContext, REQUEST_ACTIVITY, intent, flags)
   }

   private fun restart(configuration: Configuration.ActivityDataConfiguration) {
      Logger.d().print()
      // The timer fires once on a new thread after restartDelay milliseconds; for example, 3000
      // gives a retry about three seconds later. The retry happens only if isDisposed is false,
      // and a timer error emits ActivityRestart and reschedules.
      mDisposable = Completable.timer(configuration.restartDelay, TimeUnit.MILLISECONDS, Schedulers.newThread())
            .subscribe({
               mDisposable = null
               Logger.d("restart").with(this).print()
               if (!isDisposed) start(configuration)
            }, { throwable ->
               mDisposable = null
               onNext(ActivityEvent.Error(GeoException.ActivityRestart(throwable)))
               restart(configuration)
            })
   }
}
