/*
 * Holds one activity-recognition result: two clock readings, the detected activities each with a
 * type and a confidence, and a creation date.
 */
package org.nordatra.geo.common.model

import java.util.Date

data class ActivityRecognitionsEvent(
    val elapsedRealtimeMillis: Long,
    val time: Long,
    val items: List<Activity>,
    val create: Date = Date()
) {
    // Field names are read at runtime from the declared fields, by index
    override fun toString(): String =
        "${this::class.simpleName}(" +
            "${this::class.java.declaredFields[1].name}=$elapsedRealtimeMillis, " +
            "${this::class.java.declaredFields[3].name}=$time, " +
            "${this::class.java.declaredFields[2].name}=$items, " +
            "${this::class.java.declaredFields[0].name}=$create)"

    data class Activity(
        @DetectedActivityType val type: Int,
        val confidence: Int
    ) {
        /**
         * The indices follow the alphabetical order of the property names (confidence 0, type 1),
         * as the outer toString does.
         */
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.declaredFields[1].name}=$type, " +
                "${this::class.java.declaredFields[0].name}=$confidence)"
    }

    companion object {
        /**
         * With SOURCE retention the marker is gone after compilation and checks nothing at
         * runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class DetectedActivityType
    }
}
