/*
 * Produces a GeoRepository from three dependencies, a SocketClient, the GeoDatabase and
 * GeoExtensions, each held as a provider and resolved only inside get(). The resolved values go,
 * in that order, to the static provideGeoRepository, which forwards them to
 * DataStorageModule.provideGeoRepository and refuses a null result. The factory stores no
 * repository, so every get() resolves all three providers and calls the module again.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.api.extensions.GeoExtensions;
import org.nordatra.geo.data.db.GeoDatabase;
import org.nordatra.geo.data.network.SocketClient;
import org.nordatra.geo.data.repository.storage.geo.GeoRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataStorageModule_ProvideGeoRepositoryFactory implements Factory<GeoRepository> {
  private final DataStorageModule module;

  private final Provider<SocketClient> socketClientProvider;

  private final Provider<GeoDatabase> geoDatabaseProvider;

  // Third dependency, resolved last on each get().
  private final Provider<GeoExtensions> geoExtensionsProvider;

  public DataStorageModule_ProvideGeoRepositoryFactory(DataStorageModule module,
      Provider<SocketClient> socketClientProvider, Provider<GeoDatabase> geoDatabaseProvider,
      Provider<GeoExtensions> geoExtensionsProvider) {
    this.module = module;
    this.socketClientProvider = socketClientProvider;
    this.geoDatabaseProvider = geoDatabaseProvider;
    this.geoExtensionsProvider = geoExtensionsProvider;
  }

  @Override
  public GeoRepository get() {
    // Providers are queried left to right: SocketClient, then GeoDatabase, then GeoExtensions; if
    // one throws, the later ones are not queried and the module is not called.
    return provideGeoRepository(module, socketClientProvider.get(), geoDatabaseProvider.get(), geoExtensionsProvider.get());
  }

  public static DataStorageModule_ProvideGeoRepositoryFactory create(DataStorageModule module,
      Provider<SocketClient> socketClientProvider, Provider<GeoDatabase> geoDatabaseProvider,
      Provider<GeoExtensions> geoExtensionsProvider) {
    // Parameter order must match the constructor exactly, since two of the arguments share the
    // Provider type and would not be caught if swapped only by position.
    return new DataStorageModule_ProvideGeoRepositoryFactory(module, socketClientProvider, geoDatabaseProvider, geoExtensionsProvider);
  }

  public static GeoRepository provideGeoRepository(DataStorageModule instance,
      SocketClient socketClient, GeoDatabase geoDatabase, GeoExtensions geoExtensions) {
    // A null GeoRepository from the module is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideGeoRepository(socketClient, geoDatabase, geoExtensions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
