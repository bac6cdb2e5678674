/*
 * Supplies a YandexApi by calling the module's no-argument provideYandexApi on each get, with no
 * providers to resolve and no caching in this class.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.nordatra.geo.data.network.YandexApi;

public final class NetworkModule_ProvideYandexApiFactory implements Factory<YandexApi> {
  private final NetworkModule module;

  public NetworkModule_ProvideYandexApiFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public YandexApi get() {
    return provideYandexApi(module);
  }

  public static NetworkModule_ProvideYandexApiFactory create(NetworkModule module) {
    return new NetworkModule_ProvideYandexApiFactory(module);
  }

  public static YandexApi provideYandexApi(NetworkModule instance) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideYandexApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
