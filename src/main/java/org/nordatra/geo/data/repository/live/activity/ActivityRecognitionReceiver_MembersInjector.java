/*
 * Sets the mActivityRepository field on an ActivityRecognitionReceiver instance that is created
 * outside Dagger. injectMembers takes one ActivityRepository from the provider and passes it to
 * the static setter.
 */
package org.nordatra.geo.data.repository.live.activity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ActivityRecognitionReceiver_MembersInjector implements MembersInjector<ActivityRecognitionReceiver> {
  private final Provider<ActivityRepository> mActivityRepositoryProvider;

  public ActivityRecognitionReceiver_MembersInjector(Provider<ActivityRepository> mActivityRepositoryProvider) {
    this.mActivityRepositoryProvider = mActivityRepositoryProvider;
  }

  public static MembersInjector<ActivityRecognitionReceiver> create(Provider<ActivityRepository> mActivityRepositoryProvider) {
    return new ActivityRecognitionReceiver_MembersInjector(mActivityRepositoryProvider);
  }

  @Override
  public void injectMembers(ActivityRecognitionReceiver instance) {
    // The provider is read once for each injection, so every receiver gets whatever the binding
    // yields at that moment. The instance must be non-null, because the setter dereferences it.
    injectMActivityRepository(instance, mActivityRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so the field has to be reachable from this package. The annotation
   * names the exact field that is written.
   */
  @InjectedFieldSignature("org.nordatra.geo.data.repository.live.activity.ActivityRecognitionReceiver.mActivityRepository")
  public static void injectMActivityRepository(ActivityRecognitionReceiver instance,
      ActivityRepository mActivityRepository) {
    instance.mActivityRepository = mActivityRepository;
  }
}
