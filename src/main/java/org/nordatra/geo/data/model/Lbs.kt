/*
 * Holds one cell reading as plain Ints: countryCode, operatorId, cellId, lac and level. Like the
 * satellite classes, its toString takes each label from a reflected field name picked by index,
 * not from a literal.
 */
package org.nordatra.geo.data.model

data class Lbs(
    val countryCode: Int,
    val operatorId: Int,
    val cellId: Int,
    val lac: Int,
    val level: Int
) {
    // Field names are taken from the compiled class at runtime
    override fun toString(): String =
        "${this::class.simpleName}(" +
            "${this::class.java.declaredFields[1].name}=$countryCode, " +
            "${this::class.java.declaredFields[4].name}=$operatorId, " +
            "${this::class.java.declaredFields[0].name}=$cellId, " +
            "${this::class.java.declaredFields[2].name}=$lac, " +
            "${this::class.java.declaredFields[3].name}=$level)"
}
