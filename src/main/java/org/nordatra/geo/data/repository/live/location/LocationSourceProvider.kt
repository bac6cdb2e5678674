/*
 * Contract each location source meets: start begins delivering fixes to a Callback and stop ends
 * them, either signalling failure with GeoException; start needs coarse or fine location
 * permission.
 */
package org.nordatra.geo.data.repository.live.location

import android.Manifest

import androidx.annotation.RequiresPermission

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.model.Configuration.LocationDataConfiguration
import org.nordatra.geo.data.model.Location

interface LocationSourceProvider {
    interface Callback {
        fun onLocation(location: Location)
    }

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    @Throws(GeoException::class)
    fun start(configuration: LocationDataConfiguration)

    @Throws(GeoException::class)
    fun stop()
}
