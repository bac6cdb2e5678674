/*
 * Receives activity-identification broadcasts from Huawei Mobile Services and passes each
 * ActivityIdentificationResponse, converted by ActivityFactory, to the injected
 * ActivityRepository; a broadcast without a response is dropped.
 */
package org.nordatra.geo.data.repository.live.activity.huawei

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.huawei.hms.location.ActivityIdentificationResponse
import javax.inject.Inject
import org.nordatra.geo.common.di.DIScopeHolder
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.repository.live.activity.ActivityFactory
import org.nordatra.geo.data.repository.live.activity.ActivityRepository

internal class ActivityHuaweiReceiver : BroadcastReceiver() {

    @Inject
    lateinit var mActivityRepository: ActivityRepository

    override fun onReceive(context: Context, intent: Intent) {
        Logger.d().print()
        // The system creates this receiver for each broadcast, so the repository is injected here
        // on every call, before it is used.
        DIScopeHolder.createSessionScope().inject(this)
        val result: ActivityIdentificationResponse? = ActivityIdentificationResponse.getDataFromIntent(intent)
        result?.let {
            Logger.d().addArg(it).with(this).print()
            mActivityRepository.send(ActivityFactory.create(it))
        }
    }
}
