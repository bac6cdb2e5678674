/*
 * Injects a StartedJobs into the mStartedJobs field of a PassiveJobSchedulerService created
 * elsewhere. The injectMembers method pulls the value from the provider and routes it through the
 * static injectMStartedJobs, so the same assignment also works without an injector instance.
 */
package org.nordatra.geo.data.repository.trigger.passive;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.nordatra.geo.presentation.session.StartedJobs;

public final class PassiveJobSchedulerService_MembersInjector implements MembersInjector<PassiveJobSchedulerService> {
  private final Provider<StartedJobs> mStartedJobsProvider;

  public PassiveJobSchedulerService_MembersInjector(Provider<StartedJobs> mStartedJobsProvider) {
    this.mStartedJobsProvider = mStartedJobsProvider;
  }

  public static MembersInjector<PassiveJobSchedulerService> create(
      Provider<StartedJobs> mStartedJobsProvider) {
    return new PassiveJobSchedulerService_MembersInjector(mStartedJobsProvider);
  }

  @Override
  public void injectMembers(PassiveJobSchedulerService instance) {
    injectMStartedJobs(instance, mStartedJobsProvider.get());
  }

  @InjectedFieldSignature("org.nordatra.geo.data.repository.trigger.passive.PassiveJobSchedulerService.mStartedJobs")
  public static void injectMStartedJobs(PassiveJobSchedulerService instance,
      StartedJobs mStartedJobs) {
    // This is a plain field write from outside the class, so mStartedJobs must stay non-private.
    // No check is made, and a null StartedJobs is stored as given.
    instance.mStartedJobs = mStartedJobs;
  }
}
