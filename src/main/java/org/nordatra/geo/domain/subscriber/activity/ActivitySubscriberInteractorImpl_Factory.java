/*
 * Builds ActivitySubscriberInteractorImpl instances for Dagger from an ActivityManager provider
 * and a ConfigurationRepository provider. The static create method wraps both providers in a
 * factory. get then fetches the manager and the configuration repository, in that order, and
 * newInstance passes them to the constructor in the same order.
 */
package org.nordatra.geo.domain.subscriber.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.trigger.activity.ActivityManager;

public final class ActivitySubscriberInteractorImpl_Factory implements Factory<ActivitySubscriberInteractorImpl> {
  private final Provider<ActivityManager> mActivityManagerProvider;

  private final Provider<ConfigurationRepository> mConfigurationRepositoryProvider;

  public ActivitySubscriberInteractorImpl_Factory(
      Provider<ActivityManager> mActivityManagerProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider) {
    this.mActivityManagerProvider = mActivityManagerProvider;
    this.mConfigurationRepositoryProvider = mConfigurationRepositoryProvider;
  }

  @Override
  public ActivitySubscriberInteractorImpl get() {
    // The providers are queried on every call and a new interactor is built each time, so instance
    // sharing rests on the providers' own scoping.
    return newInstance(mActivityManagerProvider.get(), mConfigurationRepositoryProvider.get());
  }

  public static ActivitySubscriberInteractorImpl_Factory create(
      Provider<ActivityManager> mActivityManagerProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider) {
    return new ActivitySubscriberInteractorImpl_Factory(mActivityManagerProvider, mConfigurationRepositoryProvider);
  }

  public static ActivitySubscriberInteractorImpl newInstance(ActivityManager mActivityManager,
      ConfigurationRepository mConfigurationRepository) {
    return new ActivitySubscriberInteractorImpl(mActivityManager, mConfigurationRepository);
  }
}
