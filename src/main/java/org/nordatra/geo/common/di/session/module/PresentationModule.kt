/*
 * Assembles the session's presentation objects from domain interactors: a command front
 * controller, an event front controller, a live facade and a StartedJobs holder. Through includes
 * it chains DomainModule and, transitively, DataStorageModule, so one installation wires all three
 * layers. Because every provider is session-scoped, both front controllers receive the very same
 * subscriber interactor instances. Any state held inside those interactors is therefore shared
 * between the command and event paths.
 */
package org.nordatra.geo.common.di.session.module

import dagger.Module
import dagger.Provides
import org.nordatra.geo.common.di.session.SessionScope
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.domain.authorization.AuthorizationInteractor
import org.nordatra.geo.domain.live.location.LocationInteractor
import org.nordatra.geo.domain.live.locator.LocatorGeoInteractor
import org.nordatra.geo.domain.live.remote.RemoteInteractor
import org.nordatra.geo.domain.live.timeout.TimeoutInteractor
import org.nordatra.geo.domain.reply.ReplyInteractor
import org.nordatra.geo.domain.session.SessionInteractor
import org.nordatra.geo.domain.subscriber.activity.ActivitySubscriberInteractor
import org.nordatra.geo.domain.subscriber.passive.PassiveSubscriberInteractor
import org.nordatra.geo.domain.subscriber.station.StationSubscriberInteractor
import org.nordatra.geo.domain.subscriber.timer.TimerSubscriberInteractor
import org.nordatra.geo.domain.subscriber.zones.ZonesSubscriberInteractor
import org.nordatra.geo.presentation.session.StartedJobs
import org.nordatra.geo.presentation.session.input.CommandFrontController
import org.nordatra.geo.presentation.session.input.CommandFrontControllerImpl
import org.nordatra.geo.presentation.session.live.LiveFacade
import org.nordatra.geo.presentation.session.live.LiveFacadeImpl
import org.nordatra.geo.presentation.session.output.EventFrontController
import org.nordatra.geo.presentation.session.output.EventFrontControllerImpl

@Module(
    includes = [
        DomainModule::class
    ]
)
internal class PresentationModule {

    @Provides
    @SessionScope
    fun provideCommandFrontController(
        replyInteractor: ReplyInteractor,
        authorizationInteractor: AuthorizationInteractor,
        sessionInteractor: SessionInteractor,
        timerSubscriberInteractor: TimerSubscriberInteractor,
        passiveSubscriberInteractor: PassiveSubscriberInteractor,
        zonesSubscriberInteractor: ZonesSubscriberInteractor,
        activitySubscriberInteractor: ActivitySubscriberInteractor,
        stationSubscriberInteractor: StationSubscriberInteractor
    ): CommandFrontController {
        // All eight arguments are positional, and each has a distinct interface type, so a reorder
        // would not compile. AuthorizationInteractor is resolved from the component, since
        // DomainModule does not provide it.
        return CommandFrontControllerImpl(
            replyInteractor,
            authorizationInteractor,
            sessionInteractor,
            timerSubscriberInteractor,
            passiveSubscriberInteractor,
            zonesSubscriberInteractor,
            activitySubscriberInteractor,
            stationSubscriberInteractor
        )
    }

    /**
     * This combines the four interactors from the live packages. Each is a session singleton, so
     * the facade shares them with any other consumer in the same component.
     */
    @SessionScope
    @Provides
    fun provideLiveFacade(
        remoteInteractor: RemoteInteractor,
        locationInteractor: LocationInteractor,
        locatorGeoInteractor: LocatorGeoInteractor,
        timeoutInteractor: TimeoutInteractor
    ): LiveFacade {
        return LiveFacadeImpl(
            remoteInteractor,
            locationInteractor,
            locatorGeoInteractor,
            timeoutInteractor
        )
    }

    @SessionScope
    @Provides
    fun provideEventFrontController(
        authorizationInteractor: AuthorizationInteractor,
        timerSubscriberInteractor: TimerSubscriberInteractor,
        passiveSubscriberInteractor: PassiveSubscriberInteractor,
        zonesSubscriberInteractor: ZonesSubscriberInteractor,
        activitySubscriberInteractor: ActivitySubscriberInteractor,
        stationSubscriberInteractor: StationSubscriberInteractor
    ): EventFrontController {
        // This takes the same subscriber interactors as the command controller, minus reply and
        // session, in the same relative order.
        return EventFrontControllerImpl(
            authorizationInteractor,
            timerSubscriberInteractor,
            passiveSubscriberInteractor,
            zonesSubscriberInteractor,
            activitySubscriberInteractor,
            stationSubscriberInteractor
        )
    }

    /**
     * The provider is expression-bodied and yields one StartedJobs per session component, so every
     * class injecting it sees the same object.
     */
    @SessionScope
    @Provides
    fun provideStartedJobs() = StartedJobs()

    /**
     * This is the same construction-time log call as in the other session modules.
     */
    init {
        Logger.d().print()
    }

}
