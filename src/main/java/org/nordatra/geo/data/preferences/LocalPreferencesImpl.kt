/*
 * Persists credentials, user id, timer UUID, scan times and a session counter in the injected
 * SharedPreferences, one key per property. Every getter reads the preferences afresh, and every
 * setter writes through edit().apply(). The user id, timer UUID and scan-time accessors pass their
 * values to the logger.
 */
package org.nordatra.geo.data.preferences

import android.content.SharedPreferences
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import org.nordatra.geo.common.logger.Logger

class LocalPreferencesImpl @Inject constructor(
    private val mSharedPreferences: SharedPreferences,
) : LocalPreferences {

    override var apiKey: String?
        get() {
            val value = mSharedPreferences.getString(FIELD_API_KEY, null)
            Logger.d().print()
            return value
        }
        set(value) {
            Logger.d().print()
            mSharedPreferences
                .edit()
                .putString(FIELD_API_KEY, value)
                .apply()
        }

    override var userToken: String?
        get() {
            val value = mSharedPreferences.getString(FIELD_USER_TOKEN, null)
            Logger.d().print()
            return value
        }
        set(value) {
            Logger.d().print()
            mSharedPreferences
                .edit()
                .putString(FIELD_USER_TOKEN, value)
                .apply()
        }

    override var userId: String?
        get() {
            val value = mSharedPreferences.getString(FIELD_USER_ID, null)
            Logger.d().setResult(value).print()
            return value
        }
        set(value) {
            Logger.d().addArg(value).print()
            mSharedPreferences
                .edit()
                .putString(FIELD_USER_ID, value)
                .apply()
        }

    override var timerUUID: UUID?
        get() {
            val uuid = mSharedPreferences.getString(FIELD_TIMER_UUID, null)
            Logger.d().setResult(uuid).print()
            // The UUID is stored in its string form; a stored string that is not a valid UUID
            // makes UUID.fromString throw IllegalArgumentException rather than return null.
            return uuid?.let { UUID.fromString(it) }
        }
        set(value) {
            Logger.d().addArg(value).print()
            mSharedPreferences
                .edit()
                .putString(FIELD_TIMER_UUID, value?.toString())
                .apply()
        }

    override var lastWifiScanTime: Date
        get() {
            // A missing key reads as 0, giving Date(0), the epoch, so a scan that never ran looks
            // older than any real one.
            val value = Date(mSharedPreferences.getLong(FIELD_LAST_WIFI_SCAN_TIME, 0))
            Logger.d().setResult(value).print()
            return value
        }
        set(value) {
            Logger.d().addArg(value).print()
            mSharedPreferences
                .edit()
                .putLong(FIELD_LAST_WIFI_SCAN_TIME, value.time)
                .apply()
        }

    override var lastLbsScanTime: Date
        get() {
            // Uses the same epoch default as the Wi-Fi scan time when the key is absent.
            val value = Date(mSharedPreferences.getLong(FIELD_LAST_LBS_SCAN_TIME, 0))
            Logger.d().setResult(value).print()
            return value
        }
        set(value) {
            Logger.d().addArg(value).print()
            mSharedPreferences
                .edit()
                .putLong(FIELD_LAST_LBS_SCAN_TIME, value.time)
                .apply()
        }

    /**
     * Synchronized so that the read, compare and increment run as one step per instance; apply()
     * updates the in-memory values at once, so the next call sees the new index.
     */
    @Synchronized
    override fun getSessionIndex(created: Date): Long {
        val lastSessionDate = mSharedPreferences.getLong(FIELD_LAST_SESSION_DATE, 0)
        val sessionIndex = mSharedPreferences.getLong(FIELD_SESSION_INDEX, 0)
        // Example: with 1000/4 stored, created 1000 returns 4, and 2000 stores 2000/5 and returns
        // 5. Calling 1000 again then gives 6, since only the last date is kept. On empty
        // preferences the first call returns 1, unless created.time is 0.
        if (lastSessionDate == created.time) return sessionIndex
        mSharedPreferences
            .edit()
            .putLong(FIELD_LAST_SESSION_DATE, created.time)
            .putLong(FIELD_SESSION_INDEX, sessionIndex + 1)
            .apply()
        return sessionIndex + 1
    }

    /**
     * Returns an empty string, so printing this object shows none of the stored values.
     */
    override fun toString(): String {
        return ""
    }

    companion object {
        /**
         * These key names identify the saved values, so renaming one leaves earlier data under the
         * old key.
         */
        private const val FIELD_API_KEY = "ApiKey"
        private const val FIELD_USER_TOKEN = "UserToken"
        private const val FIELD_USER_ID = "UserId"
        private const val FIELD_TIMER_UUID = "TimerUUID"
        private const val FIELD_LAST_WIFI_SCAN_TIME = "LastWifiScanTime"
        private const val FIELD_LAST_LBS_SCAN_TIME = "LastLbsScanTime"
        private const val FIELD_LAST_SESSION_DATE = "LastSessionDate"
        private const val FIELD_SESSION_INDEX = "SessionIndex"
    }
}
