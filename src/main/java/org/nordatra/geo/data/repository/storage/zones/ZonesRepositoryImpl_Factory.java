/*
 * Supplies ZonesRepositoryImpl objects to Dagger from a GeoDatabase provider; get() resolves the
 * provider and hands the database to newInstance, which calls the repository constructor.
 */
package org.nordatra.geo.data.repository.storage.zones;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.db.GeoDatabase;

public final class ZonesRepositoryImpl_Factory implements Factory<ZonesRepositoryImpl> {
  private final Provider<GeoDatabase> mGeoDatabaseProvider;

  public ZonesRepositoryImpl_Factory(Provider<GeoDatabase> mGeoDatabaseProvider) {
    this.mGeoDatabaseProvider = mGeoDatabaseProvider;
  }

  @Override
  public ZonesRepositoryImpl get() {
    return newInstance(mGeoDatabaseProvider.get());
  }

  public static ZonesRepositoryImpl_Factory create(
      Provider<GeoDatabase> mGeoDatabaseProvider) {
    return new ZonesRepositoryImpl_Factory(mGeoDatabaseProvider);
  }

  /**
   * Lets code that already holds a GeoDatabase build the repository without any provider.
   */
  public static ZonesRepositoryImpl newInstance(GeoDatabase mGeoDatabase) {
    return new ZonesRepositoryImpl(mGeoDatabase);
  }
}
