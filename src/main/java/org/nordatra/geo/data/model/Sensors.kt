/*
 * Holds one timestamped acceleration sample in east, north and up axes and derives its overall
 * magnitude.
 */
package org.nordatra.geo.data.model

data class Sensors(

        // acceleration by axes [EAST], [NORTH], [UP]
        val absAcceleration: List<Float>,

        // [ms] time of creation
        val nowMs: Long) {

    val length: Double
        get() {
            // Euclidean norm of the three axes, so components 3, 4, 0 give 5; a list shorter than
            // three entries throws here.
            return Math.sqrt(Math.pow(absAcceleration[EAST].toDouble(), 2.0)
                    + Math.pow(absAcceleration[NORTH].toDouble(), 2.0)
                    + Math.pow(absAcceleration[UP].toDouble(), 2.0))
        }

    companion object {

        const val EAST = 0
        const val NORTH = 1
        const val UP = 2
    }
}
