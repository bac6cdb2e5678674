/*
 * Fills the StartedJobs field of an already constructed ActivityJobSchedulerService for Dagger.
 * The provider is stored at construction; injectMembers asks it for a StartedJobs and passes that
 * to the static injectMStartedJobs, which writes the field directly, so the field must be
 * reachable from this package.
 */
package org.nordatra.geo.data.repository.trigger.activity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.nordatra.geo.presentation.session.StartedJobs;

public final class ActivityJobSchedulerService_MembersInjector implements MembersInjector<ActivityJobSchedulerService> {
  private final Provider<StartedJobs> mStartedJobsProvider;

  public ActivityJobSchedulerService_MembersInjector(
      Provider<StartedJobs> mStartedJobsProvider) {
    this.mStartedJobsProvider = mStartedJobsProvider;
  }

  public static MembersInjector<ActivityJobSchedulerService> create(
      Provider<StartedJobs> mStartedJobsProvider) {
    return new ActivityJobSchedulerService_MembersInjector(mStartedJobsProvider);
  }

  @Override
  public void injectMembers(ActivityJobSchedulerService instance) {
    injectMStartedJobs(instance, mStartedJobsProvider.get());
  }

  /**
   * The annotation names the exact field written here; calling this a second time replaces the
   * previous value.
   */
  @InjectedFieldSignature("org.nordatra.geo.data.repository.trigger.activity.ActivityJobSchedulerService.mStartedJobs")
  public static void injectMStartedJobs(ActivityJobSchedulerService instance,
      StartedJobs mStartedJobs) {
    instance.mStartedJobs = mStartedJobs;
  }
}
