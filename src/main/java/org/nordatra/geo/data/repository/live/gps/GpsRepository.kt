package org.nordatra.geo.data.repository.live.gps

import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.repository.live.BaseLiveRepository

/** Repository to listen GPS state via [LocationManager] */
internal abstract class GpsRepository : BaseLiveRepository<Configuration.GpsDataConfiguration, GpsEvent>()
