/*
 * Provides a GeofencingClient through Dagger's Factory interface by delegating get() to
 * SystemModule.provideGeofencingClient through a static helper that checks for null.
 */
package org.nordatra.geo.common.di.session.module;

import com.google.android.gms.location.GeofencingClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideGeofencingClientFactory implements Factory<GeofencingClient> {
  private final SystemModule module;

  public SystemModule_ProvideGeofencingClientFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public GeofencingClient get() {
    return provideGeofencingClient(module);
  }

  /**
   * Only wraps the module. Nothing is resolved until get() runs.
   */
  public static SystemModule_ProvideGeofencingClientFactory create(SystemModule module) {
    return new SystemModule_ProvideGeofencingClientFactory(module);
  }

  /**
   * The module is queried on every call, and a null answer raises a NullPointerException with the
   * message shown.
   */
  public static GeofencingClient provideGeofencingClient(SystemModule instance) {
    return Preconditions.checkNotNull(instance.provideGeofencingClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
