/*
 * Builds a ZonesManager from a Context and a GeofencingClient. Both are pulled from their
 * providers on each get() and passed to the held DataModule's provideZonesManager. A null result
 * fails at once with a NullPointerException.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import com.google.android.gms.location.GeofencingClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.trigger.zones.ZonesManager;

public final class DataModule_ProvideZonesManagerFactory implements Factory<ZonesManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GeofencingClient> geofencingClientProvider;

  public DataModule_ProvideZonesManagerFactory(
      DataModule module,
      Provider<Context> contextProvider,
      Provider<GeofencingClient> geofencingClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.geofencingClientProvider = geofencingClientProvider;
  }

  @Override
  public ZonesManager get() {
    // The context provider is asked before the geofencing client provider. If either throws,
    // provideZonesManager is not reached.
    return provideZonesManager(module, contextProvider.get(), geofencingClientProvider.get());
  }

  public static DataModule_ProvideZonesManagerFactory create(
      DataModule module,
      Provider<Context> contextProvider,
      Provider<GeofencingClient> geofencingClientProvider) {
    return new DataModule_ProvideZonesManagerFactory(
        module, contextProvider, geofencingClientProvider);
  }

  public static ZonesManager provideZonesManager(
      DataModule instance, Context context, GeofencingClient geofencingClient) {
    // Rejects a null return from the module method here, so the failure shows up where the
    // ZonesManager is created and not later where it is used.
    return Preconditions.checkNotNull(instance.provideZonesManager(context, geofencingClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
