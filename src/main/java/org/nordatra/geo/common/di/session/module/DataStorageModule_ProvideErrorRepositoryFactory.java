/*
 * Produces an ErrorRepository that depends on both a SocketClient and the GeoDatabase: get()
 * resolves each from its provider and passes them with the module to the static
 * provideErrorRepository, which calls DataStorageModule.provideErrorRepository and rejects null.
 * Neither dependency is touched during construction, and each get() resolves both again.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.db.GeoDatabase;
import org.nordatra.geo.data.network.SocketClient;
import org.nordatra.geo.data.repository.storage.error.ErrorRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataStorageModule_ProvideErrorRepositoryFactory implements Factory<ErrorRepository> {
  private final DataStorageModule module;

  private final Provider<SocketClient> socketClientProvider;

  // The second dependency; resolved after the SocketClient on every get().
  private final Provider<GeoDatabase> geoDatabaseProvider;

  public DataStorageModule_ProvideErrorRepositoryFactory(DataStorageModule module,
      Provider<SocketClient> socketClientProvider, Provider<GeoDatabase> geoDatabaseProvider) {
    this.module = module;
    this.socketClientProvider = socketClientProvider;
    this.geoDatabaseProvider = geoDatabaseProvider;
  }

  @Override
  public ErrorRepository get() {
    // Left-to-right argument evaluation means the SocketClient provider runs before the
    // GeoDatabase provider, so an exception from the first prevents the second from being queried.
    return provideErrorRepository(module, socketClientProvider.get(), geoDatabaseProvider.get());
  }

  public static DataStorageModule_ProvideErrorRepositoryFactory create(DataStorageModule module,
      Provider<SocketClient> socketClientProvider, Provider<GeoDatabase> geoDatabaseProvider) {
    return new DataStorageModule_ProvideErrorRepositoryFactory(module, socketClientProvider, geoDatabaseProvider);
  }

  public static ErrorRepository provideErrorRepository(DataStorageModule instance,
      SocketClient socketClient, GeoDatabase geoDatabase) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideErrorRepository(socketClient, geoDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
