// Stand-in for Facebook Battery-Metrics (com.facebook.battery.metrics.cpu.CpuMetricsCollector), a
// small replacement written from this project's callers: reads utime, stime, cutime and cstime
// (fields 14-17, in clock ticks of 1/100 s) from /proc/self/stat.
package com.facebook.battery.metrics.cpu;

import com.facebook.battery.metrics.core.SystemMetricsCollector;

import java.io.BufferedReader;
import java.io.FileReader;

public class CpuMetricsCollector extends SystemMetricsCollector<CpuMetrics> {
    /**
     * Fixed at 100 here, unlike Battery-Metrics, which reads the clock-tick rate from the system
     * and uses 100 only as a fallback.
     */
    private static final double CLOCK_TICKS_PER_SECOND = 100.0;

    @Override
    public CpuMetrics createMetrics() {
        return new CpuMetrics();
    }

    @Override
    public boolean getSnapshot(CpuMetrics snapshot) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/stat"))) {
            String stat = reader.readLine();
            // Fields after the command name, which is in parentheses, start at field 3 (state).
            String[] fields = stat.substring(stat.lastIndexOf(')') + 1).trim().split("\\s+");
            snapshot.userTimeS = Long.parseLong(fields[11]) / CLOCK_TICKS_PER_SECOND;
            snapshot.systemTimeS = Long.parseLong(fields[12]) / CLOCK_TICKS_PER_SECOND;
            snapshot.childUserTimeS = Long.parseLong(fields[13]) / CLOCK_TICKS_PER_SECOND;
            snapshot.childSystemTimeS = Long.parseLong(fields[14]) / CLOCK_TICKS_PER_SECOND;
            return true;
        } catch (Exception e) {
            snapshot.set(new CpuMetrics());
            return false;
        }
    }
}
