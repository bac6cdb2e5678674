/*
 * Declares callbacks that are invoked when a session begins and ends.
 */
package org.nordatra.geo.api.extensions

interface SessionExtensions {
    fun onSessionBegin()
    fun onSessionEnd()
}
