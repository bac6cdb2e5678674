/*
 * Holds a batch of activity transitions, each with an activity type, a transition type and an
 * elapsed-time stamp in nanoseconds, plus a creation date set on construction.
 */
package org.nordatra.geo.common.model

import java.util.Date

data class ActivityTransitionsEvent(
    val items: List<ActivityTransition>,
    val create: Date = Date()
) {
    // Field names are read at runtime from the declared fields, by index
    override fun toString(): String =
        "${this::class.simpleName}(" +
            "${this::class.java.declaredFields[1].name}=$items, " +
            "${this::class.java.declaredFields[0].name}=$create)"

    data class ActivityTransition(
        @DetectedActivityType val activityType: Int,
        @DetectedTransitionType val transitionType: Int,
        val elapsedRealTimeNanos: Long
    ) {
        /**
         * The indices follow alphabetical property order: activityType 0, elapsedRealTimeNanos 1,
         * transitionType 2.
         */
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.declaredFields[0].name}=$activityType, " +
                "${this::class.java.declaredFields[2].name}=$transitionType, " +
                "${this::class.java.declaredFields[1].name}=$elapsedRealTimeNanos)"
    }

    /**
     * These markers are separate from the same-named one in ActivityRecognitionsEvent and, being
     * SOURCE-retained, enforce no values at runtime.
     */
    companion object {
        @Retention(AnnotationRetention.SOURCE)
        annotation class DetectedActivityType

        @Retention(AnnotationRetention.SOURCE)
        annotation class DetectedTransitionType
    }
}
