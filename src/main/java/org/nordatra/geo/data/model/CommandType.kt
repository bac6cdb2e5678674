/*
 * Pairs each command kind with a fixed integer code that differs from its ordinal: 8 is skipped
 * and REALTIME(15) comes last.
 */
package org.nordatra.geo.data.model

enum class CommandType(val value: Int) {
    ACTIVATE(1),
    DEACTIVATE(2),
    PING(3),
    REQUEST(4),
    TIMER(5),
    BOOT(6),
    ACTIVITY(7),
    ZONE(9),
    STATION(10),
    PASSIVE(11),
    PUSH_REQUEST(12),
    PUSH_REREQUEST(13),
    PUSH_START_REALTIME(14),
    PUSH_STOP_REALTIME(16),
    REALTIME(15)
}
