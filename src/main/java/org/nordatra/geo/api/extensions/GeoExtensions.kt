/*
 * Declares hooks that can change an outgoing SendGeoLocation and map it to extra protobuf
 * messages.
 */
package org.nordatra.geo.api.extensions

import com.google.protobuf.MessageLite
import org.nordatra.geo.data.model.SendGeoLocation

interface GeoExtensions {
    fun extendGeo(sendGeoLocation: SendGeoLocation)
    fun mapExtensions(sendGeoLocation: SendGeoLocation): List<MessageLite>
}
