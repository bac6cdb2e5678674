/*
 * Detects device brand, Huawei EMUI version and Play services availability. The EMUI checks read
 * the "ro.build.version.emui" system property through reflection, parse it into a three-number
 * version and compare it with a threshold. Any unreadable or missing part becomes 0, so the
 * version checks report false.
 */
package org.nordatra.geo.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object ManufactureUtil {

    private const val EMUI_NAME = "ro.build.version.emui"

    fun isXiaomiNoGoogleOne(): Boolean {
        // Brand match ignores case; any Xiaomi model except Mi A1, Mi A2 and Mi A2 Lite gives
        // true.
        if ("Xiaomi".equals(Build.BRAND, true)) {
            if ("Mi A2".equals(Build.MODEL, true) || "Mi A2 Lite".equals(Build.MODEL, true) || "Mi A1".equals(Build.MODEL, true)) {
                return false
            }
            return true
        }
        return false
    }

    fun isHuawei(): Boolean {
        // Compares the lowercased manufacturer, so "HUAWEI" and "Huawei" both match.
        val manufact = Build.MANUFACTURER.lowercase()
        return manufact == "huawei"
    }

    /**
     * Compares major then minor: 9.0 gives false, 9.1 and 10.0 give true.
     */
    fun isEmuiVersion9_1orAfter(): Boolean {
        val emui = getEmuiVersion()
        return when {
            emui[0] > 9 -> true
            emui[0] == 9 -> emui[1] >= 1
            else -> false
        }
    }

    /**
     * Adds the patch number: 9.1.0 gives false, 9.1.1 and 9.2.0 give true.
     */
    fun isEmuiVersion9_1_1orAfter(): Boolean {
        val emui = getEmuiVersion()
        return when {
            emui[0] > 9 -> true
            emui[0] == 9 -> when {
                emui[1] > 1 -> true
                emui[1] == 1 -> emui[2] >= 1
                else -> false
            }
            else -> false
        }
    }

    fun isEmuiVersion10orAfter(): Boolean {
        val emui = getEmuiVersion()
        return emui[0] >= 10
    }


    private fun getEmuiVersion(): IntArray {
        // "EmotionUI_9.1.1" becomes ["9", "1", "1"], then [9, 1, 1]; missing positions are padded
        // with 0.
        val version = getSystemProperty(EMUI_NAME).replace("EmotionUI_", "").trim().split(".")
        return  when {
            version.isEmpty() -> intArrayOf(0, 0, 0)
            // An empty property splits into one empty element, giving [0, 0, 0].
            version.size == 1 -> intArrayOf(version[0].toIntOrNull() ?: 0, 0, 0)
            version.size == 2 -> intArrayOf(version[0].toIntOrNull() ?: 0, version[1].toIntOrNull() ?: 0, 0)
            else ->              intArrayOf(version[0].toIntOrNull() ?: 0, version[1].toIntOrNull() ?: 0, version[2].toIntOrNull() ?: 0)
        }
    }

    @SuppressLint("PrivateApi")
    private fun getSystemProperty(key: String): String {
        var value = ""
        try {
            // Reflectively calls SystemProperties.get(key, ""); any failure leaves value empty
            // after printing the trace.
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java, String::class.java)
            value = get.invoke(c, key, "") as String
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return value
    }

    fun isPlayServicesAvailable(context: Context): Boolean {
        val googleApi = GoogleApiAvailability.getInstance()
        val result = googleApi.isGooglePlayServicesAvailable(context)
        // Any status other than SUCCESS, including one that needs an update, gives false.
        return result == ConnectionResult.SUCCESS
    }
}
