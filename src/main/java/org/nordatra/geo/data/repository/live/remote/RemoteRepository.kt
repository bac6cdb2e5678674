package org.nordatra.geo.data.repository.live.remote

import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.repository.live.BaseLiveRepository

/** Repository to listen the backend's commands via [SocketClient] */
internal abstract class RemoteRepository : BaseLiveRepository<Configuration.RemoteDataConfiguration, RemoteEvent>()
