// Stand-in for Facebook Battery-Metrics
// (com.facebook.battery.metrics.cpu.CpuFrequencyMetricsCollector), a small replacement written from
// this project's callers: reads /sys/devices/system/cpu/cpuN/cpufreq/stats/time_in_state (lines of
// "frequency time", time in units of 10 ms). A core without that file is left out.
package com.facebook.battery.metrics.cpu;

import com.facebook.battery.metrics.core.SystemMetricsCollector;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Map;
import java.util.TreeMap;

public class CpuFrequencyMetricsCollector extends SystemMetricsCollector<CpuFrequencyMetrics> {
    @Override
    public CpuFrequencyMetrics createMetrics() {
        return new CpuFrequencyMetrics();
    }

    /** True when at least one core could be read. */
    @Override
    public boolean getSnapshot(CpuFrequencyMetrics snapshot) {
        snapshot.timeInStateMs.clear();
        int cores = Runtime.getRuntime().availableProcessors();
        for (int core = 0; core < cores; core++) {
            String file = "/sys/devices/system/cpu/cpu" + core + "/cpufreq/stats/time_in_state";
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                Map<Long, Long> states = new TreeMap<>();
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    String[] parts = line.trim().split("\\s+");
                    if (parts.length == 2) {
                        states.put(Long.parseLong(parts[0]), Long.parseLong(parts[1]) * 10L);
                    }
                }
                snapshot.timeInStateMs.put(core, states);
            } catch (Exception e) {
                // this core reports nothing
            }
        }
        return !snapshot.timeInStateMs.isEmpty();
    }
}
