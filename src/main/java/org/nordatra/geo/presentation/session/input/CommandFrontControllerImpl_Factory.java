/*
 * Produces CommandFrontControllerImpl objects by pulling eight interactors from the providers it
 * holds and handing them to the controller's constructor. The interactors cover replies,
 * authorization, sessions, and timer, passive, zones, activity and station subscribers. get
 * resolves all eight on each call and delegates to newInstance. create and the constructor only
 * store the providers, so nothing is resolved until get is called. newInstance lets a caller that
 * already has the eight interactors build a controller with no providers involved.
 */
package org.nordatra.geo.presentation.session.input;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.domain.authorization.AuthorizationInteractor;
import org.nordatra.geo.domain.reply.ReplyInteractor;
import org.nordatra.geo.domain.session.SessionInteractor;
import org.nordatra.geo.domain.subscriber.activity.ActivitySubscriberInteractor;
import org.nordatra.geo.domain.subscriber.passive.PassiveSubscriberInteractor;
import org.nordatra.geo.domain.subscriber.station.StationSubscriberInteractor;
import org.nordatra.geo.domain.subscriber.timer.TimerSubscriberInteractor;
import org.nordatra.geo.domain.subscriber.zones.ZonesSubscriberInteractor;

public final class CommandFrontControllerImpl_Factory implements Factory<CommandFrontControllerImpl> {
  private final Provider<ReplyInteractor> mReplyInteractorProvider;

  private final Provider<AuthorizationInteractor> mAuthorizationInteractorProvider;

  private final Provider<SessionInteractor> mSessionInteractorProvider;

  private final Provider<TimerSubscriberInteractor> mTimerSubscriberInteractorProvider;

  private final Provider<PassiveSubscriberInteractor> mPassiveSubscriberInteractorProvider;

  private final Provider<ZonesSubscriberInteractor> mZonesSubscriberInteractorProvider;

  private final Provider<ActivitySubscriberInteractor> mActivitySubscriberInteractorProvider;

  private final Provider<StationSubscriberInteractor> mStationSubscriberInteractorProvider;

  /**
   * Keeps the providers in the same order the controller's constructor expects its interactors,
   * and resolves none of them here.
   */
  public CommandFrontControllerImpl_Factory(Provider<ReplyInteractor> mReplyInteractorProvider,
      Provider<AuthorizationInteractor> mAuthorizationInteractorProvider,
      Provider<SessionInteractor> mSessionInteractorProvider,
      Provider<TimerSubscriberInteractor> mTimerSubscriberInteractorProvider,
      Provider<PassiveSubscriberInteractor> mPassiveSubscriberInteractorProvider,
      Provider<ZonesSubscriberInteractor> mZonesSubscriberInteractorProvider,
      Provider<ActivitySubscriberInteractor> mActivitySubscriberInteractorProvider,
      Provider<StationSubscriberInteractor> mStationSubscriberInteractorProvider) {
    this.mReplyInteractorProvider = mReplyInteractorProvider;
    this.mAuthorizationInteractorProvider = mAuthorizationInteractorProvider;
    this.mSessionInteractorProvider = mSessionInteractorProvider;
    this.mTimerSubscriberInteractorProvider = mTimerSubscriberInteractorProvider;
    this.mPassiveSubscriberInteractorProvider = mPassiveSubscriberInteractorProvider;
    this.mZonesSubscriberInteractorProvider = mZonesSubscriberInteractorProvider;
    this.mActivitySubscriberInteractorProvider = mActivitySubscriberInteractorProvider;
    this.mStationSubscriberInteractorProvider = mStationSubscriberInteractorProvider;
  }

  @Override
  public CommandFrontControllerImpl get() {
    // Java evaluates the arguments left to right, so the providers are queried from reply through
    // station on every call. Each call builds a new controller, while whether the interactors
    // inside are shared depends on the providers. A failing get stops the call before any
    // controller is constructed.
    return newInstance(mReplyInteractorProvider.get(), mAuthorizationInteractorProvider.get(), mSessionInteractorProvider.get(), mTimerSubscriberInteractorProvider.get(), mPassiveSubscriberInteractorProvider.get(), mZonesSubscriberInteractorProvider.get(), mActivitySubscriberInteractorProvider.get(), mStationSubscriberInteractorProvider.get());
  }

  /**
   * Same as the constructor, exposed as a static entry point with an identical argument order.
   */
  public static CommandFrontControllerImpl_Factory create(
      Provider<ReplyInteractor> mReplyInteractorProvider,
      Provider<AuthorizationInteractor> mAuthorizationInteractorProvider,
      Provider<SessionInteractor> mSessionInteractorProvider,
      Provider<TimerSubscriberInteractor> mTimerSubscriberInteractorProvider,
      Provider<PassiveSubscriberInteractor> mPassiveSubscriberInteractorProvider,
      Provider<ZonesSubscriberInteractor> mZonesSubscriberInteractorProvider,
      Provider<ActivitySubscriberInteractor> mActivitySubscriberInteractorProvider,
      Provider<StationSubscriberInteractor> mStationSubscriberInteractorProvider) {
    return new CommandFrontControllerImpl_Factory(mReplyInteractorProvider, mAuthorizationInteractorProvider, mSessionInteractorProvider, mTimerSubscriberInteractorProvider, mPassiveSubscriberInteractorProvider, mZonesSubscriberInteractorProvider, mActivitySubscriberInteractorProvider, mStationSubscriberInteractorProvider);
  }

  /**
   * The parameter order must stay aligned with CommandFrontControllerImpl's constructor. Since
   * each parameter has a distinct interface type, a mismatch shows up at compile time rather than
   * as a silently miswired controller.
   */
  public static CommandFrontControllerImpl newInstance(ReplyInteractor mReplyInteractor,
      AuthorizationInteractor mAuthorizationInteractor, SessionInteractor mSessionInteractor,
      TimerSubscriberInteractor mTimerSubscriberInteractor,
      PassiveSubscriberInteractor mPassiveSubscriberInteractor,
      ZonesSubscriberInteractor mZonesSubscriberInteractor,
      ActivitySubscriberInteractor mActivitySubscriberInteractor,
      StationSubscriberInteractor mStationSubscriberInteractor) {
    // Passes every argument through unchanged, so any null given here reaches the controller's
    // constructor as is.
    return new CommandFrontControllerImpl(mReplyInteractor, mAuthorizationInteractor, mSessionInteractor, mTimerSubscriberInteractor, mPassiveSubscriberInteractor, mZonesSubscriberInteractor, mActivitySubscriberInteractor, mStationSubscriberInteractor);
  }
}
