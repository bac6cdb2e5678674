/*
 * Builds a ConfigurationRepository for Dagger by reading a GeoDatabase from its provider and
 * passing it to DataModule.provideConfigurationRepository, rejecting a null result.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.db.GeoDatabase;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;

public final class DataModule_ProvideConfigurationRepositoryFactory implements Factory<ConfigurationRepository> {
  private final DataModule module;

  private final Provider<GeoDatabase> geoDatabaseProvider;

  public DataModule_ProvideConfigurationRepositoryFactory(DataModule module,
      Provider<GeoDatabase> geoDatabaseProvider) {
    this.module = module;
    this.geoDatabaseProvider = geoDatabaseProvider;
  }

  @Override
  public ConfigurationRepository get() {
    return provideConfigurationRepository(module, geoDatabaseProvider.get());
  }

  public static DataModule_ProvideConfigurationRepositoryFactory create(DataModule module,
      Provider<GeoDatabase> geoDatabaseProvider) {
    return new DataModule_ProvideConfigurationRepositoryFactory(module, geoDatabaseProvider);
  }

  public static ConfigurationRepository provideConfigurationRepository(DataModule instance,
      GeoDatabase geoDatabase) {
    // Preconditions.checkNotNull turns a null from the module into a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideConfigurationRepository(geoDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
