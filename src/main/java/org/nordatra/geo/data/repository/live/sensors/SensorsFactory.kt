/*
 * Builds a Sensors value from a rotated acceleration vector, keeping components in the order index
 * 1, 0, 2 and dropping the fourth, and stamps it with time since boot in milliseconds.
 */
package org.nordatra.geo.data.repository.live.sensors

import android.os.Build
import android.os.SystemClock

import org.nordatra.geo.common.utils.DateTimeUtil
import org.nordatra.geo.data.model.Sensors

internal object SensorsFactory {
    fun create(absAcceleration: FloatArray): Sensors {
        // elapsedRealtimeNanos needs API 17, so older devices fall back to the millisecond clock.
        val eventTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DateTimeUtil.nanoToMilliseconds(SystemClock.elapsedRealtimeNanos())
        } else {
            SystemClock.elapsedRealtime()
        }
        return Sensors(
            absAcceleration = listOf(
                absAcceleration[1],
                absAcceleration[0],
                absAcceleration[2],
            ),
            nowMs = eventTime,
        )
    }
}
