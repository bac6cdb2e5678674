package org.nordatra.geo.data.network.model

import android.os.Build
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicInteger

data class SocketData(
    val payload: ByteArray? = null,
    val headerLength: Short = HEADER_SIZE,
    val commandId: SocketCommand = SocketCommand.SET_COORDS,
    val commandStatus: Short = 0,
    val sequenceNumber: Short = createSequenceNumber(),
    val optional1: Long = 0,
    val optional2: Long = 0,
    val optional3: Long = 0
) {
    override fun toString(): String {
        return ""
    }

    fun toByteArray(): ByteArray {
        // ByteBuffer is big-endian by default, so every field goes out most significant byte
        // first.
        val byteBuffer = ByteBuffer.allocate(HEADER_SIZE + (payload?.size ?: 0))

        byteBuffer.position(0)
        byteBuffer.putShort(headerLength) //0
        byteBuffer.putShort(commandId.id) //2
        byteBuffer.putShort(commandStatus) //4
        byteBuffer.putShort(sequenceNumber) //6
        byteBuffer.putLong(optional1) //8
        byteBuffer.putLong(optional2) //16
        byteBuffer.putLong(optional3) //24

        payload?.let {
            byteBuffer.put(it)
        }

        return byteBuffer.array()
    }

    companion object {
        private const val HEADER_SIZE: Short = 32
        private val COUNTER = AtomicInteger()

        // Returns the next sequence number, wrapping to 0 after 32767
        private fun createSequenceNumber(): Short {
            // getAndUpdate needs API 24, so older devices take the locked branch instead.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Wrapping at 32767, the Short maximum, keeps toShort from going negative: 32767
                // is returned, and the next call gets 0.
                COUNTER.getAndUpdate { if (it == Short.MAX_VALUE.toInt()) 0 else it + 1 }
            } else {
                // This lock only orders callers inside this branch.
                synchronized(COUNTER) {
                    COUNTER.getAndIncrement().apply {
                        if (this == Short.MAX_VALUE.toInt()) {
                            COUNTER.set(0)
                        }
                    }
                }
            }.toShort()
        }
    }
}
