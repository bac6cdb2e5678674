/*
 * Holds one recorded snapshot of device state: battery level and charging, the current Wi-Fi
 * network and signal, a realtime flag, a list of commands and optional activity events. Its only
 * custom behaviour is a toString that writes each property as label=value, with values in
 * declaration order.
 */
package org.nordatra.geo.common.model

import java.util.Date

/**
 * Equality, hashCode, copy and componentN stay the generated data-class versions. Each label in
 * toString is fetched from declaredFields by a fixed index, so adding, removing or renaming a
 * property can change which name an index returns; update the indices with it. A null event prints
 * as null.
 */
data class Session(
    val index: Long,
    val create: Date,
    val isCharging: Boolean,
    val batteryLevel: Int,
    val wifiSsid: String,
    val wifiMac: String,
    val wifiLevel: Int,
    val isRealtime: Boolean,
    val commands: List<Command>,
    val activityRecognitionsEvent: ActivityRecognitionsEvent?,
    val activityTransitionsEvent: ActivityTransitionsEvent?
) {
    // Field names are read at runtime; the indices follow the alphabetical order of the declared fields
    override fun toString(): String = StringBuilder()
        .append(this::class.simpleName).append('(')
        .append(this::class.java.declaredFields[5].name).append('=').append(index).append(", ")
        .append(this::class.java.declaredFields[4].name).append('=').append(create).append(", ")
        .append(this::class.java.declaredFields[6].name).append('=').append(isCharging).append(", ")
        .append(this::class.java.declaredFields[2].name).append('=').append(batteryLevel).append(", ")
        .append(this::class.java.declaredFields[10].name).append('=').append(wifiSsid).append(", ")
        .append(this::class.java.declaredFields[9].name).append('=').append(wifiMac).append(", ")
        .append(this::class.java.declaredFields[8].name).append('=').append(wifiLevel).append(", ")
        .append(this::class.java.declaredFields[7].name).append('=').append(isRealtime).append(", ")
        .append(this::class.java.declaredFields[3].name).append('=').append(commands).append(", ")
        .append(this::class.java.declaredFields[0].name).append('=').append(activityRecognitionsEvent).append(", ")
        .append(this::class.java.declaredFields[1].name).append('=').append(activityTransitionsEvent).append(')')
        .toString()
}
