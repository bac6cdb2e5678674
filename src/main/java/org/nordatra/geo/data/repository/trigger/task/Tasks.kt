/*
 * Enumerates five task kinds and keeps string key constants beside them in the companion object.
 */
package org.nordatra.geo.data.repository.trigger.task

internal enum class Tasks {
    ACTIVATE, DEACTIVATE, PING, REQUEST, REAL_TIME;

    /**
     * Each key is a compile-time string spelling its constant's name in PascalCase, so renaming a
     * constant does not change the stored key.
     */
    internal companion object {

        internal const val BASE_URL = "BaseUrl"

        internal const val API_KEY = "ApiKey"

        internal const val USER_TOKEN = "UserToken"

        internal const val USER_ID = "UserId"

        internal const val APP_VERSION = "AppVersion"

        internal const val REAL_TIME_ENABLED = "RealTimeEnabled"
    }
}
