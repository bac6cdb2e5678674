/*
 * Supplies a PassiveSubscriberInteractor by asking three providers for two PassiveManager
 * instances and a ConfigurationRepository, then passing them to the module's
 * providePassiveSubscriberInteractor. get() resolves the providers on every call and delegates to
 * the static helper, which rejects a null result.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.trigger.passive.PassiveManager;
import org.nordatra.geo.domain.subscriber.passive.PassiveSubscriberInteractor;

public final class DomainModule_ProvidePassiveSubscriberInteractorFactory implements Factory<PassiveSubscriberInteractor> {
  private final DomainModule module;

  /**
   * Both manager providers have the same type and are told apart only by position. Swapping them
   * in the constructor, in create or in the helper call still compiles but gives the module the
   * managers in each other's roles.
   */
  private final Provider<PassiveManager> passiveAndroidManagerProvider;

  private final Provider<PassiveManager> passiveManufactureManagerProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public DomainModule_ProvidePassiveSubscriberInteractorFactory(DomainModule module,
      Provider<PassiveManager> passiveAndroidManagerProvider,
      Provider<PassiveManager> passiveManufactureManagerProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.passiveAndroidManagerProvider = passiveAndroidManagerProvider;
    this.passiveManufactureManagerProvider = passiveManufactureManagerProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public PassiveSubscriberInteractor get() {
    // The Android manager is requested before the manufacture manager, and configuration comes
    // last. Each call repeats all three requests and the module call.
    return providePassiveSubscriberInteractor(module, passiveAndroidManagerProvider.get(), passiveManufactureManagerProvider.get(), configurationRepositoryProvider.get());
  }

  public static DomainModule_ProvidePassiveSubscriberInteractorFactory create(DomainModule module,
      Provider<PassiveManager> passiveAndroidManagerProvider,
      Provider<PassiveManager> passiveManufactureManagerProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new DomainModule_ProvidePassiveSubscriberInteractorFactory(module, passiveAndroidManagerProvider, passiveManufactureManagerProvider, configurationRepositoryProvider);
  }

  public static PassiveSubscriberInteractor providePassiveSubscriberInteractor(DomainModule instance,
      PassiveManager passiveAndroidManager, PassiveManager passiveManufactureManager,
      ConfigurationRepository configurationRepository) {
    // A null return from the module becomes a NullPointerException carrying this message rather
    // than a null interactor.
    return Preconditions.checkNotNull(instance.providePassiveSubscriberInteractor(passiveAndroidManager, passiveManufactureManager, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
