/*
 * Turns HMS activity conversion broadcasts into an activities event and forwards it through the
 * base receiver's send.
 */
package org.nordatra.geo.data.repository.trigger.activity.huawei

import android.content.Context
import android.content.Intent
import com.huawei.hms.location.ActivityConversionResponse
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.repository.trigger.activity.ActivitiesEventFactory
import org.nordatra.geo.data.repository.trigger.activity.BaseActivityReceiver

class ActivityHuaweiReceiver : BaseActivityReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.d().print()
        val activityConversionResponse: ActivityConversionResponse? =
            ActivityConversionResponse.getDataFromIntent(intent)
        // A missing response or data list ends handling, and an empty list is skipped below, so
        // send is reached only with at least one conversion entry.
        val activityConversionDatas =
            activityConversionResponse?.activityConversionDatas ?: return
        if (activityConversionDatas.isNotEmpty()) {
            Logger.d().addArg(activityConversionDatas).with(this).print()
            val activitiesEvent = ActivitiesEventFactory.createFromConversion(activityConversionDatas)
            send(context, activitiesEvent)
        }
    }
}
