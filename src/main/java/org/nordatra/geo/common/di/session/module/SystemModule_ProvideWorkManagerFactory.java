/*
 * Supplies a WorkManager through Dagger's Factory interface by delegating every get() call to
 * SystemModule.provideWorkManager, with a null check.
 */
package org.nordatra.geo.common.di.session.module;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final SystemModule module;

  public SystemModule_ProvideWorkManagerFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public WorkManager get() {
    return provideWorkManager(module);
  }

  public static SystemModule_ProvideWorkManagerFactory create(SystemModule module) {
    return new SystemModule_ProvideWorkManagerFactory(module);
  }

  /**
   * The module method runs on every call. A null result stops here with a NullPointerException
   * rather than being passed to consumers.
   */
  public static WorkManager provideWorkManager(SystemModule instance) {
    return Preconditions.checkNotNull(instance.provideWorkManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
