package org.nordatra.geo.data.model

/**
 * toString reads labels from declaredFields positions 0 and 1, so reordering the properties swaps
 * them.
 */
data class Battery(
    val isCharging: Boolean,
    val level: Int
) {
    // Field names are read from the compiled class at runtime
    override fun toString(): String =
        "${this::class.simpleName}(" +
            "${this::class.java.declaredFields[0].name}=$isCharging, " +
            "${this::class.java.declaredFields[1].name}=$level)"
}
