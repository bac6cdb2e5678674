/*
 * Binds the live repository base to location configuration input and LocationEvent output.
 */
package org.nordatra.geo.data.repository.live.location

import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.repository.live.BaseLiveRepository

internal abstract class LocationRepository : BaseLiveRepository<Configuration.LocationDataConfiguration, LocationEvent>()
