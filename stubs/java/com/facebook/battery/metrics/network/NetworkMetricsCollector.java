// Stand-in for Facebook Battery-Metrics (com.facebook.battery.metrics.network.NetworkMetricsCollector),
// a small replacement written from this project's callers: reads TrafficStats for the app's uid
// (TrafficStats.UNSUPPORTED counts as a failed read).
package com.facebook.battery.metrics.network;

import android.content.Context;
import android.net.TrafficStats;

import com.facebook.battery.metrics.core.SystemMetricsCollector;

public class NetworkMetricsCollector extends SystemMetricsCollector<NetworkMetrics> {
    private final Context context;

    public NetworkMetricsCollector(Context context) {
        this.context = context;
    }

    @Override
    public NetworkMetrics createMetrics() {
        return new NetworkMetrics();
    }

    @Override
    public boolean getSnapshot(NetworkMetrics snapshot) {
        try {
            int uid = context.getApplicationInfo().uid;
            // Only the uid's total bytes are read, with no mobile or wifi split as the library's
            // collector makes.
            long rx = TrafficStats.getUidRxBytes(uid);
            long tx = TrafficStats.getUidTxBytes(uid);
            if (rx >= 0 && tx >= 0) {
                snapshot.rxBytes = rx;
                snapshot.txBytes = tx;
                return true;
            }
        } catch (Exception e) {
            // a failed read gives zeros
        }
        snapshot.rxBytes = 0;
        snapshot.txBytes = 0;
        return false;
    }
}
