/*
 * Builds a GeoRepository for Dagger from a SocketClient, a GeoDatabase and GeoExtensions, each
 * drawn from a provider, by calling DataModule.provideGeoRepository. It is the only factory here
 * that takes both a SocketClient and a GeoDatabase; get() gathers the three values and the static
 * provideGeoRepository checks the result for null.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.api.extensions.GeoExtensions;
import org.nordatra.geo.data.db.GeoDatabase;
import org.nordatra.geo.data.network.SocketClient;
import org.nordatra.geo.data.repository.storage.geo.GeoRepository;

public final class DataModule_ProvideGeoRepositoryFactory implements Factory<GeoRepository> {
  private final DataModule module;

  private final Provider<SocketClient> socketClientProvider;

  private final Provider<GeoDatabase> geoDatabaseProvider;

  private final Provider<GeoExtensions> geoExtensionsProvider;

  /**
   * The provider order here, socket client, database, extensions, is the order the module method
   * expects and the order in which get() queries them.
   */
  public DataModule_ProvideGeoRepositoryFactory(DataModule module,
      Provider<SocketClient> socketClientProvider, Provider<GeoDatabase> geoDatabaseProvider,
      Provider<GeoExtensions> geoExtensionsProvider) {
    this.module = module;
    this.socketClientProvider = socketClientProvider;
    this.geoDatabaseProvider = geoDatabaseProvider;
    this.geoExtensionsProvider = geoExtensionsProvider;
  }

  @Override
  public GeoRepository get() {
    return provideGeoRepository(module, socketClientProvider.get(), geoDatabaseProvider.get(), geoExtensionsProvider.get());
  }

  public static DataModule_ProvideGeoRepositoryFactory create(DataModule module,
      Provider<SocketClient> socketClientProvider, Provider<GeoDatabase> geoDatabaseProvider,
      Provider<GeoExtensions> geoExtensionsProvider) {
    return new DataModule_ProvideGeoRepositoryFactory(module, socketClientProvider, geoDatabaseProvider, geoExtensionsProvider);
  }

  public static GeoRepository provideGeoRepository(DataModule instance, SocketClient socketClient,
      GeoDatabase geoDatabase, GeoExtensions geoExtensions) {
    // A null module result raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGeoRepository(socketClient, geoDatabase, geoExtensions), "Cannot return null from a non-@Nullable @Provides method");
  }
}
