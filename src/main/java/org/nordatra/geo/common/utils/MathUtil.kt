/*
 * Smallest angle between two headings in degrees.
 */
package org.nordatra.geo.common.utils

import kotlin.math.min

object MathUtil {

    fun getDifference(a1: Float, a2: Float): Float {
        // With 350 and 10: d1 is 340, d2 is 20, so 20 is returned.
        val d1 = if (a1 - a2 < 0) a1 - a2 + 360 else a1 - a2
        val d2 = if (a2 - a1 < 0) a2 - a1 + 360 else a2 - a1
        return min(d1, d2)
    }

}
