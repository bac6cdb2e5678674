// Stand-in for Facebook Battery-Metrics (com.facebook.battery.metrics.cpu.CpuFrequencyMetrics), a
// small replacement written from this project's callers: per core, milliseconds spent at each
// frequency (kHz).
package com.facebook.battery.metrics.cpu;

import com.facebook.battery.metrics.core.SystemMetrics;

import java.util.Map;
import java.util.TreeMap;

/**
 * Battery-Metrics keeps these times in seconds, in one SparseIntArray per core; this stub keeps
 * milliseconds in nested maps.
 */
public class CpuFrequencyMetrics extends SystemMetrics<CpuFrequencyMetrics> {
    /** core index, then frequency in kHz, to milliseconds spent. */
    public final Map<Integer, Map<Long, Long>> timeInStateMs = new TreeMap<>();

    @Override
    public CpuFrequencyMetrics set(CpuFrequencyMetrics b) {
        timeInStateMs.clear();
        for (Map.Entry<Integer, Map<Long, Long>> core : b.timeInStateMs.entrySet()) {
            timeInStateMs.put(core.getKey(), new TreeMap<>(core.getValue()));
        }
        return this;
    }

    @Override
    public CpuFrequencyMetrics diff(CpuFrequencyMetrics b, CpuFrequencyMetrics output) {
        output.timeInStateMs.clear();
        for (Map.Entry<Integer, Map<Long, Long>> core : timeInStateMs.entrySet()) {
            Map<Long, Long> before = b.timeInStateMs.get(core.getKey());
            Map<Long, Long> states = new TreeMap<>();
            for (Map.Entry<Long, Long> state : core.getValue().entrySet()) {
                Long old = before == null ? null : before.get(state.getKey());
                states.put(state.getKey(), state.getValue() - (old == null ? 0L : old));
            }
            output.timeInStateMs.put(core.getKey(), states);
        }
        return output;
    }

    @Override
    public String toString() {
        return "CpuFrequencyMetrics(timeInStateMs=" + timeInStateMs + ")";
    }
}
