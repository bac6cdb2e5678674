/*
 * Supplies EventFrontControllerImpl instances to Dagger from one authorization interactor and five
 * subscriber interactors: timer, passive, zones, activity and station. The six providers are
 * captured once when the factory is built. Every get() then pulls an instance from each provider
 * and hands them, in constructor order, to newInstance, which invokes the EventFrontControllerImpl
 * constructor. create builds the factory from the same six providers, and newInstance can be used
 * alone when the dependencies are already at hand. The only state is the six final provider
 * fields, so one factory can serve any number of get() calls.
 */
package org.nordatra.geo.presentation.session.output;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.domain.authorization.AuthorizationInteractor;
import org.nordatra.geo.domain.subscriber.activity.ActivitySubscriberInteractor;
import org.nordatra.geo.domain.subscriber.passive.PassiveSubscriberInteractor;
import org.nordatra.geo.domain.subscriber.station.StationSubscriberInteractor;
import org.nordatra.geo.domain.subscriber.timer.TimerSubscriberInteractor;
import org.nordatra.geo.domain.subscriber.zones.ZonesSubscriberInteractor;

public final class EventFrontControllerImpl_Factory implements Factory<EventFrontControllerImpl> {
  /**
   * Field order follows the parameter order of the EventFrontControllerImpl constructor, which
   * takes the authorization interactor first and the station subscriber last.
   */
  private final Provider<AuthorizationInteractor> mAuthorizationInteractorProvider;

  private final Provider<TimerSubscriberInteractor> mTimerSubscriberInteractorProvider;

  private final Provider<PassiveSubscriberInteractor> mPassiveSubscriberInteractorProvider;

  private final Provider<ZonesSubscriberInteractor> mZonesSubscriberInteractorProvider;

  private final Provider<ActivitySubscriberInteractor> mActivitySubscriberInteractorProvider;

  private final Provider<StationSubscriberInteractor> mStationSubscriberInteractorProvider;

  /**
   * Only stores the providers without calling them, so building the factory never constructs an
   * interactor; that happens only inside get().
   */
  public EventFrontControllerImpl_Factory(
      Provider<AuthorizationInteractor> mAuthorizationInteractorProvider,
      Provider<TimerSubscriberInteractor> mTimerSubscriberInteractorProvider,
      Provider<PassiveSubscriberInteractor> mPassiveSubscriberInteractorProvider,
      Provider<ZonesSubscriberInteractor> mZonesSubscriberInteractorProvider,
      Provider<ActivitySubscriberInteractor> mActivitySubscriberInteractorProvider,
      Provider<StationSubscriberInteractor> mStationSubscriberInteractorProvider) {
    this.mAuthorizationInteractorProvider = mAuthorizationInteractorProvider;
    this.mTimerSubscriberInteractorProvider = mTimerSubscriberInteractorProvider;
    this.mPassiveSubscriberInteractorProvider = mPassiveSubscriberInteractorProvider;
    this.mZonesSubscriberInteractorProvider = mZonesSubscriberInteractorProvider;
    this.mActivitySubscriberInteractorProvider = mActivitySubscriberInteractorProvider;
    this.mStationSubscriberInteractorProvider = mStationSubscriberInteractorProvider;
  }

  @Override
  public EventFrontControllerImpl get() {
    // Each provider is asked once per call, so a provider that returns new objects gives each
    // controller its own interactors, while one that returns a shared instance makes controllers
    // share it.
    return newInstance(mAuthorizationInteractorProvider.get(), mTimerSubscriberInteractorProvider.get(), mPassiveSubscriberInteractorProvider.get(), mZonesSubscriberInteractorProvider.get(), mActivitySubscriberInteractorProvider.get(), mStationSubscriberInteractorProvider.get());
  }

  /**
   * Static counterpart of the constructor that adds no checks, so a null provider shows up only
   * later as a NullPointerException when get() calls it.
   */
  public static EventFrontControllerImpl_Factory create(
      Provider<AuthorizationInteractor> mAuthorizationInteractorProvider,
      Provider<TimerSubscriberInteractor> mTimerSubscriberInteractorProvider,
      Provider<PassiveSubscriberInteractor> mPassiveSubscriberInteractorProvider,
      Provider<ZonesSubscriberInteractor> mZonesSubscriberInteractorProvider,
      Provider<ActivitySubscriberInteractor> mActivitySubscriberInteractorProvider,
      Provider<StationSubscriberInteractor> mStationSubscriberInteractorProvider) {
    return new EventFrontControllerImpl_Factory(mAuthorizationInteractorProvider, mTimerSubscriberInteractorProvider, mPassiveSubscriberInteractorProvider, mZonesSubscriberInteractorProvider, mActivitySubscriberInteractorProvider, mStationSubscriberInteractorProvider);
  }

  /**
   * Creates the controller from ready-made interactors, bypassing the providers entirely; get()
   * delegates here so both paths build it the same way.
   */
  public static EventFrontControllerImpl newInstance(
      AuthorizationInteractor mAuthorizationInteractor,
      TimerSubscriberInteractor mTimerSubscriberInteractor,
      PassiveSubscriberInteractor mPassiveSubscriberInteractor,
      ZonesSubscriberInteractor mZonesSubscriberInteractor,
      ActivitySubscriberInteractor mActivitySubscriberInteractor,
      StationSubscriberInteractor mStationSubscriberInteractor) {
    return new EventFrontControllerImpl(mAuthorizationInteractor, mTimerSubscriberInteractor, mPassiveSubscriberInteractor, mZonesSubscriberInteractor, mActivitySubscriberInteractor, mStationSubscriberInteractor);
  }
}
