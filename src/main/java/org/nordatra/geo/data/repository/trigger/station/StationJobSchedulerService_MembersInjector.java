/*
 * Fills the mStartedJobs field of a StationJobSchedulerService after it has been constructed. The
 * injectMembers method obtains the value from the provider, and the static injectMStartedJobs
 * performs the write, so the write can also be called directly with a chosen StartedJobs.
 */
package org.nordatra.geo.data.repository.trigger.station;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.nordatra.geo.presentation.session.StartedJobs;

public final class StationJobSchedulerService_MembersInjector implements MembersInjector<StationJobSchedulerService> {
  private final Provider<StartedJobs> mStartedJobsProvider;

  public StationJobSchedulerService_MembersInjector(Provider<StartedJobs> mStartedJobsProvider) {
    this.mStartedJobsProvider = mStartedJobsProvider;
  }

  public static MembersInjector<StationJobSchedulerService> create(
      Provider<StartedJobs> mStartedJobsProvider) {
    return new StationJobSchedulerService_MembersInjector(mStartedJobsProvider);
  }

  @Override
  public void injectMembers(StationJobSchedulerService instance) {
    // The provider is called once for each service passed in. Two services receive the same
    // StartedJobs only if the provider returns the same one.
    injectMStartedJobs(instance, mStartedJobsProvider.get());
  }

  @InjectedFieldSignature("org.nordatra.geo.data.repository.trigger.station.StationJobSchedulerService.mStartedJobs")
  public static void injectMStartedJobs(StationJobSchedulerService instance,
      StartedJobs mStartedJobs) {
    // Direct assignment from this class requires mStartedJobs to be visible within the package.
    instance.mStartedJobs = mStartedJobs;
  }
}
