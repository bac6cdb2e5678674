/*
 * Builds a StationManager for Dagger from a Context and a GeofencingClient, both read from
 * providers, by delegating to DataModule.provideStationManager. get() resolves the two values, and
 * the static provideStationManager forwards them and rejects a null result.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import com.google.android.gms.location.GeofencingClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.trigger.station.StationManager;

public final class DataModule_ProvideStationManagerFactory implements Factory<StationManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GeofencingClient> geofencingClientProvider;

  /**
   * Only stores the providers; neither is queried until get() runs, and create passes its
   * arguments here unchanged.
   */
  public DataModule_ProvideStationManagerFactory(DataModule module,
      Provider<Context> contextProvider, Provider<GeofencingClient> geofencingClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.geofencingClientProvider = geofencingClientProvider;
  }

  @Override
  public StationManager get() {
    // The Context is read before the GeofencingClient on every call, and the module method runs
    // again each time.
    return provideStationManager(module, contextProvider.get(), geofencingClientProvider.get());
  }

  public static DataModule_ProvideStationManagerFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<GeofencingClient> geofencingClientProvider) {
    return new DataModule_ProvideStationManagerFactory(module, contextProvider, geofencingClientProvider);
  }

  public static StationManager provideStationManager(DataModule instance, Context context,
      GeofencingClient geofencingClient) {
    // checkNotNull turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStationManager(context, geofencingClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
