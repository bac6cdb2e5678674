// Stand-in for Facebook Battery-Metrics (com.facebook.battery.metrics.cpu.CpuMetrics), a small
// replacement written from this project's callers: CPU seconds of this process and its children.
package com.facebook.battery.metrics.cpu;

import com.facebook.battery.metrics.core.SystemMetrics;

public class CpuMetrics extends SystemMetrics<CpuMetrics> {
    public double userTimeS;
    public double systemTimeS;
    public double childUserTimeS;
    public double childSystemTimeS;

    @Override
    public CpuMetrics set(CpuMetrics b) {
        userTimeS = b.userTimeS;
        systemTimeS = b.systemTimeS;
        childUserTimeS = b.childUserTimeS;
        childSystemTimeS = b.childSystemTimeS;
        return this;
    }

    @Override
    public CpuMetrics diff(CpuMetrics b, CpuMetrics output) {
        output.userTimeS = userTimeS - b.userTimeS;
        output.systemTimeS = systemTimeS - b.systemTimeS;
        output.childUserTimeS = childUserTimeS - b.childUserTimeS;
        output.childSystemTimeS = childSystemTimeS - b.childSystemTimeS;
        return output;
    }

    @Override
    public String toString() {
        return "CpuMetrics(userTimeS=" + userTimeS + ", systemTimeS=" + systemTimeS
                + ", childUserTimeS=" + childUserTimeS + ", childSystemTimeS=" + childSystemTimeS + ")";
    }
}
