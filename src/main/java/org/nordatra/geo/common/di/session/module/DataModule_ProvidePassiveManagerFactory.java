/*
 * Builds a PassiveManager for Dagger from a Context, a LocationManager and a
 * FusedLocationProviderClient, drawn from providers and passed to
 * DataModule.providePassiveManager. It takes the same three input types in the same order as the
 * FusedRepository factory; get() resolves them, and the static providePassiveManager forwards them
 * and rejects a null result.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.trigger.passive.PassiveManager;

public final class DataModule_ProvidePassiveManagerFactory implements Factory<PassiveManager> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  /**
   * Fields are only assigned here; no provider is queried until get() is called, so constructing
   * the factory does not touch the location services.
   */
  public DataModule_ProvidePassiveManagerFactory(DataModule module,
      Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
  }

  @Override
  public PassiveManager get() {
    // Each call queries all three providers in argument order and invokes the module again.
    return providePassiveManager(module, contextProvider.get(), locationManagerProvider.get(), fusedLocationProviderClientProvider.get());
  }

  public static DataModule_ProvidePassiveManagerFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    return new DataModule_ProvidePassiveManagerFactory(module, contextProvider, locationManagerProvider, fusedLocationProviderClientProvider);
  }

  public static PassiveManager providePassiveManager(DataModule instance, Context context,
      LocationManager locationManager,
      FusedLocationProviderClient fusedLocationProviderClient) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePassiveManager(context, locationManager, fusedLocationProviderClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
