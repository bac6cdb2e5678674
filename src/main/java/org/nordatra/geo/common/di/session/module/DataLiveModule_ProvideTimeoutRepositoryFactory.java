/*
 * Produces a TimeoutRepository from the module alone, with no injected dependencies: get() and the
 * static provideTimeoutRepository both call DataLiveModule.provideTimeoutRepository() and reject a
 * null result.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataLiveModule_ProvideTimeoutRepositoryFactory implements Factory<TimeoutRepository> {
  // The only state held; every get() invokes this module again.
  private final DataLiveModule module;

  public DataLiveModule_ProvideTimeoutRepositoryFactory(DataLiveModule module) {
    this.module = module;
  }

  @Override
  public TimeoutRepository get() {
    return provideTimeoutRepository(module);
  }

  public static DataLiveModule_ProvideTimeoutRepositoryFactory create(DataLiveModule module) {
    return new DataLiveModule_ProvideTimeoutRepositoryFactory(module);
  }

  public static TimeoutRepository provideTimeoutRepository(DataLiveModule instance) {
    // Fails with NullPointerException and this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideTimeoutRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
