/*
 * Fixes the live repository base to sensors configuration input and SensorsEvent output.
 */
package org.nordatra.geo.data.repository.live.sensors

import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.repository.live.BaseLiveRepository

internal abstract class SensorsRepository : BaseLiveRepository<Configuration.SensorsDataConfiguration, SensorsEvent>()
