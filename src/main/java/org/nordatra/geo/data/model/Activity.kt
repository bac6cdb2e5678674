package org.nordatra.geo.data.model

/**
 * toString takes labels from declaredFields by index, so adding or reordering properties changes
 * which name labels each value.
 */
data class Activity(
    val elapsedRealtimeMillis: Long,
    val time: Long,
    val activitiesWithConfidences: Map<ActivityType, Int>
) {
    // Field names are read from the compiled class at runtime
    override fun toString(): String =
        "${this::class.simpleName}(" +
            "${this::class.java.declaredFields[1].name}=$elapsedRealtimeMillis, " +
            "${this::class.java.declaredFields[2].name}=$time, " +
            "${this::class.java.declaredFields[0].name}=$activitiesWithConfidences)"
}
