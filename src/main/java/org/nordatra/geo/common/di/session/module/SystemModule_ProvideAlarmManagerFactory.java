/*
 * Gives Dagger an AlarmManager by forwarding each get() call to SystemModule.provideAlarmManager,
 * with a null check on the result.
 */
package org.nordatra.geo.common.di.session.module;

import android.app.AlarmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final SystemModule module;

  public SystemModule_ProvideAlarmManagerFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(module);
  }

  public static SystemModule_ProvideAlarmManagerFactory create(SystemModule module) {
    return new SystemModule_ProvideAlarmManagerFactory(module);
  }

  /**
   * The static form lets callers reach the module method without building a factory. A null from
   * the module fails here instead of being injected.
   */
  public static AlarmManager provideAlarmManager(SystemModule instance) {
    return Preconditions.checkNotNull(instance.provideAlarmManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
