/*
 * Converts Play services DetectedActivity integer codes into an enum. Each constant is built with
 * its matching code, and toActivityType turns a raw code back into a constant, falling back to
 * UNKNOWN.
 */
package org.nordatra.geo.data.model

import com.google.android.gms.location.DetectedActivity

/**
 * The constructor parameter is not a property, so the code is not kept on the constant;
 * toActivityType repeats the mapping instead.
 */
enum class ActivityType(detectedActivityType: Int) {
    IN_VEHICLE(DetectedActivity.IN_VEHICLE),
    ON_BICYCLE(DetectedActivity.ON_BICYCLE),
    ON_FOOT(DetectedActivity.ON_FOOT),
    STILL(DetectedActivity.STILL),
    UNKNOWN(DetectedActivity.UNKNOWN),
    TILTING(DetectedActivity.TILTING),
    WALKING(DetectedActivity.WALKING),
    RUNNING(DetectedActivity.RUNNING);

    companion object {
        @Retention(AnnotationRetention.SOURCE)
        annotation class DetectedActivityType

        /**
         * Any integer without a branch, for example -1, returns UNKNOWN rather than throwing.
         */
        fun toActivityType(@DetectedActivityType detectedActivityType: Int): ActivityType {
            return when (detectedActivityType) {
                DetectedActivity.IN_VEHICLE -> IN_VEHICLE
                DetectedActivity.ON_BICYCLE -> ON_BICYCLE
                DetectedActivity.ON_FOOT -> ON_FOOT
                DetectedActivity.STILL -> STILL
                DetectedActivity.UNKNOWN -> UNKNOWN
                DetectedActivity.TILTING -> TILTING
                DetectedActivity.WALKING -> WALKING
                DetectedActivity.RUNNING -> RUNNING
                else -> UNKNOWN
            }
        }
    }
}
