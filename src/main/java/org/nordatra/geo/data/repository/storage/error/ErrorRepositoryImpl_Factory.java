/*
 * Supplies ErrorRepositoryImpl objects to Dagger, combining a SocketClient and a GeoDatabase taken
 * from two providers kept since construction.
 */
package org.nordatra.geo.data.repository.storage.error;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.db.GeoDatabase;
import org.nordatra.geo.data.network.SocketClient;

public final class ErrorRepositoryImpl_Factory implements Factory<ErrorRepositoryImpl> {
  private final Provider<SocketClient> mSocketClientProvider;

  private final Provider<GeoDatabase> mGeoDatabaseProvider;

  public ErrorRepositoryImpl_Factory(Provider<SocketClient> mSocketClientProvider,
      Provider<GeoDatabase> mGeoDatabaseProvider) {
    this.mSocketClientProvider = mSocketClientProvider;
    this.mGeoDatabaseProvider = mGeoDatabaseProvider;
  }

  @Override
  public ErrorRepositoryImpl get() {
    // Java evaluates arguments left to right, so the SocketClient provider is asked before the
    // GeoDatabase provider on each call, and a new repository is returned every time.
    return newInstance(mSocketClientProvider.get(), mGeoDatabaseProvider.get());
  }

  public static ErrorRepositoryImpl_Factory create(
      Provider<SocketClient> mSocketClientProvider,
      Provider<GeoDatabase> mGeoDatabaseProvider) {
    return new ErrorRepositoryImpl_Factory(mSocketClientProvider, mGeoDatabaseProvider);
  }

  /**
   * Parameter order mirrors the repository constructor: socket client first, then database.
   */
  public static ErrorRepositoryImpl newInstance(SocketClient mSocketClient,
      GeoDatabase mGeoDatabase) {
    return new ErrorRepositoryImpl(mSocketClient, mGeoDatabase);
  }
}
