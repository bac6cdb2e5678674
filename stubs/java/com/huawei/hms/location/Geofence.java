// Stand-in for Huawei HMS Location Kit (com.huawei.hms.location.Geofence), written from this
// project's call sites: a round area with an id and the conversions (enter 1, exit 2) it reports.
package com.huawei.hms.location;

public class Geofence {
    public static final int ENTER_GEOFENCE_CONVERSION = 1;
    public static final int EXIT_GEOFENCE_CONVERSION = 2;
    public static final long GEOFENCE_NEVER_EXPIRE = -1L;

    private final String uniqueId;
    final int conversions;
    final double latitude;
    final double longitude;
    final float radius;
    final long validContinueTime;

    private Geofence(Builder builder) {
        this.uniqueId = builder.uniqueId;
        this.conversions = builder.conversions;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.radius = builder.radius;
        this.validContinueTime = builder.validContinueTime;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public String toString() {
        return "Geofence(" + uniqueId + ", " + conversions + ", " + latitude + ", " + longitude + ", " + radius + ")";
    }

    public static class Builder {
        private String uniqueId;
        private int conversions;
        private double latitude;
        private double longitude;
        private float radius;
        private long validContinueTime;

        public Builder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder setConversions(int conversions) {
            this.conversions = conversions;
            return this;
        }

        public Builder setRoundArea(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }

        public Builder setValidContinueTime(long validContinueTime) {
            this.validContinueTime = validContinueTime;
            return this;
        }

        /**
         * There is no check of id, conversions or area here; the HMS builder throws for an
         * incomplete geofence.
         */
        public Geofence build() {
            return new Geofence(this);
        }
    }
}
