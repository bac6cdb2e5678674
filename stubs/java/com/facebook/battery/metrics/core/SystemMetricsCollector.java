// Stand-in for Facebook Battery-Metrics (com.facebook.battery.metrics.core.SystemMetricsCollector),
// a small replacement written from this project's callers. getSnapshot never throws: a failed read
// leaves zeros and returns false.
package com.facebook.battery.metrics.core;

public abstract class SystemMetricsCollector<T extends SystemMetrics<T>> {
    public abstract T createMetrics();

    public abstract boolean getSnapshot(T snapshot);
}
