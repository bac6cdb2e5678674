/*
 * Supplies a YandexLocatorRepository by resolving a YandexApi from its provider on each get() and
 * passing it to DataModule.provideYandexLocatorRepository.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.network.YandexApi;
import org.nordatra.geo.data.repository.storage.yandexLocator.YandexLocatorRepository;

public final class DataModule_ProvideYandexLocatorRepositoryFactory implements Factory<YandexLocatorRepository> {
  private final DataModule module;

  private final Provider<YandexApi> yandexApiProvider;

  public DataModule_ProvideYandexLocatorRepositoryFactory(
      DataModule module, Provider<YandexApi> yandexApiProvider) {
    this.module = module;
    this.yandexApiProvider = yandexApiProvider;
  }

  @Override
  public YandexLocatorRepository get() {
    // The YandexApi provider is queried on every call, so whether repositories share one API
    // object depends on how that provider is scoped.
    return provideYandexLocatorRepository(module, yandexApiProvider.get());
  }

  public static DataModule_ProvideYandexLocatorRepositoryFactory create(
      DataModule module, Provider<YandexApi> yandexApiProvider) {
    return new DataModule_ProvideYandexLocatorRepositoryFactory(module, yandexApiProvider);
  }

  public static YandexLocatorRepository provideYandexLocatorRepository(
      DataModule instance, YandexApi yandexApi) {
    // checkNotNull returns a non-null value unchanged and otherwise throws NullPointerException
    // with this message, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideYandexLocatorRepository(yandexApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
