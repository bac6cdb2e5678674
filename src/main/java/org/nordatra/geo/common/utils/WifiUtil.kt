/*
 * Reads the current Wi-Fi signal level, network name and hardware address from Android system
 * services. The level and name come straight from the connection info. When the connection info
 * reports the placeholder address, the address is looked up on the wlan0 interface first and then
 * in a sysfs file; exceptions from those lookups are logged and turned into null. Callers pass in
 * the managers, so the object keeps no state.
 */
package org.nordatra.geo.common.utils

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.text.TextUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.NetworkInterface
import java.util.Collections
import org.nordatra.geo.common.logger.Logger

object WifiUtil {

    // Placeholder MAC address reported by WifiInfo on newer Android versions
    private const val MARSHMALLOW_MAC_ADDRESS = "02:00:00:00:00:00"
    private const val FILE_ADDRESS_MAC = "/sys/class/net/wlan0/address"

    /**
     * Null when the manager has no connection info; otherwise the RSSI it reports.
     */
    fun getCurrentLevel(wifiManager: WifiManager): Int? {
        return wifiManager.connectionInfo?.rssi
    }

    fun getCurrentSsid(connectivityManager: ConnectivityManager, wifiManager: WifiManager): String? {
        val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // Only a network that reports itself connected gives a name, so a missing or disconnected
        // Wi-Fi network gives null even when connection info exists.
        if (networkInfo != null && networkInfo.isConnected) {
            val info = wifiManager.connectionInfo
            if (info != null && !TextUtils.isEmpty(info.ssid)) {

                // One trailing and one leading quote are stripped separately, so a name stored
                // with surrounding quotes, such as "Home", comes back as Home, and an unquoted
                // name passes through unchanged.
                return info.ssid
                    .replace(Regex("\"$"), "")
                    .replace(Regex("^\""), "")
            }
        }
        return null
    }

    @SuppressLint("HardwareIds")
    fun getCurrentMac(wifiManager: WifiManager): String? {
        if (!wifiManager.isWifiEnabled) return null

        val wifiInfo = wifiManager.connectionInfo
        return if (wifiInfo.macAddress == MARSHMALLOW_MAC_ADDRESS) {
            try {
                // Only a null from the interface lookup moves on to the file, so an empty string
                // from an address-less wlan0 is returned as is. The file stream is opened outside
                // the file reader's own try, so a missing file throws into this catch and gives
                // null.
                getAddressMacByInterface() ?: getAddressMacByFile(wifiManager)
            } catch (e: Exception) {
                Logger.e(e).print()
                null
            }
        } else {
            wifiInfo.macAddress
        }
    }

    /**
     * Returns empty string if wlan0 has no hardware address, or null if wlan0 is not found.
     */
    @SuppressLint("DefaultLocale")
    @Suppress("NestedBlockDepth")
    private fun getAddressMacByInterface(): String? {
        try {
            val all: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                if (nif.name.lowercase() == "wlan0") {
                    val macBytes = nif.hardwareAddress ?: return ""

                    val address = StringBuilder()
                    for (b in macBytes) {
                        // The signed byte is formatted as its unsigned hex value, so bytes 0x0A
                        // and 0xFF build "0A:FF:", and the trailing colon is removed below to give
                        // 0A:FF.
                        address.append(String.format("%02X:", b))
                    }

                    if (address.isNotEmpty()) {
                        address.deleteCharAt(address.length - 1)
                    }
                    return address.toString()
                }
            }
        } catch (e: Exception) {
            Logger.e(e).print()
        }

        return null
    }

    @Suppress("NestedBlockDepth")
    private fun getAddressMacByFile(wifiMan: WifiManager): String? {
        if (!wifiMan.isWifiEnabled) return null

        val fl = File(FILE_ADDRESS_MAC)
        val fin = FileInputStream(fl)
        var ret: String? = null
        try {
            val reader = BufferedReader(InputStreamReader(fin))
            val builder = StringBuilder()
            var line: String? = null
            // Every line is re-appended with '\n'; the result is trimmed, so it carries no newline.
            while (reader.readLine().also { line = it } != null) {
                builder.append(line).append('\n')
            }
            ret = builder.toString().trim()
        } catch (e: IOException) {
            Logger.e(e).print()
        } finally {
            try {
                fin.close()
            } catch (e: IOException) {
                Logger.e(e).print()
            }
        }
        return ret

    }
}
