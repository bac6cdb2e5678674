/*
 * Supplies StartedJobs by calling the module's no-argument provideStartedJobs each time get runs;
 * this class stores nothing but the module and keeps no result between calls.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.nordatra.geo.presentation.session.StartedJobs;

public final class PresentationModule_ProvideStartedJobsFactory implements Factory<StartedJobs> {
  private final PresentationModule module;

  public PresentationModule_ProvideStartedJobsFactory(PresentationModule module) {
    this.module = module;
  }

  @Override
  public StartedJobs get() {
    return provideStartedJobs(module);
  }

  public static PresentationModule_ProvideStartedJobsFactory create(PresentationModule module) {
    return new PresentationModule_ProvideStartedJobsFactory(module);
  }

  public static StartedJobs provideStartedJobs(PresentationModule instance) {
    // A null from the module is reported as a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideStartedJobs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
