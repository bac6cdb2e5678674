/*
 * Gives Dagger a WifiManager by calling SystemModule.provideWifiManager on each get() and refusing
 * a null value.
 */
package org.nordatra.geo.common.di.session.module;

import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final SystemModule module;

  public SystemModule_ProvideWifiManagerFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public WifiManager get() {
    return provideWifiManager(module);
  }

  public static SystemModule_ProvideWifiManagerFactory create(SystemModule module) {
    return new SystemModule_ProvideWifiManagerFactory(module);
  }

  /**
   * Callable directly with a module instance. Each call asks the module again, and a null from the
   * module throws a NullPointerException.
   */
  public static WifiManager provideWifiManager(SystemModule instance) {
    return Preconditions.checkNotNull(instance.provideWifiManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
