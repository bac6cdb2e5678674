/*
 * Builds PassiveSubscriberInteractorImpl instances for Dagger from three providers: two of type
 * PassiveManager, told apart only by field name and position, and one ConfigurationRepository.
 * create stores them in a factory, and each get call draws one value from each provider and passes
 * them through newInstance to the constructor.
 */
package org.nordatra.geo.domain.subscriber.passive;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.trigger.passive.PassiveManager;

public final class PassiveSubscriberInteractorImpl_Factory implements Factory<PassiveSubscriberInteractorImpl> {
  /**
   * Its value goes to the constructor's first parameter. Because both managers share a type,
   * swapping the first two arguments anywhere along this chain would still compile but hand each
   * manager to the other's parameter.
   */
  private final Provider<PassiveManager> mPassiveAndroidManagerProvider;

  private final Provider<PassiveManager> mPassiveManufactureManagerProvider;

  private final Provider<ConfigurationRepository> mConfigurationRepositoryProvider;

  public PassiveSubscriberInteractorImpl_Factory(
      Provider<PassiveManager> mPassiveAndroidManagerProvider,
      Provider<PassiveManager> mPassiveManufactureManagerProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider) {
    this.mPassiveAndroidManagerProvider = mPassiveAndroidManagerProvider;
    this.mPassiveManufactureManagerProvider = mPassiveManufactureManagerProvider;
    this.mConfigurationRepositoryProvider = mConfigurationRepositoryProvider;
  }

  @Override
  public PassiveSubscriberInteractorImpl get() {
    // Argument order here must match newInstance's parameters exactly, since the type system
    // cannot catch a swap of the two PassiveManager values.
    return newInstance(mPassiveAndroidManagerProvider.get(), mPassiveManufactureManagerProvider.get(), mConfigurationRepositoryProvider.get());
  }

  public static PassiveSubscriberInteractorImpl_Factory create(
      Provider<PassiveManager> mPassiveAndroidManagerProvider,
      Provider<PassiveManager> mPassiveManufactureManagerProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider) {
    return new PassiveSubscriberInteractorImpl_Factory(mPassiveAndroidManagerProvider, mPassiveManufactureManagerProvider, mConfigurationRepositoryProvider);
  }

  public static PassiveSubscriberInteractorImpl newInstance(PassiveManager mPassiveAndroidManager,
      PassiveManager mPassiveManufactureManager, ConfigurationRepository mConfigurationRepository) {
    return new PassiveSubscriberInteractorImpl(mPassiveAndroidManager, mPassiveManufactureManager, mConfigurationRepository);
  }
}
