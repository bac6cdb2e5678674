/*
 * Builds an ActivitySubscriberInteractor from an ActivityManager and a ConfigurationRepository by
 * calling DomainModule.provideActivitySubscriberInteractor. get() reads the ActivityManager
 * provider and then the ConfigurationRepository provider, in that order. It hands both, with the
 * held module, to the static method, which calls the module and throws a NullPointerException on
 * null. No result is cached between calls.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.trigger.activity.ActivityManager;
import org.nordatra.geo.domain.subscriber.activity.ActivitySubscriberInteractor;

public final class DomainModule_ProvideActivitySubscriberInteractorFactory implements Factory<ActivitySubscriberInteractor> {
  private final DomainModule module;

  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Both providers are stored without being read, so building the factory constructs neither
   * dependency; create passes its arguments here in the same order.
   */
  public DomainModule_ProvideActivitySubscriberInteractorFactory(DomainModule module,
      Provider<ActivityManager> activityManagerProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.activityManagerProvider = activityManagerProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public ActivitySubscriberInteractor get() {
    // If the ActivityManager provider throws, the configuration provider is never asked and the
    // module is not called.
    return provideActivitySubscriberInteractor(module, activityManagerProvider.get(), configurationRepositoryProvider.get());
  }

  public static DomainModule_ProvideActivitySubscriberInteractorFactory create(DomainModule module,
      Provider<ActivityManager> activityManagerProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new DomainModule_ProvideActivitySubscriberInteractorFactory(module, activityManagerProvider, configurationRepositoryProvider);
  }

  public static ActivitySubscriberInteractor provideActivitySubscriberInteractor(
      DomainModule instance, ActivityManager activityManager,
      ConfigurationRepository configurationRepository) {
    // The module receives the already-resolved manager and repository; a null return stops here
    // with a NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideActivitySubscriberInteractor(activityManager, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
