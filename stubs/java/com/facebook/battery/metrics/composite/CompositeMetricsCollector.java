// Stand-in for Facebook Battery-Metrics
// (com.facebook.battery.metrics.composite.CompositeMetricsCollector), a small replacement written
// from this project's callers: runs every registered collector into one CompositeMetrics.
package com.facebook.battery.metrics.composite;

import com.facebook.battery.metrics.core.SystemMetrics;
import com.facebook.battery.metrics.core.SystemMetricsCollector;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CompositeMetricsCollector extends SystemMetricsCollector<CompositeMetrics> {
    private final Map<Class, SystemMetricsCollector> collectors;

    private CompositeMetricsCollector(Map<Class, SystemMetricsCollector> collectors) {
        this.collectors = collectors;
    }

    @Override
    public CompositeMetrics createMetrics() {
        CompositeMetrics metrics = new CompositeMetrics();
        for (Map.Entry<Class, SystemMetricsCollector> entry : collectors.entrySet()) {
            metrics.putMetric(entry.getKey(), entry.getValue().createMetrics());
        }
        return metrics;
    }

    /** True when at least one collector succeeded. */
    @Override
    public boolean getSnapshot(CompositeMetrics snapshot) {
        boolean any = false;
        for (Map.Entry<Class, SystemMetricsCollector> entry : collectors.entrySet()) {
            SystemMetrics metric = snapshot.getMetric(entry.getKey());
            if (metric != null && entry.getValue().getSnapshot(metric)) {
                any = true;
            }
        }
        return any;
    }

    public static class Builder {
        private final Map<Class, SystemMetricsCollector> collectors = new LinkedHashMap<>();

        public <T extends SystemMetrics<T>> Builder addMetricsCollector(Class<T> metricsClass, SystemMetricsCollector<T> collector) {
            collectors.put(metricsClass, collector);
            return this;
        }

        public CompositeMetricsCollector build() {
            return new CompositeMetricsCollector(new LinkedHashMap<>(collectors));
        }
    }
}
