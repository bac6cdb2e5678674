package org.nordatra.geo.data.network.factory

import org.nordatra.geo.common.extensions.getLongAt
import org.nordatra.geo.common.extensions.getShortAt
import org.nordatra.geo.data.network.model.SocketCommand
import org.nordatra.geo.data.network.model.SocketData

internal object SocketDataFactory {

    private const val HEADER_FIELDS_SIZE = 32

    fun createSocketData(byteArray: ByteArray) : SocketData {
        // The last header field is read at offset 24 as a Long and ends at byte 31, so shorter
        // frames cannot be parsed.
        require(byteArray.size >= HEADER_FIELDS_SIZE) { "Socket frame is shorter than its header: ${byteArray.size}" }

        val headerLength = byteArray.getShortAt(0)
        // When headerLength equals the frame size, the payload is an empty array.
        require(headerLength >= 0 && headerLength <= byteArray.size) { "Invalid socket header length: $headerLength" }
        val payload = byteArray.copyOfRange(headerLength.toInt(), byteArray.size)

        val rawCommandId = byteArray.getShortAt(2)
        // Unknown ids throw IllegalArgumentException, the same type require throws, so callers see
        // one failure type.
        val commandId = SocketCommand.getById(rawCommandId)
            ?: throw IllegalArgumentException("Unknown socket command: $rawCommandId")
        // These offsets match the order written by SocketData.toByteArray.
        val commandStatus = byteArray.getShortAt(4)
        val sequenceNumber = byteArray.getShortAt(6)
        val optional1 = byteArray.getLongAt(8)
        val optional2 = byteArray.getLongAt(16)
        val optional3 = byteArray.getLongAt(24)

        return SocketData(
            payload,
            headerLength,
            commandId,
            commandStatus,
            sequenceNumber,
            optional1,
            optional2,
            optional3
        )
    }
}
