/*
 * Receives the PendingIntent broadcasts of the Huawei fused provider. It forwards the newest fix,
 * tagged as HUAWEI_FUSED, through the shared send path of BasePassiveReceiver.
 */
package org.nordatra.geo.data.repository.trigger.passive.fusedprovider.huawei

import android.content.Context
import android.content.Intent
import com.huawei.hms.location.LocationResult
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.LocationSource
import org.nordatra.geo.data.repository.live.location.LocationFactory
import org.nordatra.geo.data.repository.trigger.passive.BasePassiveReceiver

internal class PassiveHuaweiReceiver : BasePassiveReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.d().addArg(intent).print()
        // Intents without a LocationResult are ignored. From a batch, only the last location is
        // forwarded.
        LocationResult.extractResult(intent)?.lastLocation?.let {
            Logger.d().addArg(it).with(this).print()
            // LocationFactory converts the HMS location into the app's Location model before it is
            // serialised and sent.
            send(context, LocationFactory.createLocation(it, LocationSource.HUAWEI_FUSED))
        }
    }
}
