/*
 * Maps Android scan results to WifiFull entries and marks an entry current when its SSID equals
 * the given one. The result timestamp is passed only on API 17 and later; older versions get null.
 */
package org.nordatra.geo.data.repository.live.wifi

import android.net.wifi.ScanResult
import android.os.Build

import org.nordatra.geo.data.model.WifiFull

object WifiListFactory {

    fun createFromScanResults(scanResults: List<ScanResult>, currentSSID: String?) =
        scanResults.map {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                WifiFull(it.SSID, it.BSSID, it.capabilities, it.frequency, it.level, it.timestamp, it.SSID == currentSSID)
            else {
                WifiFull(it.SSID, it.BSSID, it.capabilities, it.frequency, it.level, null, it.SSID == currentSSID)
            }
        }
}
