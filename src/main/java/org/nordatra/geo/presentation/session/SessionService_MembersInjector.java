/*
 * Sets six fields of an already constructed SessionService from six providers held since
 * construction. The controllers, live facade, metrics collector, session extensions and started
 * jobs all come from here. injectMembers resolves each provider once per call and hands the value
 * to a matching static inject method, and each such method does nothing but assign one field.
 * Those static methods can also be called alone to set a single field with a value chosen by the
 * caller.
 */
package org.nordatra.geo.presentation.session;

import com.facebook.battery.metrics.composite.CompositeMetrics;
import com.facebook.battery.metrics.composite.CompositeMetricsCollector;
import com.facebook.battery.metrics.core.StatefulSystemMetricsCollector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.nordatra.geo.api.extensions.SessionExtensions;
import org.nordatra.geo.presentation.session.input.CommandFrontController;
import org.nordatra.geo.presentation.session.live.LiveFacade;
import org.nordatra.geo.presentation.session.output.EventFrontController;

public final class SessionService_MembersInjector implements MembersInjector<SessionService> {
  private final Provider<CommandFrontController> mCommandFrontControllerProvider;

  private final Provider<LiveFacade> mLiveFacadeProvider;

  private final Provider<EventFrontController> mEventFrontControllerProvider;

  /**
   * The type fixes both the metrics snapshot type and its collector type, so only a binding for
   * exactly this parameterized StatefulSystemMetricsCollector can supply it.
   */
  private final Provider<StatefulSystemMetricsCollector<CompositeMetrics, CompositeMetricsCollector>> mStatefulCollectorProvider;

  private final Provider<SessionExtensions> mSessionExtensionsProvider;

  private final Provider<StartedJobs> mStartedJobsProvider;

  /**
   * Providers are only stored here, so no dependency is resolved until injectMembers runs.
   */
  public SessionService_MembersInjector(
      Provider<CommandFrontController> mCommandFrontControllerProvider,
      Provider<LiveFacade> mLiveFacadeProvider,
      Provider<EventFrontController> mEventFrontControllerProvider,
      Provider<StatefulSystemMetricsCollector<CompositeMetrics, CompositeMetricsCollector>> mStatefulCollectorProvider,
      Provider<SessionExtensions> mSessionExtensionsProvider,
      Provider<StartedJobs> mStartedJobsProvider) {
    this.mCommandFrontControllerProvider = mCommandFrontControllerProvider;
    this.mLiveFacadeProvider = mLiveFacadeProvider;
    this.mEventFrontControllerProvider = mEventFrontControllerProvider;
    this.mStatefulCollectorProvider = mStatefulCollectorProvider;
    this.mSessionExtensionsProvider = mSessionExtensionsProvider;
    this.mStartedJobsProvider = mStartedJobsProvider;
  }

  /**
   * Equivalent to calling the constructor, with the arguments in the same order.
   */
  public static MembersInjector<SessionService> create(
      Provider<CommandFrontController> mCommandFrontControllerProvider,
      Provider<LiveFacade> mLiveFacadeProvider,
      Provider<EventFrontController> mEventFrontControllerProvider,
      Provider<StatefulSystemMetricsCollector<CompositeMetrics, CompositeMetricsCollector>> mStatefulCollectorProvider,
      Provider<SessionExtensions> mSessionExtensionsProvider,
      Provider<StartedJobs> mStartedJobsProvider) {
    return new SessionService_MembersInjector(mCommandFrontControllerProvider, mLiveFacadeProvider, mEventFrontControllerProvider, mStatefulCollectorProvider, mSessionExtensionsProvider, mStartedJobsProvider);
  }

  @Override
  public void injectMembers(SessionService instance) {
    // Fields are assigned in this fixed order, each right after its own provider's get returns. If
    // a later get throws, fields set before it keep their new values and the rest stay untouched.
    injectMCommandFrontController(instance, mCommandFrontControllerProvider.get());
    injectMLiveFacade(instance, mLiveFacadeProvider.get());
    injectMEventFrontController(instance, mEventFrontControllerProvider.get());
    injectMStatefulCollector(instance, mStatefulCollectorProvider.get());
    injectMSessionExtensions(instance, mSessionExtensionsProvider.get());
    injectMStartedJobs(instance, mStartedJobsProvider.get());
  }

  /**
   * The annotation names the fully qualified SessionService field that this method writes.
   */
  @InjectedFieldSignature("org.nordatra.geo.presentation.session.SessionService.mCommandFrontController")
  public static void injectMCommandFrontController(SessionService instance,
      CommandFrontController mCommandFrontController) {
    instance.mCommandFrontController = mCommandFrontController;
  }

  @InjectedFieldSignature("org.nordatra.geo.presentation.session.SessionService.mLiveFacade")
  public static void injectMLiveFacade(SessionService instance, LiveFacade mLiveFacade) {
    instance.mLiveFacade = mLiveFacade;
  }

  @InjectedFieldSignature("org.nordatra.geo.presentation.session.SessionService.mEventFrontController")
  public static void injectMEventFrontController(SessionService instance,
      EventFrontController mEventFrontController) {
    instance.mEventFrontController = mEventFrontController;
  }

  @InjectedFieldSignature("org.nordatra.geo.presentation.session.SessionService.mStatefulCollector")
  public static void injectMStatefulCollector(SessionService instance,
      StatefulSystemMetricsCollector<CompositeMetrics, CompositeMetricsCollector> mStatefulCollector) {
    // Assigns without any check, so a null from the provider is stored as is.
    instance.mStatefulCollector = mStatefulCollector;
  }

  @InjectedFieldSignature("org.nordatra.geo.presentation.session.SessionService.mSessionExtensions")
  public static void injectMSessionExtensions(SessionService instance,
      SessionExtensions mSessionExtensions) {
    instance.mSessionExtensions = mSessionExtensions;
  }

  @InjectedFieldSignature("org.nordatra.geo.presentation.session.SessionService.mStartedJobs")
  public static void injectMStartedJobs(SessionService instance, StartedJobs mStartedJobs) {
    // This is the last field injectMembers sets, so the started jobs are assigned only after every
    // other dependency has been resolved.
    instance.mStartedJobs = mStartedJobs;
  }
}
