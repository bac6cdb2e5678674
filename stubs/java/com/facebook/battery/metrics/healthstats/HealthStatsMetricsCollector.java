// Stand-in for Facebook Battery-Metrics
// (com.facebook.battery.metrics.healthstats.HealthStatsMetricsCollector), a small replacement
// written from this project's callers: takes SystemHealthManager.takeMyUidSnapshot() (Android N+).
package com.facebook.battery.metrics.healthstats;

import android.content.Context;
import android.os.health.HealthStats;
import android.os.health.SystemHealthManager;
import android.os.health.UidHealthStats;

import com.facebook.battery.metrics.core.SystemMetricsCollector;

public class HealthStatsMetricsCollector extends SystemMetricsCollector<HealthStatsMetrics> {
    private final Context context;

    public HealthStatsMetricsCollector(Context context) {
        this.context = context;
    }

    @Override
    public HealthStatsMetrics createMetrics() {
        return new HealthStatsMetrics();
    }

    @Override
    public boolean getSnapshot(HealthStatsMetrics snapshot) {
        try {
            HealthStats stats = context.getSystemService(SystemHealthManager.class).takeMyUidSnapshot();
            snapshot.realtimeBatteryMs = measurement(stats, UidHealthStats.MEASUREMENT_REALTIME_BATTERY_MS);
            snapshot.uptimeBatteryMs = measurement(stats, UidHealthStats.MEASUREMENT_UPTIME_BATTERY_MS);
            snapshot.userCpuTimeMs = measurement(stats, UidHealthStats.MEASUREMENT_USER_CPU_TIME_MS);
            snapshot.systemCpuTimeMs = measurement(stats, UidHealthStats.MEASUREMENT_SYSTEM_CPU_TIME_MS);
            return true;
        } catch (Exception e) {
            snapshot.set(new HealthStatsMetrics());
            return false;
        }
    }

    private static long measurement(HealthStats stats, int key) {
        return stats.hasMeasurement(key) ? stats.getMeasurement(key) : 0L;
    }
}
