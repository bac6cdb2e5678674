// Stand-in for Huawei HMS Location Kit (com.huawei.hms.location.LocationRequest), written from this
// project's call sites: the chained setters. Only interval and smallestDisplacement are passed on
// to Android's LocationManager.
package com.huawei.hms.location;

public class LocationRequest {
    long interval;
    long fastestInterval;
    long maxWaitTime;
    int priority;
    float smallestDisplacement;

    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public LocationRequest setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }

    public LocationRequest setMaxWaitTime(long maxWaitTime) {
        this.maxWaitTime = maxWaitTime;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float smallestDisplacement) {
        this.smallestDisplacement = smallestDisplacement;
        return this;
    }
}
