package org.nordatra.geo.api.model

/**
 * value is the integer form used internally; keep values unique, since getState returns the first
 * match.
 */
enum class GeoPlatformState(internal val value: Int) {

    /**
     * State describing that the geo platform is activated
     */
    ACTIVATED(value = 1),

    /**
     * State describing that the geo platform is deactivated.
     */
    DEACTIVATED(value = 2),

    /**
     * State describing that the geo platform is activated to another url.
     */
    ACTIVATED_TO_ANOTHER_URL(value = 3),

    /**
     * State describing that the geo platform is activated to another user id.
     */
    ACTIVATED_TO_ANOTHER_USER_ID(value = 4),

    /**
     * State describing that the geo platform is in an error mode.
     */
    ERROR(value = 5);

    companion object {
        /**
         * Maps an integer back to its state; any value matching no constant, such as 0 or 6,
         * yields ERROR.
         */
        internal fun getState(value: Int): GeoPlatformState =
            values().firstOrNull { it.value == value } ?: ERROR
    }
}
