/*
 * Supplies the GeoDatabase binding by delegating every request to DBModule.provideGeoDatabase();
 * nothing is cached here, so each get() asks the module again and only adds a non-null check on
 * its answer.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.nordatra.geo.data.db.GeoDatabase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DBModule_ProvideGeoDatabaseFactory implements Factory<GeoDatabase> {
  // The module instance whose provideGeoDatabase() does the actual construction.
  private final DBModule module;

  public DBModule_ProvideGeoDatabaseFactory(DBModule module) {
    this.module = module;
  }

  @Override
  public GeoDatabase get() {
    return provideGeoDatabase(module);
  }

  public static DBModule_ProvideGeoDatabaseFactory create(DBModule module) {
    return new DBModule_ProvideGeoDatabaseFactory(module);
  }

  public static GeoDatabase provideGeoDatabase(DBModule instance) {
    // A null from the module ends here with a NullPointerException carrying this message instead
    // of reaching consumers.
    return Preconditions.checkNotNull(instance.provideGeoDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
