/*
 * Supplies a TimeoutRepository by sending each get() to the held DataModule's
 * provideTimeoutRepository, which needs no other dependencies, and throws a NullPointerException
 * instead of returning null.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository;

public final class DataModule_ProvideTimeoutRepositoryFactory implements Factory<TimeoutRepository> {
  private final DataModule module;

  public DataModule_ProvideTimeoutRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public TimeoutRepository get() {
    // Nothing is cached in this factory, so every call asks the module again; whether the same
    // instance comes back depends on the module method.
    return provideTimeoutRepository(module);
  }

  public static DataModule_ProvideTimeoutRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideTimeoutRepositoryFactory(module);
  }

  public static TimeoutRepository provideTimeoutRepository(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideTimeoutRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
