// Stand-in for Facebook Battery-Metrics (com.facebook.battery.metrics.time.TimeMetrics), a small
// replacement written from this project's callers: wall (realtime) and awake (uptime) milliseconds.
package com.facebook.battery.metrics.time;

import com.facebook.battery.metrics.core.SystemMetrics;

public class TimeMetrics extends SystemMetrics<TimeMetrics> {
    public long realtimeMs;
    public long uptimeMs;

    @Override
    public TimeMetrics set(TimeMetrics b) {
        realtimeMs = b.realtimeMs;
        uptimeMs = b.uptimeMs;
        return this;
    }

    @Override
    public TimeMetrics diff(TimeMetrics b, TimeMetrics output) {
        output.realtimeMs = realtimeMs - b.realtimeMs;
        output.uptimeMs = uptimeMs - b.uptimeMs;
        return output;
    }

    @Override
    public String toString() {
        return "TimeMetrics(realtimeMs=" + realtimeMs + ", uptimeMs=" + uptimeMs + ")";
    }
}
