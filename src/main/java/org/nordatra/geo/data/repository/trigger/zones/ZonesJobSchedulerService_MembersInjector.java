/*
 * Fills the mStartedJobs field of a ZonesJobSchedulerService that was created elsewhere, using a
 * StartedJobs taken from a provider. injectMembers() is the per-instance entry point, and the
 * static injectMStartedJobs() does the plain field write, so it can also be called with a value
 * obtained some other way.
 */
package org.nordatra.geo.data.repository.trigger.zones;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.nordatra.geo.presentation.session.StartedJobs;

public final class ZonesJobSchedulerService_MembersInjector implements MembersInjector<ZonesJobSchedulerService> {
  private final Provider<StartedJobs> mStartedJobsProvider;

  public ZonesJobSchedulerService_MembersInjector(Provider<StartedJobs> mStartedJobsProvider) {
    this.mStartedJobsProvider = mStartedJobsProvider;
  }

  public static MembersInjector<ZonesJobSchedulerService> create(
      Provider<StartedJobs> mStartedJobsProvider) {
    return new ZonesJobSchedulerService_MembersInjector(mStartedJobsProvider);
  }

  @Override
  public void injectMembers(ZonesJobSchedulerService instance) {
    // The provider is asked again on each call, and injecting the same instance twice overwrites
    // the field with the newer value.
    injectMStartedJobs(instance, mStartedJobsProvider.get());
  }

  @InjectedFieldSignature("org.nordatra.geo.data.repository.trigger.zones.ZonesJobSchedulerService.mStartedJobs")
  public static void injectMStartedJobs(ZonesJobSchedulerService instance, StartedJobs mStartedJobs) {
    instance.mStartedJobs = mStartedJobs;
  }
}
