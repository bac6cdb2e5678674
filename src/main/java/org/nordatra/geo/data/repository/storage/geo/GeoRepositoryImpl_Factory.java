/*
 * Supplies GeoRepositoryImpl objects to Dagger from three providers, for a SocketClient, a
 * GeoDatabase and GeoExtensions, all fixed at construction. Each get() resolves the three and
 * passes them through newInstance to the repository constructor.
 */
package org.nordatra.geo.data.repository.storage.geo;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.api.extensions.GeoExtensions;
import org.nordatra.geo.data.db.GeoDatabase;
import org.nordatra.geo.data.network.SocketClient;

public final class GeoRepositoryImpl_Factory implements Factory<GeoRepositoryImpl> {
  private final Provider<SocketClient> mSocketClientProvider;

  private final Provider<GeoDatabase> mGeoDatabaseProvider;

  private final Provider<GeoExtensions> mGeoExtensionsProvider;

  /**
   * The providers are only stored here and not called, so nothing is resolved until get() runs.
   */
  public GeoRepositoryImpl_Factory(Provider<SocketClient> mSocketClientProvider,
      Provider<GeoDatabase> mGeoDatabaseProvider,
      Provider<GeoExtensions> mGeoExtensionsProvider) {
    this.mSocketClientProvider = mSocketClientProvider;
    this.mGeoDatabaseProvider = mGeoDatabaseProvider;
    this.mGeoExtensionsProvider = mGeoExtensionsProvider;
  }

  @Override
  public GeoRepositoryImpl get() {
    // Providers are queried left to right, socket client, then database, then extensions; an
    // exception from an earlier one stops the later ones from being asked.
    return newInstance(mSocketClientProvider.get(), mGeoDatabaseProvider.get(), mGeoExtensionsProvider.get());
  }

  public static GeoRepositoryImpl_Factory create(Provider<SocketClient> mSocketClientProvider,
      Provider<GeoDatabase> mGeoDatabaseProvider,
      Provider<GeoExtensions> mGeoExtensionsProvider) {
    return new GeoRepositoryImpl_Factory(mSocketClientProvider, mGeoDatabaseProvider, mGeoExtensionsProvider);
  }

  public static GeoRepositoryImpl newInstance(SocketClient mSocketClient, GeoDatabase mGeoDatabase,
      GeoExtensions mGeoExtensions) {
    return new GeoRepositoryImpl(mSocketClient, mGeoDatabase, mGeoExtensions);
  }
}
