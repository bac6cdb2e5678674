/*
 * Reads the stored configurations once, opens the socket with their socket part, and turns each
 * socket event into storage or repository work plus at most one InnerEvent. concatMap finishes the
 * work of one event before taking the next, so stores, sends and emitted events keep the socket's
 * order. In every branch the storage step completes before the event is emitted, and a failure in
 * any step ends the whole stream. Request and ReRequest go to a ReplyInteractorImpl built from the
 * same request and geo repositories.
 */
package org.nordatra.geo.domain.live.remote

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import java.util.Date

import javax.inject.Inject

import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configurations
import org.nordatra.geo.data.model.Error
import org.nordatra.geo.data.repository.live.activity.ActivityRepository
import org.nordatra.geo.data.repository.live.battery.BatteryRepository
import org.nordatra.geo.data.repository.live.gps.GpsRepository
import org.nordatra.geo.data.repository.live.lbs.LbsRepository
import org.nordatra.geo.data.repository.live.location.LocationRepository
import org.nordatra.geo.data.repository.live.remote.RemoteEvent
import org.nordatra.geo.data.repository.live.remote.RemoteRepository
import org.nordatra.geo.data.repository.live.sensors.SensorsRepository
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository
import org.nordatra.geo.data.repository.live.wifi.WifiRepository
import org.nordatra.geo.data.repository.storage.authorisation.AuthorisationRepository
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository
import org.nordatra.geo.data.repository.storage.error.ErrorRepository
import org.nordatra.geo.data.repository.storage.geo.GeoRepository
import org.nordatra.geo.data.repository.storage.request.RequestRepository
import org.nordatra.geo.data.repository.storage.zones.ZonesRepository
import org.nordatra.geo.domain.BaseInteractor
import org.nordatra.geo.domain.model.InnerEvent
import org.nordatra.geo.domain.reply.ReplyInteractorImpl

/**
 * Gives each event of the backend socket its effect, one at a time: the stored geos and errors
 * are sent once the socket is open, new configurations are stored and handed to the live
 * repositories, new zones are stored, the push request and re-request are answered, the realtime
 * flag of the session follows LIVE_ON and LIVE_OFF, and STOP deactivates.
 */
internal class RemoteInteractorImpl @Inject constructor(
    private val remoteRepository: RemoteRepository,
    private val geoRepository: GeoRepository,
    private val errorRepository: ErrorRepository,
    private val timeoutRepository: TimeoutRepository,
    private val authorisationRepository: AuthorisationRepository,
    private val zoneRepository: ZonesRepository,
    private val configurationRepository: ConfigurationRepository,
    private val currentSessionRepository: CurrentSessionRepository,
    private val requestRepository: RequestRepository,
    private val locationRepository: LocationRepository,
    private val batteryRepository: BatteryRepository,
    private val activityRepository: ActivityRepository,
    private val gpsRepository: GpsRepository,
    private val sensorsRepository: SensorsRepository,
    private val lbsRepository: LbsRepository,
    private val wifiRepository: WifiRepository
) : BaseInteractor(), RemoteInteractor {

    /** GET_GEO and GET_RETRY are answered as the push request and re-request are. */
    private val mReplyInteractor = ReplyInteractorImpl(requestRepository, geoRepository)

    override fun toString(): String = ""

    override fun update(): Observable<InnerEvent> {
        // The configuration is read only at subscription, so the socket keeps the socket part it
        // was opened with even after a ConfigurationsChanged event.
        return configurationRepository.get()
            .flatMapObservable { configurations ->
                remoteRepository.observe(configurations.socketDataConfiguration)
            }
            .concatMap { event ->
                Logger.d().addArg(event).with(this).print()
                // The when has no else, so it compiles only while its branches cover every
                // RemoteEvent. Deactivate emits Stop only after the authorisation is cleared.
                // ConfigurationsChanged stores the configurations, then restarts the live
                // repositories, then emits NewConfigurations. An Error event becomes an Error with
                // the current date and session and no activity or battery, which is sent before
                // NewError is emitted. Request, ReRequest and the realtime events emit nothing.
                when (event) {
                    is RemoteEvent.Created -> sendOffline()
                    is RemoteEvent.Deactivate -> authorisationRepository.clear()
                        .andThen(Observable.just<InnerEvent>(InnerEvent.Stop))
                    is RemoteEvent.Request -> mReplyInteractor.request().andThen(Observable.empty())
                    is RemoteEvent.ReRequest -> mReplyInteractor.reRequest().andThen(Observable.empty())
                    is RemoteEvent.ConfigurationsChanged -> configurationRepository.set(event.configurations)
                        .andThen(changeConfigurations(event.configurations))
                        .andThen(Observable.just<InnerEvent>(InnerEvent.NewConfigurations(event.configurations)))
                    is RemoteEvent.ZoneChanged -> zoneRepository.set(event.zones)
                        .andThen(Observable.just<InnerEvent>(InnerEvent.NewZones(event.zones)))
                    is RemoteEvent.RealtimeBegin -> currentSessionRepository.setRealtime(true)
                        .andThen(Observable.empty())
                    is RemoteEvent.RealtimeEnd -> currentSessionRepository.setRealtime(false)
                        .andThen(Observable.empty())
                    is RemoteEvent.Error -> currentSessionRepository.getSession()
                        .map { session ->
                            Error(
                                create = Date(),
                                session = session,
                                activity = null,
                                battery = null,
                                geoException = event.geoException
                            )
                        }
                        .flatMapObservable { error ->
                            errorRepository.send(error)
                                .andThen(Observable.just<InnerEvent>(InnerEvent.NewError(error)))
                        }
                }
            }
    }

    /**
     * The geos and errors stored while offline go out, oldest first, within the current storage
     * limits.
     */
    private fun sendOffline(): Observable<InnerEvent> {
        // Configurations and session are read afresh at each Created event, so the storage limits
        // come from the latest stored configurations. Errors go out only after all geos were sent;
        // if sending geos fails, the errors are not sent and the stream ends.
        return configurationRepository.get()
            .zipWith(currentSessionRepository.getSession(), BiFunction { configurations: Configurations, session ->
                configurations to session
            })
            .flatMapCompletable { (configurations, session) ->
                geoRepository.sendAll(session, configurations.geoStorageConfiguration)
                    .andThen(errorRepository.sendAll(session, configurations.errorStorageConfiguration))
            }
            .andThen(Observable.empty())
    }

    /**
     * Each live repository restarts with its new part. The remote repository is left alone so
     * that the socket that brought the configuration stays open.
     */
    private fun changeConfigurations(configurations: Configurations): Completable {
        // concatArray subscribes each change after the previous one completes, in this order. If
        // one fails, the repositories after it keep their old configuration, and the failure ends
        // the stream through the ConfigurationsChanged branch.
        return Completable.concatArray(
            locationRepository.changeConfiguration(configurations.locationDataConfiguration),
            gpsRepository.changeConfiguration(configurations.gpsDataConfiguration),
            batteryRepository.changeConfiguration(configurations.batteryDataConfiguration),
            activityRepository.changeConfiguration(configurations.activityDataConfiguration),
            sensorsRepository.changeConfiguration(configurations.sensorsDataConfiguration),
            lbsRepository.changeConfiguration(configurations.lbsDataConfiguration),
            wifiRepository.changeConfiguration(configurations.wifiDataConfiguration),
            timeoutRepository.changeConfiguration(configurations.timeoutDataConfiguration)
        )
    }
}
