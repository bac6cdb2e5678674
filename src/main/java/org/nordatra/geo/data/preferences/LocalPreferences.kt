/*
 * Contract for locally persisted settings: credentials, user id, timer UUID, last scan times and a
 * session counter keyed by creation date.
 */
package org.nordatra.geo.data.preferences

import java.util.Date
import java.util.UUID

interface LocalPreferences {

    var apiKey: String?

    var userToken: String?

    var userId: String?

    var timerUUID: UUID?

    var lastWifiScanTime: Date

    var lastLbsScanTime: Date

    fun getSessionIndex(created: Date): Long
}
