/*
 * Hands out a LocationManager for Dagger by calling SystemModule.provideLocationManager on each
 * get() and checking the value for null.
 */
package org.nordatra.geo.common.di.session.module;

import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final SystemModule module;

  public SystemModule_ProvideLocationManagerFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(module);
  }

  /**
   * Creating the factory does not touch the module. The first module call happens in get().
   */
  public static SystemModule_ProvideLocationManagerFactory create(SystemModule module) {
    return new SystemModule_ProvideLocationManagerFactory(module);
  }

  /**
   * Nothing is cached between calls. A null from the module throws a NullPointerException instead
   * of reaching the caller.
   */
  public static LocationManager provideLocationManager(SystemModule instance) {
    return Preconditions.checkNotNull(instance.provideLocationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
