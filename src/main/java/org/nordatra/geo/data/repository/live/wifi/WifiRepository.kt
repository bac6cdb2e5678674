/*
 * Live repository contract that is configured by a Wi-Fi data configuration and emits WifisEvent
 * values, plus a one-shot Single for the currently connected network.
 */
package org.nordatra.geo.data.repository.live.wifi

import io.reactivex.Single

import org.nordatra.geo.common.Container
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Wifi
import org.nordatra.geo.data.repository.live.BaseLiveRepository

internal abstract class WifiRepository : BaseLiveRepository<Configuration.WifiDataConfiguration, WifisEvent>() {
	abstract fun getCurrentWifi(): Single<Container<Wifi?>>
}
