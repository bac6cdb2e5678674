/*
 * Supplies ConfigurationRepositoryImpl objects to Dagger from a Provider of GeoDatabase.
 */
package org.nordatra.geo.data.repository.storage.configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.db.GeoDatabase;

public final class ConfigurationRepositoryImpl_Factory implements Factory<ConfigurationRepositoryImpl> {
  /**
   * Held for the factory's lifetime and queried anew on each get(), so whether repositories share
   * one database depends on the provider passed in.
   */
  private final Provider<GeoDatabase> mGeoDatabaseProvider;

  public ConfigurationRepositoryImpl_Factory(Provider<GeoDatabase> mGeoDatabaseProvider) {
    this.mGeoDatabaseProvider = mGeoDatabaseProvider;
  }

  @Override
  public ConfigurationRepositoryImpl get() {
    // Each call builds a new repository; this class keeps no result between calls.
    return newInstance(mGeoDatabaseProvider.get());
  }

  public static ConfigurationRepositoryImpl_Factory create(
      Provider<GeoDatabase> mGeoDatabaseProvider) {
    return new ConfigurationRepositoryImpl_Factory(mGeoDatabaseProvider);
  }

  public static ConfigurationRepositoryImpl newInstance(GeoDatabase mGeoDatabase) {
    return new ConfigurationRepositoryImpl(mGeoDatabase);
  }
}
