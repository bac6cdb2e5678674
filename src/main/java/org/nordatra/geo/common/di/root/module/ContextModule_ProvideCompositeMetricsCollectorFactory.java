/*
 * Hands out the CompositeMetricsCollector from the Battery Metrics library that
 * ContextModule.provideCompositeMetricsCollector returns, and takes no other inputs. A null result
 * raises a NullPointerException rather than reaching consumers.
 */
package org.nordatra.geo.common.di.root.module;

import com.facebook.battery.metrics.composite.CompositeMetricsCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_ProvideCompositeMetricsCollectorFactory implements Factory<CompositeMetricsCollector> {
  private final ContextModule module;

  public ContextModule_ProvideCompositeMetricsCollectorFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public CompositeMetricsCollector get() {
    // Every get() call invokes the module method again, so whether callers share one collector or
    // get a fresh one depends on ContextModule.
    return provideCompositeMetricsCollector(module);
  }

  public static ContextModule_ProvideCompositeMetricsCollectorFactory create(ContextModule module) {
    return new ContextModule_ProvideCompositeMetricsCollectorFactory(module);
  }

  public static CompositeMetricsCollector provideCompositeMetricsCollector(ContextModule instance) {
    return Preconditions.checkNotNull(instance.provideCompositeMetricsCollector(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
