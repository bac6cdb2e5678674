/*
 * Supplies a CommandFrontController built from eight interactors: reply, authorization and
 * session, plus the timer, passive, zones, activity and station subscriber interactors. The
 * constructor and create only store the module and the eight providers. get resolves every
 * provider in declaration order and passes the results, in the same order, to the module's
 * provideCommandFrontController. No result is kept here, so each get resolves all eight providers
 * and calls the module again. The static provideCommandFrontController applies the null check and
 * can be used directly by code that already holds the interactors.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.domain.authorization.AuthorizationInteractor;
import org.nordatra.geo.domain.reply.ReplyInteractor;
import org.nordatra.geo.domain.session.SessionInteractor;
import org.nordatra.geo.domain.subscriber.activity.ActivitySubscriberInteractor;
import org.nordatra.geo.domain.subscriber.passive.PassiveSubscriberInteractor;
import org.nordatra.geo.domain.subscriber.station.StationSubscriberInteractor;
import org.nordatra.geo.domain.subscriber.timer.TimerSubscriberInteractor;
import org.nordatra.geo.domain.subscriber.zones.ZonesSubscriberInteractor;
import org.nordatra.geo.presentation.session.input.CommandFrontController;

public final class PresentationModule_ProvideCommandFrontControllerFactory implements Factory<CommandFrontController> {
  private final PresentationModule module;

  /**
   * Holding providers instead of instances defers each lookup to get, so building this factory
   * does not create any interactor.
   */
  private final Provider<ReplyInteractor> replyInteractorProvider;

  private final Provider<AuthorizationInteractor> authorizationInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<TimerSubscriberInteractor> timerSubscriberInteractorProvider;

  private final Provider<PassiveSubscriberInteractor> passiveSubscriberInteractorProvider;

  private final Provider<ZonesSubscriberInteractor> zonesSubscriberInteractorProvider;

  private final Provider<ActivitySubscriberInteractor> activitySubscriberInteractorProvider;

  private final Provider<StationSubscriberInteractor> stationSubscriberInteractorProvider;

  /**
   * Each provider parameter has its own generic type, so a misordered argument fails to compile
   * rather than silently swapping dependencies.
   */
  public PresentationModule_ProvideCommandFrontControllerFactory(PresentationModule module,
      Provider<ReplyInteractor> replyInteractorProvider,
      Provider<AuthorizationInteractor> authorizationInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<TimerSubscriberInteractor> timerSubscriberInteractorProvider,
      Provider<PassiveSubscriberInteractor> passiveSubscriberInteractorProvider,
      Provider<ZonesSubscriberInteractor> zonesSubscriberInteractorProvider,
      Provider<ActivitySubscriberInteractor> activitySubscriberInteractorProvider,
      Provider<StationSubscriberInteractor> stationSubscriberInteractorProvider) {
    this.module = module;
    this.replyInteractorProvider = replyInteractorProvider;
    this.authorizationInteractorProvider = authorizationInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.timerSubscriberInteractorProvider = timerSubscriberInteractorProvider;
    this.passiveSubscriberInteractorProvider = passiveSubscriberInteractorProvider;
    this.zonesSubscriberInteractorProvider = zonesSubscriberInteractorProvider;
    this.activitySubscriberInteractorProvider = activitySubscriberInteractorProvider;
    this.stationSubscriberInteractorProvider = stationSubscriberInteractorProvider;
  }

  @Override
  public CommandFrontController get() {
    // Arguments are evaluated left to right, so the reply provider is asked first and the station
    // provider last; if any provider throws, the ones after it are not asked and the module method
    // is never called.
    return provideCommandFrontController(module, replyInteractorProvider.get(), authorizationInteractorProvider.get(), sessionInteractorProvider.get(), timerSubscriberInteractorProvider.get(), passiveSubscriberInteractorProvider.get(), zonesSubscriberInteractorProvider.get(), activitySubscriberInteractorProvider.get(), stationSubscriberInteractorProvider.get());
  }

  /**
   * Only forwards its arguments unchanged to the constructor, so the same ordering and laziness
   * apply.
   */
  public static PresentationModule_ProvideCommandFrontControllerFactory create(PresentationModule module,
      Provider<ReplyInteractor> replyInteractorProvider,
      Provider<AuthorizationInteractor> authorizationInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<TimerSubscriberInteractor> timerSubscriberInteractorProvider,
      Provider<PassiveSubscriberInteractor> passiveSubscriberInteractorProvider,
      Provider<ZonesSubscriberInteractor> zonesSubscriberInteractorProvider,
      Provider<ActivitySubscriberInteractor> activitySubscriberInteractorProvider,
      Provider<StationSubscriberInteractor> stationSubscriberInteractorProvider) {
    return new PresentationModule_ProvideCommandFrontControllerFactory(module, replyInteractorProvider, authorizationInteractorProvider, sessionInteractorProvider, timerSubscriberInteractorProvider, passiveSubscriberInteractorProvider, zonesSubscriberInteractorProvider, activitySubscriberInteractorProvider, stationSubscriberInteractorProvider);
  }

  /**
   * Takes already resolved interactors whose order matches the module's
   * provideCommandFrontController parameters; since every type is distinct, a mismatch is a
   * compile error.
   */
  public static CommandFrontController provideCommandFrontController(PresentationModule instance,
      ReplyInteractor replyInteractor, AuthorizationInteractor authorizationInteractor,
      SessionInteractor sessionInteractor, TimerSubscriberInteractor timerSubscriberInteractor,
      PassiveSubscriberInteractor passiveSubscriberInteractor,
      ZonesSubscriberInteractor zonesSubscriberInteractor,
      ActivitySubscriberInteractor activitySubscriberInteractor,
      StationSubscriberInteractor stationSubscriberInteractor) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so callers of get never receive null.
    return Preconditions.checkNotNull(instance.provideCommandFrontController(replyInteractor, authorizationInteractor, sessionInteractor, timerSubscriberInteractor, passiveSubscriberInteractor, zonesSubscriberInteractor, activitySubscriberInteractor, stationSubscriberInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
