package org.nordatra.geo.data.network.factory

import geoproto.Coords
import org.nordatra.geo.data.model.Geo
import org.nordatra.geo.api.extensions.GeoExtensions
import org.nordatra.geo.data.model.Error
import org.nordatra.geo.data.model.SendGeoLocation

internal object CoordsFactory {

    fun createCoords(
        isOnline: Boolean,
        vararg geos: Geo
    ): Coords {
        // The proto flag is the inverse of isOnline, so isOnline = true sends false. An empty
        // vararg builds Coords with no entries.
        return Coords
            .newBuilder()
            .setIsOfline(isOnline.not())
            .addAllCoord(
                geos.map {
                    // This when must stay exhaustive, so every new Geo subtype needs its own
                    // branch here.
                    when (it) {
                        is Geo.LbsLocatorLocationGeo -> CoordFactory.createCoord(it)
                        is Geo.LbsLocatorErrorGeo -> CoordFactory.createCoord(it)
                        is Geo.WifiLocatorLocationGeo -> CoordFactory.createCoord(it)
                        is Geo.WifiLocatorErrorGeo -> CoordFactory.createCoord(it)
                    }
                }
            )
            .build()
    }

    fun createCoords(
        isOnline: Boolean,
        vararg errors: Error
    ): Coords {
        return Coords
            .newBuilder()
            .setIsOfline(isOnline.not())
            .addAllCoord(
                errors.map {
                    CoordFactory.createCoord(it)
                }
            )
            .build()
    }

    fun createCoords(
        geoExtensions: GeoExtensions,
        isOnline: Boolean,
        vararg sendGeoLocations: SendGeoLocation
    ) : Coords {
        return Coords
            .newBuilder()
            .setIsOfline(isOnline.not())
            .addAllCoord(
                sendGeoLocations.map {
                    CoordFactory.createCoord(it, geoExtensions)
                }
            )
            .build()
    }
}
