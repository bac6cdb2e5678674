package org.nordatra.geo.data.network.model

/**
 * getById returns the first match, so every id must be unique.
 */
enum class SocketCommand(val id: Short) {
    START(1),
    STOP(2),
    UPDATE_CONFIGURATION ( 10),
    UPDATE_SAFE_ZONE(11),
    SET_COORDS(12),
    LIVE_ON(13),
    LIVE_OFF(14),
    GET_GEO  (15),
    GET_RETRY(16),
    COORD_NOT_CHANGED(17),
    COORD_EMPTY(18);

    companion object {
        fun getById(id: Short) = values().firstOrNull { it.id == id }
    }
}
