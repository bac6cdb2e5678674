/*
 * Supplies a ZonesRepository by calling DataStorageModule.provideZonesRepository with a
 * GeoDatabase. get() pulls the database from its provider on every call and passes it, with the
 * stored module, to the static provideZonesRepository. That method throws a NullPointerException
 * if the module returns null. Nothing is cached, so each get() runs the module method again.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.db.GeoDatabase;
import org.nordatra.geo.data.repository.storage.zones.ZonesRepository;

public final class DataStorageModule_ProvideZonesRepositoryFactory implements Factory<ZonesRepository> {
  private final DataStorageModule module;

  private final Provider<GeoDatabase> geoDatabaseProvider;

  public DataStorageModule_ProvideZonesRepositoryFactory(DataStorageModule module,
      Provider<GeoDatabase> geoDatabaseProvider) {
    this.module = module;
    this.geoDatabaseProvider = geoDatabaseProvider;
  }

  @Override
  public ZonesRepository get() {
    // The database is requested here rather than in the constructor, so the provider is asked only
    // when a repository is actually needed.
    return provideZonesRepository(module, geoDatabaseProvider.get());
  }

  public static DataStorageModule_ProvideZonesRepositoryFactory create(DataStorageModule module,
      Provider<GeoDatabase> geoDatabaseProvider) {
    return new DataStorageModule_ProvideZonesRepositoryFactory(module, geoDatabaseProvider);
  }

  public static ZonesRepository provideZonesRepository(DataStorageModule instance,
      GeoDatabase geoDatabase) {
    return Preconditions.checkNotNull(instance.provideZonesRepository(geoDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
