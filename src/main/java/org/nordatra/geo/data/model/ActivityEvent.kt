/*
 * Groups a batch of activity transition records into one event stamped with its creation time.
 * Each nested Activity holds raw integer activity and transition codes with an elapsed-realtime
 * timestamp in nanoseconds.
 */
package org.nordatra.geo.data.model

import java.util.Date

/**
 * Because create is a constructor property, it takes part in equals, so two events built from
 * equal items at different moments are not equal.
 */
data class ActivityEvent(
    val items: List<Activity>,
    val create: Date = Date()
) {
    // Field names are read from the compiled class at runtime
    override fun toString(): String =
        "${this::class.simpleName}(" +
            "${this::class.java.declaredFields[1].name}=$items, " +
            "${this::class.java.declaredFields[0].name}=$create)"

    /**
     * Inside ActivityEvent this nested class shadows the package-level Activity, so items holds
     * these records.
     */
    data class Activity(
        val activityType: Int,
        val transitionType: Int,
        val elapsedRealTimeNanos: Long
    ) {
        // Field names are read from the compiled class at runtime
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.declaredFields[0].name}=$activityType, " +
                "${this::class.java.declaredFields[2].name}=$transitionType, " +
                "${this::class.java.declaredFields[1].name}=$elapsedRealTimeNanos)"
    }

    companion object {
        /**
         * SOURCE retention keeps these markers out of the compiled class.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class DetectedActivityType

        @Retention(AnnotationRetention.SOURCE)
        annotation class DetectedTransitionType
    }
}
