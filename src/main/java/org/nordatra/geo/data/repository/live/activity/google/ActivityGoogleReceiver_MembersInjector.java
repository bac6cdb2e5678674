/*
 * Fills the mActivityRepository field of an already constructed ActivityGoogleReceiver for Dagger.
 * The value comes from a provider that is held from construction onward.
 */
package org.nordatra.geo.data.repository.live.activity.google;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.activity.ActivityRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityGoogleReceiver_MembersInjector implements MembersInjector<ActivityGoogleReceiver> {
  private final Provider<ActivityRepository> mActivityRepositoryProvider;

  public ActivityGoogleReceiver_MembersInjector(
      Provider<ActivityRepository> mActivityRepositoryProvider) {
    this.mActivityRepositoryProvider = mActivityRepositoryProvider;
  }

  public static MembersInjector<ActivityGoogleReceiver> create(
      Provider<ActivityRepository> mActivityRepositoryProvider) {
    return new ActivityGoogleReceiver_MembersInjector(mActivityRepositoryProvider);
  }

  // Takes one value from the provider on each call, so each injected receiver gets whatever the
  // provider returns at that moment.
  @Override
  public void injectMembers(ActivityGoogleReceiver instance) {
    injectMActivityRepository(instance, mActivityRepositoryProvider.get());
  }

  // Being static, this sets the field from a given value without any provider. The direct
  // assignment requires the field to be visible from this package.
  @InjectedFieldSignature("org.nordatra.geo.data.repository.live.activity.google.ActivityGoogleReceiver.mActivityRepository")
  public static void injectMActivityRepository(ActivityGoogleReceiver instance,
      ActivityRepository mActivityRepository) {
    instance.mActivityRepository = mActivityRepository;
  }
}
