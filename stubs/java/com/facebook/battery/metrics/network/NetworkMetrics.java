// Stand-in for Facebook Battery-Metrics (com.facebook.battery.metrics.network.NetworkMetrics), a
// small replacement written from this project's callers: bytes received and sent by the app's uid.
package com.facebook.battery.metrics.network;

import com.facebook.battery.metrics.core.SystemMetrics;

/**
 * The library keeps mobile and wifi bytes apart; here there are only uid totals.
 */
public class NetworkMetrics extends SystemMetrics<NetworkMetrics> {
    public long rxBytes;
    public long txBytes;

    @Override
    public NetworkMetrics set(NetworkMetrics b) {
        rxBytes = b.rxBytes;
        txBytes = b.txBytes;
        return this;
    }

    @Override
    public NetworkMetrics diff(NetworkMetrics b, NetworkMetrics output) {
        output.rxBytes = rxBytes - b.rxBytes;
        output.txBytes = txBytes - b.txBytes;
        return output;
    }

    @Override
    public String toString() {
        return "NetworkMetrics(rxBytes=" + rxBytes + ", txBytes=" + txBytes + ")";
    }
}
