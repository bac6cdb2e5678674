// Stand-in for Facebook Battery-Metrics
// (com.facebook.battery.metrics.core.StatefulSystemMetricsCollector), a small replacement written
// from this project's callers: keeps the last snapshot and gives the difference to a new one.
package com.facebook.battery.metrics.core;

public class StatefulSystemMetricsCollector<R extends SystemMetrics<R>, S extends SystemMetricsCollector<R>> {
    private final S collector;
    private final R previous;
    private final R current;
    private final R diff;

    public StatefulSystemMetricsCollector(S collector) {
        this.collector = collector;
        this.previous = collector.createMetrics();
        this.current = collector.createMetrics();
        this.diff = collector.createMetrics();
        // The result is dropped here; in Battery-Metrics a failed first snapshot makes every later
        // diff null.
        collector.getSnapshot(previous);
    }

    /** The change since the last call (or since creation), after which that snapshot becomes the baseline; null when the snapshot failed. */
    public synchronized R getLatestDiffAndReset() {
        if (!collector.getSnapshot(current)) {
            return null;
        }
        current.diff(previous, diff);
        previous.set(current);
        return diff;
    }
}
