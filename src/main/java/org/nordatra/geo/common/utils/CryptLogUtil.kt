/*
 * crypt hands back the given string unchanged.
 */
package org.nordatra.geo.common.utils

object CryptLogUtil {

    fun crypt(string: String): String {
        return string
    }
}
