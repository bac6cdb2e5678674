// Stand-in for Facebook Battery-Metrics (com.facebook.battery.metrics.composite.CompositeMetrics), a
// small replacement written from this project's callers: one metrics object per registered class.
package com.facebook.battery.metrics.composite;

import com.facebook.battery.metrics.core.SystemMetrics;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CompositeMetrics extends SystemMetrics<CompositeMetrics> {
    // Unlike Battery-Metrics' CompositeMetrics, this stub keeps no per-metric valid flag, so a
    // metric whose collector failed still takes part in set and diff.
    private final Map<Class, SystemMetrics> metrics = new LinkedHashMap<>();

    public <T extends SystemMetrics<T>> CompositeMetrics putMetric(Class<T> metricsClass, T metric) {
        metrics.put(metricsClass, metric);
        return this;
    }

    public <T extends SystemMetrics<T>> T getMetric(Class<T> metricsClass) {
        return metricsClass.cast(metrics.get(metricsClass));
    }

    @Override
    public CompositeMetrics set(CompositeMetrics b) {
        for (Map.Entry<Class, SystemMetrics> entry : metrics.entrySet()) {
            SystemMetrics other = b.metrics.get(entry.getKey());
            if (other != null) {
                entry.getValue().set(other);
            }
        }
        return this;
    }

    @Override
    public CompositeMetrics diff(CompositeMetrics b, CompositeMetrics output) {
        for (Map.Entry<Class, SystemMetrics> entry : metrics.entrySet()) {
            SystemMetrics other = b.metrics.get(entry.getKey());
            SystemMetrics out = output.metrics.get(entry.getKey());
            if (other != null && out != null) {
                entry.getValue().diff(other, out);
            }
        }
        return output;
    }

    @Override
    public String toString() {
        return "CompositeMetrics" + metrics.values();
    }
}
