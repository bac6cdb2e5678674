/*
 * Supplies an EventFrontController from six interactors: authorization plus the timer, passive,
 * zones, activity and station subscriber interactors. Unlike the command controller, it takes no
 * reply or session interactor. The module and providers are stored at construction. Each get
 * resolves all six providers in declaration order and calls the module's
 * provideEventFrontController with the results, keeping nothing between calls. The static
 * provideEventFrontController holds the null check, so it behaves the same whether reached through
 * get or called directly.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.domain.authorization.AuthorizationInteractor;
import org.nordatra.geo.domain.subscriber.activity.ActivitySubscriberInteractor;
import org.nordatra.geo.domain.subscriber.passive.PassiveSubscriberInteractor;
import org.nordatra.geo.domain.subscriber.station.StationSubscriberInteractor;
import org.nordatra.geo.domain.subscriber.timer.TimerSubscriberInteractor;
import org.nordatra.geo.domain.subscriber.zones.ZonesSubscriberInteractor;
import org.nordatra.geo.presentation.session.output.EventFrontController;

public final class PresentationModule_ProvideEventFrontControllerFactory implements Factory<EventFrontController> {
  private final PresentationModule module;

  /**
   * Only provider references are held, so no interactor is created when the factory is built;
   * lookups happen in get.
   */
  private final Provider<AuthorizationInteractor> authorizationInteractorProvider;

  private final Provider<TimerSubscriberInteractor> timerSubscriberInteractorProvider;

  private final Provider<PassiveSubscriberInteractor> passiveSubscriberInteractorProvider;

  private final Provider<ZonesSubscriberInteractor> zonesSubscriberInteractorProvider;

  private final Provider<ActivitySubscriberInteractor> activitySubscriberInteractorProvider;

  private final Provider<StationSubscriberInteractor> stationSubscriberInteractorProvider;

  /**
   * Every provider has its own generic type, so passing them in the wrong order is a compile error
   * rather than a silent swap.
   */
  public PresentationModule_ProvideEventFrontControllerFactory(PresentationModule module,
      Provider<AuthorizationInteractor> authorizationInteractorProvider,
      Provider<TimerSubscriberInteractor> timerSubscriberInteractorProvider,
      Provider<PassiveSubscriberInteractor> passiveSubscriberInteractorProvider,
      Provider<ZonesSubscriberInteractor> zonesSubscriberInteractorProvider,
      Provider<ActivitySubscriberInteractor> activitySubscriberInteractorProvider,
      Provider<StationSubscriberInteractor> stationSubscriberInteractorProvider) {
    this.module = module;
    this.authorizationInteractorProvider = authorizationInteractorProvider;
    this.timerSubscriberInteractorProvider = timerSubscriberInteractorProvider;
    this.passiveSubscriberInteractorProvider = passiveSubscriberInteractorProvider;
    this.zonesSubscriberInteractorProvider = zonesSubscriberInteractorProvider;
    this.activitySubscriberInteractorProvider = activitySubscriberInteractorProvider;
    this.stationSubscriberInteractorProvider = stationSubscriberInteractorProvider;
  }

  @Override
  public EventFrontController get() {
    // Providers are called left to right, authorization first and station last; an exception from
    // any one skips the rest and the module call.
    return provideEventFrontController(module, authorizationInteractorProvider.get(), timerSubscriberInteractorProvider.get(), passiveSubscriberInteractorProvider.get(), zonesSubscriberInteractorProvider.get(), activitySubscriberInteractorProvider.get(), stationSubscriberInteractorProvider.get());
  }

  /**
   * Static entry point that forwards its arguments unchanged to the constructor, so nothing is
   * resolved here either.
   */
  public static PresentationModule_ProvideEventFrontControllerFactory create(PresentationModule module,
      Provider<AuthorizationInteractor> authorizationInteractorProvider,
      Provider<TimerSubscriberInteractor> timerSubscriberInteractorProvider,
      Provider<PassiveSubscriberInteractor> passiveSubscriberInteractorProvider,
      Provider<ZonesSubscriberInteractor> zonesSubscriberInteractorProvider,
      Provider<ActivitySubscriberInteractor> activitySubscriberInteractorProvider,
      Provider<StationSubscriberInteractor> stationSubscriberInteractorProvider) {
    return new PresentationModule_ProvideEventFrontControllerFactory(module, authorizationInteractorProvider, timerSubscriberInteractorProvider, passiveSubscriberInteractorProvider, zonesSubscriberInteractorProvider, activitySubscriberInteractorProvider, stationSubscriberInteractorProvider);
  }

  /**
   * The parameter order mirrors the module method; code that has the interactors can call this
   * without a factory and still gets the null check.
   */
  public static EventFrontController provideEventFrontController(PresentationModule instance,
      AuthorizationInteractor authorizationInteractor,
      TimerSubscriberInteractor timerSubscriberInteractor,
      PassiveSubscriberInteractor passiveSubscriberInteractor,
      ZonesSubscriberInteractor zonesSubscriberInteractor,
      ActivitySubscriberInteractor activitySubscriberInteractor,
      StationSubscriberInteractor stationSubscriberInteractor) {
    // A null from the module becomes a NullPointerException with this message, so get never
    // returns null.
    return Preconditions.checkNotNull(instance.provideEventFrontController(authorizationInteractor, timerSubscriberInteractor, passiveSubscriberInteractor, zonesSubscriberInteractor, activitySubscriberInteractor, stationSubscriberInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
