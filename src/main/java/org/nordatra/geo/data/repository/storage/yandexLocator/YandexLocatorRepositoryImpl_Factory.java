/*
 * Supplies YandexLocatorRepositoryImpl objects to Dagger, each wrapping a YandexApi taken from a
 * provider held since construction.
 */
package org.nordatra.geo.data.repository.storage.yandexLocator;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.network.YandexApi;

public final class YandexLocatorRepositoryImpl_Factory implements Factory<YandexLocatorRepositoryImpl> {
  private final Provider<YandexApi> mYandexApiProvider;

  public YandexLocatorRepositoryImpl_Factory(Provider<YandexApi> mYandexApiProvider) {
    this.mYandexApiProvider = mYandexApiProvider;
  }

  @Override
  public YandexLocatorRepositoryImpl get() {
    return newInstance(mYandexApiProvider.get());
  }

  /**
   * Static equivalent of the constructor; it keeps the provider unresolved, so no YandexApi is
   * fetched until get().
   */
  public static YandexLocatorRepositoryImpl_Factory create(
      Provider<YandexApi> mYandexApiProvider) {
    return new YandexLocatorRepositoryImpl_Factory(mYandexApiProvider);
  }

  public static YandexLocatorRepositoryImpl newInstance(YandexApi mYandexApi) {
    return new YandexLocatorRepositoryImpl(mYandexApi);
  }
}
