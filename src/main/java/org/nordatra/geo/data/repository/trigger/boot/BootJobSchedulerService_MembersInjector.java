/*
 * Sets the mStartedJobs field on a BootJobSchedulerService that already exists. The injectMembers
 * method takes a StartedJobs from the provider and passes it to the static injectMStartedJobs,
 * which does the assignment.
 */
package org.nordatra.geo.data.repository.trigger.boot;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.nordatra.geo.presentation.session.StartedJobs;

public final class BootJobSchedulerService_MembersInjector implements MembersInjector<BootJobSchedulerService> {
  private final Provider<StartedJobs> mStartedJobsProvider;

  public BootJobSchedulerService_MembersInjector(Provider<StartedJobs> mStartedJobsProvider) {
    this.mStartedJobsProvider = mStartedJobsProvider;
  }

  public static MembersInjector<BootJobSchedulerService> create(
      Provider<StartedJobs> mStartedJobsProvider) {
    return new BootJobSchedulerService_MembersInjector(mStartedJobsProvider);
  }

  @Override
  public void injectMembers(BootJobSchedulerService instance) {
    // The provider is queried once per injected service, so whether services share one StartedJobs
    // depends on how that provider is bound.
    injectMStartedJobs(instance, mStartedJobsProvider.get());
  }

  @InjectedFieldSignature("org.nordatra.geo.data.repository.trigger.boot.BootJobSchedulerService.mStartedJobs")
  public static void injectMStartedJobs(BootJobSchedulerService instance, StartedJobs mStartedJobs) {
    // The field is written directly from another class, so it must not be private.
    instance.mStartedJobs = mStartedJobs;
  }
}
