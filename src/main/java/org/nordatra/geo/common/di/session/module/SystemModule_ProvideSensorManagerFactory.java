/*
 * Adapts SystemModule.provideSensorManager to Dagger's Factory interface: get() calls the static
 * helper, which calls the module and rejects null.
 */
package org.nordatra.geo.common.di.session.module;

import android.hardware.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideSensorManagerFactory implements Factory<SensorManager> {
  private final SystemModule module;

  public SystemModule_ProvideSensorManagerFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public SensorManager get() {
    return provideSensorManager(module);
  }

  /**
   * Only captures the module. No SensorManager is obtained until get() is invoked.
   */
  public static SystemModule_ProvideSensorManagerFactory create(SystemModule module) {
    return new SystemModule_ProvideSensorManagerFactory(module);
  }

  /**
   * A null from the module is not passed on. checkNotNull throws a NullPointerException carrying
   * the message shown.
   */
  public static SensorManager provideSensorManager(SystemModule instance) {
    return Preconditions.checkNotNull(instance.provideSensorManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
