/*
 * Converts activity results from the Google Play services and Huawei HMS location libraries into
 * the shared Activity model, keeping elapsed time, wall time and a map from activity type to
 * confidence.
 */
package org.nordatra.geo.data.repository.live.activity

import com.google.android.gms.location.ActivityRecognitionResult
import com.huawei.hms.location.ActivityIdentificationResponse
import org.nordatra.geo.data.model.Activity
import org.nordatra.geo.data.model.ActivityType

internal object ActivityFactory {

    fun create(activityRecognitionResult: ActivityRecognitionResult) = Activity(
        activityRecognitionResult.elapsedRealtimeMillis,
        activityRecognitionResult.time,
        activityRecognitionResult.probableActivities.associateTo(HashMap()) {
            ActivityType.toActivityType(it.type) to it.confidence
        }
    )

    fun create(activityIdentificationResponse: ActivityIdentificationResponse) = Activity(
        activityIdentificationResponse.elapsedTimeFromReboot,
        activityIdentificationResponse.time,
        activityIdentificationResponse.activityIdentificationDatas.associateTo(HashMap()) {
            // Huawei codes are reduced by 100 before the shared lookup, so 103 is looked up as 3,
            // and if two entries map to one type, the later confidence wins.
            ActivityType.toActivityType(it.identificationActivity - 100) to it.possibility
        }
    )
}
