/*
 * Produces a ConfigurationRepository backed by the GeoDatabase: get() resolves the database from
 * its provider and passes it to DataStorageModule.provideConfigurationRepository through the
 * static provideConfigurationRepository, which rejects null. The database provider is typically
 * the binding that DBModule_ProvideGeoDatabaseFactory supplies, so resolving it here can trigger
 * that module's provideGeoDatabase() as well.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.db.GeoDatabase;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataStorageModule_ProvideConfigurationRepositoryFactory implements Factory<ConfigurationRepository> {
  private final DataStorageModule module;

  // Resolved on each get(); the factory never keeps a database reference of its own.
  private final Provider<GeoDatabase> geoDatabaseProvider;

  public DataStorageModule_ProvideConfigurationRepositoryFactory(DataStorageModule module,
      Provider<GeoDatabase> geoDatabaseProvider) {
    this.module = module;
    this.geoDatabaseProvider = geoDatabaseProvider;
  }

  @Override
  public ConfigurationRepository get() {
    // The database is obtained before the module is called, so a failure in the database provider
    // stops here before the repository is built.
    return provideConfigurationRepository(module, geoDatabaseProvider.get());
  }

  public static DataStorageModule_ProvideConfigurationRepositoryFactory create(
      DataStorageModule module, Provider<GeoDatabase> geoDatabaseProvider) {
    return new DataStorageModule_ProvideConfigurationRepositoryFactory(module, geoDatabaseProvider);
  }

  public static ConfigurationRepository provideConfigurationRepository(DataStorageModule instance,
      GeoDatabase geoDatabase) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideConfigurationRepository(geoDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
