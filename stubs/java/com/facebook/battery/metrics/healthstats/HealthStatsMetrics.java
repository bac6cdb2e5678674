// Stand-in for Facebook Battery-Metrics (com.facebook.battery.metrics.healthstats.HealthStatsMetrics),
// a small replacement written from this project's callers: a few measurements of the app's uid from
// Android's HealthStats, in milliseconds.
package com.facebook.battery.metrics.healthstats;

import com.facebook.battery.metrics.core.SystemMetrics;

/**
 * Battery-Metrics' HealthStatsMetrics keeps every measurement, timer and stat of the snapshot,
 * keyed by HealthStats keys; this stub keeps only four measurements.
 */
public class HealthStatsMetrics extends SystemMetrics<HealthStatsMetrics> {
    public long realtimeBatteryMs;
    public long uptimeBatteryMs;
    public long userCpuTimeMs;
    public long systemCpuTimeMs;

    @Override
    public HealthStatsMetrics set(HealthStatsMetrics b) {
        realtimeBatteryMs = b.realtimeBatteryMs;
        uptimeBatteryMs = b.uptimeBatteryMs;
        userCpuTimeMs = b.userCpuTimeMs;
        systemCpuTimeMs = b.systemCpuTimeMs;
        return this;
    }

    @Override
    public HealthStatsMetrics diff(HealthStatsMetrics b, HealthStatsMetrics output) {
        output.realtimeBatteryMs = realtimeBatteryMs - b.realtimeBatteryMs;
        output.uptimeBatteryMs = uptimeBatteryMs - b.uptimeBatteryMs;
        output.userCpuTimeMs = userCpuTimeMs - b.userCpuTimeMs;
        output.systemCpuTimeMs = systemCpuTimeMs - b.systemCpuTimeMs;
        return output;
    }

    @Override
    public String toString() {
        return "HealthStatsMetrics(realtimeBatteryMs=" + realtimeBatteryMs + ", uptimeBatteryMs=" + uptimeBatteryMs
                + ", userCpuTimeMs=" + userCpuTimeMs + ", systemCpuTimeMs=" + systemCpuTimeMs + ")";
    }
}
