/*
 * Implements GeoExtensions with no effect: extendGeo leaves the location unchanged, and
 * mapExtensions always returns an empty list.
 */
package org.nordatra.geo.api.extensions

import com.google.protobuf.MessageLite
import org.nordatra.geo.data.model.SendGeoLocation

internal class EmptyGeoExtensions : GeoExtensions {
    override fun extendGeo(sendGeoLocation: SendGeoLocation) { }
    override fun mapExtensions(sendGeoLocation: SendGeoLocation): List<MessageLite> = emptyList()
}
