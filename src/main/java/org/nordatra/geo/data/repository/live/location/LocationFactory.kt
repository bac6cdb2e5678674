/*
 * Converts a platform android.location.Location into the app's Location model and tags it with the
 * given source. The branch is picked by the running SDK level, tested from newest to oldest, so a
 * device takes the first branch whose level it meets. Each older branch sets to null the fields
 * whose platform getters that level lacks. Optional values are copied only when the matching has*
 * check is true and are otherwise null.
 */
package org.nordatra.geo.data.repository.live.location

import android.os.Build
import org.nordatra.geo.data.model.Location
import org.nordatra.geo.data.model.LocationSource

object LocationFactory {

    /**
     * The Google fused repository calls this once per delivered fix, and the result depends only
     * on the input and Build.VERSION.SDK_INT. A null provider becomes an empty string in every
     * branch. For example, on API 26 a fix with speed but no speed accuracy yields speed set and
     * speedAccuracyMetersPerSecond null.
     */
    fun createLocation(location: android.location.Location, source: LocationSource): Location {
        return when {
            // >= Android 10
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                // API 29 and up reads every optional field, including elapsed realtime uncertainty
                // behind hasElapsedRealtimeUncertaintyNanos.
                Location(
                    location.latitude,
                    location.longitude,
                    location.provider ?: "",
                    location.time,
                    altitude = if (location.hasAltitude()) location.altitude else null,
                    accuracy = if (location.hasAccuracy()) location.accuracy else null,
                    bearing = if (location.hasBearing()) location.bearing else null,
                    elapsedRealtimeUncertaintyNanos = if (location.hasElapsedRealtimeUncertaintyNanos()) location.elapsedRealtimeUncertaintyNanos else null,
                    speed = if (location.hasSpeed()) location.speed else null,
                    speedAccuracyMetersPerSecond = if (location.hasSpeedAccuracy()) location.speedAccuracyMetersPerSecond else null,
                    verticalAccuracyMeters = if (location.hasVerticalAccuracy()) location.verticalAccuracyMeters else null,
                    bearingAccuracyDegrees = if (location.hasBearingAccuracy()) location.bearingAccuracyDegrees else null,
                    elapsedRealtimeNanos = location.elapsedRealtimeNanos,
                    source = source
                )
            }
            // >= Android 8
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                // API 26 to 28 is the same except that elapsedRealtimeUncertaintyNanos is null.
                // Speed, vertical and bearing accuracy are still read behind their has* checks.
                Location(
                    location.latitude,
                    location.longitude,
                    location.provider ?: "",
                    location.time,
                    altitude = if (location.hasAltitude()) location.altitude else null,
                    accuracy = if (location.hasAccuracy()) location.accuracy else null,
                    bearing = if (location.hasBearing()) location.bearing else null,
                    elapsedRealtimeUncertaintyNanos = null,
                    speed = if (location.hasSpeed()) location.speed else null,
                    speedAccuracyMetersPerSecond = if (location.hasSpeedAccuracy()) location.speedAccuracyMetersPerSecond else null,
                    verticalAccuracyMeters = if (location.hasVerticalAccuracy()) location.verticalAccuracyMeters else null,
                    bearingAccuracyDegrees = if (location.hasBearingAccuracy()) location.bearingAccuracyDegrees else null,
                    elapsedRealtimeNanos = location.elapsedRealtimeNanos,
                    source = source
                )
            }
            // >= Android 4.2
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 -> {
                // API 17 to 25 also sets the three accuracy extras to null. elapsedRealtimeNanos
                // is still copied, with no has* check.
                Location(
                    location.latitude,
                    location.longitude,
                    location.provider ?: "",
                    location.time,
                    altitude = if (location.hasAltitude()) location.altitude else null,
                    accuracy = if (location.hasAccuracy()) location.accuracy else null,
                    bearing = if (location.hasBearing()) location.bearing else null,
                    elapsedRealtimeUncertaintyNanos = null,
                    speed = if (location.hasSpeed()) location.speed else null,
                    speedAccuracyMetersPerSecond = null,
                    verticalAccuracyMeters = null,
                    bearingAccuracyDegrees = null,
                    elapsedRealtimeNanos = location.elapsedRealtimeNanos,
                    source = source
                )
            }
            else -> {
                // Below API 17 elapsedRealtimeNanos is null as well. This leaves coordinates,
                // provider and time, plus the has*-guarded altitude, accuracy, bearing and speed.
                Location(
                    location.latitude,
                    location.longitude,
                    location.provider ?: "",
                    location.time,
                    altitude = if (location.hasAltitude()) location.altitude else null,
                    accuracy = if (location.hasAccuracy()) location.accuracy else null,
                    bearing = if (location.hasBearing()) location.bearing else null,
                    elapsedRealtimeUncertaintyNanos = null,
                    speed = if (location.hasSpeed()) location.speed else null,
                    speedAccuracyMetersPerSecond = null,
                    verticalAccuracyMeters = null,
                    bearingAccuracyDegrees = null,
                    elapsedRealtimeNanos = null,
                    source = source
                )
            }
        }
    }

}
