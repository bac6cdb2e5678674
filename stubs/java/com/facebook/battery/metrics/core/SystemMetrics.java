// Stand-in for Facebook Battery-Metrics (com.facebook.battery.metrics.core.SystemMetrics), a small
// replacement written from this project's callers: a snapshot that can be copied and diffed.
package com.facebook.battery.metrics.core;

/**
 * Battery-Metrics' SystemMetrics also declares sum; this stub does not.
 */
public abstract class SystemMetrics<T extends SystemMetrics<T>> {
    /** Copies b into this one and returns this. */
    public abstract T set(T b);

    /** Writes this minus b into output and returns output. */
    public abstract T diff(T b, T output);
}
