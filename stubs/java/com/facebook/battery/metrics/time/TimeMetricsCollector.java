// Stand-in for Facebook Battery-Metrics (com.facebook.battery.metrics.time.TimeMetricsCollector), a
// small replacement written from this project's callers: reads SystemClock.
package com.facebook.battery.metrics.time;

import android.os.SystemClock;

import com.facebook.battery.metrics.core.SystemMetricsCollector;

public class TimeMetricsCollector extends SystemMetricsCollector<TimeMetrics> {
    @Override
    public TimeMetrics createMetrics() {
        return new TimeMetrics();
    }

    @Override
    public boolean getSnapshot(TimeMetrics snapshot) {
        snapshot.realtimeMs = SystemClock.elapsedRealtime();
        snapshot.uptimeMs = SystemClock.uptimeMillis();
        return true;
    }
}
