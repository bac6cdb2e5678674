/*
 * Injects a StartedJobs into the mStartedJobs field of an existing AlarmJobSchedulerService. The
 * injectMembers method reads the provider and forwards the value to the static injectMStartedJobs,
 * which holds the only assignment.
 */
package org.nordatra.geo.data.repository.trigger.timer.alarm;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.nordatra.geo.presentation.session.StartedJobs;

public final class AlarmJobSchedulerService_MembersInjector implements MembersInjector<AlarmJobSchedulerService> {
  private final Provider<StartedJobs> mStartedJobsProvider;

  public AlarmJobSchedulerService_MembersInjector(Provider<StartedJobs> mStartedJobsProvider) {
    this.mStartedJobsProvider = mStartedJobsProvider;
  }

  public static MembersInjector<AlarmJobSchedulerService> create(
      Provider<StartedJobs> mStartedJobsProvider) {
    return new AlarmJobSchedulerService_MembersInjector(mStartedJobsProvider);
  }

  @Override
  public void injectMembers(AlarmJobSchedulerService instance) {
    // The provider is consulted once per call, and each injected service gets whatever StartedJobs
    // it supplies at that moment.
    injectMStartedJobs(instance, mStartedJobsProvider.get());
  }

  @InjectedFieldSignature("org.nordatra.geo.data.repository.trigger.timer.alarm.AlarmJobSchedulerService.mStartedJobs")
  public static void injectMStartedJobs(AlarmJobSchedulerService instance,
      StartedJobs mStartedJobs) {
    // The field is set directly with no null check, so it cannot be private.
    instance.mStartedJobs = mStartedJobs;
  }
}
