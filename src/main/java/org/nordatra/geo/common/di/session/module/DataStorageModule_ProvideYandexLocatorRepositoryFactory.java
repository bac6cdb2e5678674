/*
 * Produces a YandexLocatorRepository from a YandexApi: get() resolves the API object from its
 * provider and passes it to DataStorageModule.provideYandexLocatorRepository through the static
 * provideYandexLocatorRepository, which checks the result for null. Only the module and the
 * provider are stored, so the API object is not requested until get() is called, and each call
 * requests it again.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.network.YandexApi;
import org.nordatra.geo.data.repository.storage.yandexLocator.YandexLocatorRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataStorageModule_ProvideYandexLocatorRepositoryFactory implements Factory<YandexLocatorRepository> {
  private final DataStorageModule module;

  // Source of the YandexApi instance passed to the module on each get().
  private final Provider<YandexApi> yandexApiProvider;

  public DataStorageModule_ProvideYandexLocatorRepositoryFactory(DataStorageModule module,
      Provider<YandexApi> yandexApiProvider) {
    this.module = module;
    this.yandexApiProvider = yandexApiProvider;
  }

  @Override
  public YandexLocatorRepository get() {
    // The API object is resolved before the module runs, so an exception from its provider
    // prevents the repository from being built.
    return provideYandexLocatorRepository(module, yandexApiProvider.get());
  }

  public static DataStorageModule_ProvideYandexLocatorRepositoryFactory create(
      DataStorageModule module, Provider<YandexApi> yandexApiProvider) {
    return new DataStorageModule_ProvideYandexLocatorRepositoryFactory(module, yandexApiProvider);
  }

  public static YandexLocatorRepository provideYandexLocatorRepository(DataStorageModule instance,
      YandexApi yandexApi) {
    // A null repository from the module ends here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideYandexLocatorRepository(yandexApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
