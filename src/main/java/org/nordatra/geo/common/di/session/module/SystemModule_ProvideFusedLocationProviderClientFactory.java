/*
 * Exposes a FusedLocationProviderClient to Dagger. get() passes the stored SystemModule to a
 * static helper, which calls the module's provider method and refuses a null result.
 */
package org.nordatra.geo.common.di.session.module;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideFusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
  private final SystemModule module;

  public SystemModule_ProvideFusedLocationProviderClientFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public FusedLocationProviderClient get() {
    return provideFusedLocationProviderClient(module);
  }

  public static SystemModule_ProvideFusedLocationProviderClientFactory create(SystemModule module) {
    return new SystemModule_ProvideFusedLocationProviderClientFactory(module);
  }

  /**
   * The module is asked again on each call, so whether the same client comes back depends only on
   * SystemModule. A null return throws a NullPointerException.
   */
  public static FusedLocationProviderClient provideFusedLocationProviderClient(SystemModule instance) {
    return Preconditions.checkNotNull(instance.provideFusedLocationProviderClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
