package org.nordatra.geo.data.repository.live.battery

import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.repository.live.BaseLiveRepository

/** Repository to listen battery state via [Broadcast] */
internal abstract class BatteryRepository :
    BaseLiveRepository<Configuration.BatteryDataConfiguration, BatteryEvent>()
