/*
 * Supplies a StatefulSystemMetricsCollector typed over CompositeMetrics and
 * CompositeMetricsCollector, taken from ContextModule.provideStatefulSystemMetricsCollector. The
 * two type parameters tie it to the composite metrics and collector types that ContextModule also
 * provides, yet this factory does not receive the composite collector as a dependency. A null
 * result is rejected with a NullPointerException.
 */
package org.nordatra.geo.common.di.root.module;

import com.facebook.battery.metrics.composite.CompositeMetrics;
import com.facebook.battery.metrics.composite.CompositeMetricsCollector;
import com.facebook.battery.metrics.core.StatefulSystemMetricsCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_ProvideStatefulSystemMetricsCollectorFactory implements Factory<StatefulSystemMetricsCollector<CompositeMetrics, CompositeMetricsCollector>> {
  private final ContextModule module;

  public ContextModule_ProvideStatefulSystemMetricsCollectorFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public StatefulSystemMetricsCollector<CompositeMetrics, CompositeMetricsCollector> get() {
    return provideStatefulSystemMetricsCollector(module);
  }

  public static ContextModule_ProvideStatefulSystemMetricsCollectorFactory create(
      ContextModule module) {
    return new ContextModule_ProvideStatefulSystemMetricsCollectorFactory(module);
  }

  /**
   * Static so that callers already holding the module can get the checked value without building a
   * factory, and get() delegates to this same method.
   */
  public static StatefulSystemMetricsCollector<CompositeMetrics, CompositeMetricsCollector> provideStatefulSystemMetricsCollector(
      ContextModule instance) {
    return Preconditions.checkNotNull(instance.provideStatefulSystemMetricsCollector(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
