package org.nordatra.geo.data.repository.live.lbs

import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.repository.live.BaseLiveRepository

/** Repository to listen cell towers via [TelephonyManager] */
internal abstract class LbsRepository : BaseLiveRepository<Configuration.LbsDataConfiguration, LbssEvent>()
