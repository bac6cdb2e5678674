/*
 * Implements SessionExtensions so that session begin and end callbacks do nothing.
 */
package org.nordatra.geo.api.extensions

internal class EmptySessionExtensions : SessionExtensions {
    override fun onSessionBegin() { }
    override fun onSessionEnd() { }
}
