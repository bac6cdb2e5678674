/*
 * Names the backend that produced a Location fix.
 */
package org.nordatra.geo.data.model

enum class LocationSource {
    GOOGLE_FUSED,
    HUAWEI_FUSED,
    LOCATION_MANAGER
}
