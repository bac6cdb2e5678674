/*
 * Converts a list of Wi-Fi scan results into Wifi models, one per result and in the same order,
 * and marks the entries whose network name matches the current SSID.
 */
package org.nordatra.geo.common.factory

import android.net.wifi.ScanResult
import android.os.Build
import org.nordatra.geo.common.model.Wifi

internal object WifiListFactory {

    /**
     * Every result whose SSID equals currentSSID gets isConnected true, so several BSSIDs sharing
     * one network name are all marked.
     */
    fun createFromScanResults(scanResults: List<ScanResult>, currentSSID: String?): List<Wifi> {
        return scanResults.map { scanResult ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                Wifi(
                    SSID = scanResult.SSID,
                    BSSID = scanResult.BSSID,
                    capabilities = scanResult.capabilities,
                    frequency = scanResult.frequency,
                    level = scanResult.level,
                    timestamp = scanResult.timestamp,
                    isConnected = scanResult.SSID == currentSSID
                )

            } else {

                // Before API 17 the scan timestamp is not read, so timestamp stays null.
                Wifi(
                    SSID = scanResult.SSID,
                    BSSID = scanResult.BSSID,
                    capabilities = scanResult.capabilities,
                    frequency = scanResult.frequency,
                    level = scanResult.level,
                    timestamp = null,
                    isConnected = scanResult.SSID == currentSSID
                )

            }
        }
    }
}
