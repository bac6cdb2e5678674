/*
 * Provides a TelephonyManager to Dagger by forwarding each get() call to
 * SystemModule.provideTelephonyManager and checking the result for null.
 */
package org.nordatra.geo.common.di.session.module;

import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final SystemModule module;

  public SystemModule_ProvideTelephonyManagerFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(module);
  }

  public static SystemModule_ProvideTelephonyManagerFactory create(SystemModule module) {
    return new SystemModule_ProvideTelephonyManagerFactory(module);
  }

  /**
   * Every call reaches the module anew, since this class caches nothing. A null return throws a
   * NullPointerException instead of being injected.
   */
  public static TelephonyManager provideTelephonyManager(SystemModule instance) {
    return Preconditions.checkNotNull(instance.provideTelephonyManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
