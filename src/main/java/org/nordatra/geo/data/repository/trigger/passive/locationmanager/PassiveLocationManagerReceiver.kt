/*
 * Receives broadcasts from the passive LocationManager registration. It forwards each fix it
 * carries, tagged as LOCATION_MANAGER, through BasePassiveReceiver.send.
 */
package org.nordatra.geo.data.repository.trigger.passive.locationmanager

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.LocationSource
import org.nordatra.geo.data.repository.live.location.LocationFactory
import org.nordatra.geo.data.repository.trigger.passive.BasePassiveReceiver

internal class PassiveLocationManagerReceiver : BasePassiveReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.d().addArg(intent).print()
        // Intents without a location, such as provider enabled or disabled, are ignored.
        intent.getParcelableExtra<Location>(LocationManager.KEY_LOCATION_CHANGED)?.let {
            Logger.d().addArg(it).with(this).print()
            // The platform Location is converted into the app's Location model before it is
            // serialised and sent.
            send(context, LocationFactory.createLocation(it, LocationSource.LOCATION_MANAGER))
        }
    }
}
