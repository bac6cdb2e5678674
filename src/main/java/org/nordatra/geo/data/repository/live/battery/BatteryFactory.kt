/*
 * Turns a battery broadcast into the app's Battery model.
 */
package org.nordatra.geo.data.repository.live.battery

import android.content.Intent
import android.os.BatteryManager
import org.nordatra.geo.data.model.Battery

internal object BatteryFactory {

    /**
     * Reads an ACTION_BATTERY_CHANGED intent. Full counts as charging; the level is a percentage
     * of EXTRA_SCALE, and -1 when the intent does not carry it.
     */
    fun create(intent: Intent): Battery {
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // For example, level 45 with scale 50 gives 45 * 100 / 50 = 90. Integer division rounds
        // down, and a scale of zero gives -1 instead of dividing by zero.
        return Battery(
            isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL,
            level = if (level >= 0 && scale > 0) level * 100 / scale else -1
        )
    }
}
