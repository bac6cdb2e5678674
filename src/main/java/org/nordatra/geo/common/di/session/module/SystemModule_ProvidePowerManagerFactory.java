/*
 * Supplies a PowerManager to Dagger by passing each get() through to
 * SystemModule.providePowerManager, with a null check on the returned value.
 */
package org.nordatra.geo.common.di.session.module;

import android.os.PowerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvidePowerManagerFactory implements Factory<PowerManager> {
  private final SystemModule module;

  public SystemModule_ProvidePowerManagerFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public PowerManager get() {
    return providePowerManager(module);
  }

  public static SystemModule_ProvidePowerManagerFactory create(SystemModule module) {
    return new SystemModule_ProvidePowerManagerFactory(module);
  }

  /**
   * Can be called directly with a module instance. Each call asks the module again, and a null
   * return throws a NullPointerException.
   */
  public static PowerManager providePowerManager(SystemModule instance) {
    return Preconditions.checkNotNull(instance.providePowerManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
