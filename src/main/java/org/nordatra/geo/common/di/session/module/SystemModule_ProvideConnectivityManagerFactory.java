/*
 * Wraps SystemModule.provideConnectivityManager as a Dagger Factory: get() calls the static
 * helper, and the helper asks the module and checks the value for null.
 */
package org.nordatra.geo.common.di.session.module;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final SystemModule module;

  public SystemModule_ProvideConnectivityManagerFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(module);
  }

  /**
   * Only stores the module. No ConnectivityManager is obtained until get() is called.
   */
  public static SystemModule_ProvideConnectivityManagerFactory create(SystemModule module) {
    return new SystemModule_ProvideConnectivityManagerFactory(module);
  }

  public static ConnectivityManager provideConnectivityManager(SystemModule instance) {
    // A null from the module causes a NullPointerException rather than an injected null.
    return Preconditions.checkNotNull(instance.provideConnectivityManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
