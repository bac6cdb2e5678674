/*
 * Feeds activity recognition results into the current session. The configuration is read once per
 * subscription, and its activity settings start the repository's activity stream. Recognitions are
 * stored through CurrentSessionRepository, while errors are only logged.
 */
package org.nordatra.geo.domain.live.activity

import io.reactivex.Observable
import javax.inject.Inject
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.model.InnerEvent
import org.nordatra.geo.data.repository.live.activity.ActivityEvent
import org.nordatra.geo.data.repository.live.activity.ActivityRepository
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository
import org.nordatra.geo.domain.live.BaseLiveInteractor

internal class ActivityInteractorImpl @Inject constructor(
        private val mActivityRepository: ActivityRepository,
        private val mCurrentSessionRepository: CurrentSessionRepository,
        private val mConfigurationRepository: ConfigurationRepository
) : BaseLiveInteractor(), ActivityInteractor {

    override fun update(): Observable<InnerEvent> {
        // Configuration changes made after subscription are not seen until update is subscribed to
        // again.
        return mConfigurationRepository.get().flatMapObservable { configuration ->
            return@flatMapObservable mActivityRepository.observe(configuration.activityDataConfiguration)
        }.flatMap {
            if (it is ActivityEvent.Activities) {
                Logger.d().addArg(it).with(this).print()
                mCurrentSessionRepository.setRecognition(it.activityRecognitionsEvent)
            } else if (it is ActivityEvent.Error) {
                Logger.d().addArg(it).with(this).print()
            }
            // Every item maps to an empty Observable, so the returned stream never emits an
            // InnerEvent; it only completes or fails along with its sources.
            return@flatMap Observable.empty<InnerEvent>()
        }
    }
}
