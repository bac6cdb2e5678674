/*
 * Supplies a ZonesRepository by resolving a GeoDatabase on each get() and handing it to the held
 * DataModule's provideZonesRepository, rejecting a null result.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.db.GeoDatabase;
import org.nordatra.geo.data.repository.storage.zones.ZonesRepository;

public final class DataModule_ProvideZonesRepositoryFactory implements Factory<ZonesRepository> {
  private final DataModule module;

  private final Provider<GeoDatabase> geoDatabaseProvider;

  public DataModule_ProvideZonesRepositoryFactory(
      DataModule module, Provider<GeoDatabase> geoDatabaseProvider) {
    this.module = module;
    this.geoDatabaseProvider = geoDatabaseProvider;
  }

  @Override
  public ZonesRepository get() {
    // Resolving the database here, not in the constructor, means building the factory does not
    // touch the database provider.
    return provideZonesRepository(module, geoDatabaseProvider.get());
  }

  public static DataModule_ProvideZonesRepositoryFactory create(
      DataModule module, Provider<GeoDatabase> geoDatabaseProvider) {
    return new DataModule_ProvideZonesRepositoryFactory(module, geoDatabaseProvider);
  }

  /**
   * Same null rule as get(), for callers that already hold a GeoDatabase.
   */
  public static ZonesRepository provideZonesRepository(DataModule instance, GeoDatabase geoDatabase) {
    return Preconditions.checkNotNull(instance.provideZonesRepository(geoDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
