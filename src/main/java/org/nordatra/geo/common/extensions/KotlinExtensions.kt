/*
 * Reads big-endian integers from a byte array, masking each byte to 0..255 before shifting so sign
 * bits never spread upward.
 */
package org.nordatra.geo.common.extensions

/**
 * For bytes 0x12 and 0xFF the result is 0x12FF; index + 1 must be within the array.
 */
fun ByteArray.getShortAt(index: Int): Short = (((this[index].toInt() and 0xFF) shl 8) or (this[index + 1].toInt() and 0xFF)).toShort()

fun ByteArray.getLongAt(index: Int): Long = ((this[index].toLong() and 0xFF) shl 56) or
        ((this[index + 1].toLong() and 0xFF) shl 48) or
        ((this[index + 2].toLong() and 0xFF) shl 40) or
        ((this[index + 3].toLong() and 0xFF) shl 32) or
        ((this[index + 4].toLong() and 0xFF) shl 24) or
        ((this[index + 5].toLong() and 0xFF) shl 16) or
        ((this[index + 6].toLong() and 0xFF) shl 8) or
        (this[index + 7].toLong() and 0xFF)
