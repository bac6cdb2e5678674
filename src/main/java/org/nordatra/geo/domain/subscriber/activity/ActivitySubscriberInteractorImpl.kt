/*
 * Controls the activity subscription through the activity manager, taking its settings from the
 * configuration repository. subscribe first unsubscribes, then reads the configuration and
 * subscribes with its activity section, so each call begins from an unsubscribed state.
 * subscribeIfNeed subscribes only when the manager reports no current subscription.
 */
package org.nordatra.geo.domain.subscriber.activity

import io.reactivex.Completable
import javax.inject.Inject
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository
import org.nordatra.geo.data.repository.trigger.activity.ActivityManager

internal class ActivitySubscriberInteractorImpl @Inject constructor(
        private val mActivityManager: ActivityManager,
        private val mConfigurationRepository: ConfigurationRepository
) : ActivitySubscriberInteractor {

    override fun toString(): String {
        return ""
    }

    override fun subscribe(): Completable {
        // Unsubscribing first means a repeated call rebuilds the subscription from the latest
        // configuration.
        return mActivityManager.unsubscribe()
                .andThen(mConfigurationRepository.get())
                .flatMapCompletable { mActivityManager.subscribe(it.activityConfiguration) }

    }

    override fun unsubscribe(): Completable {
        return mActivityManager.unsubscribe()
    }

    override fun subscribeIfNeed(): Completable {
        return mActivityManager.isSubscribed()
                .flatMapCompletable { isTransitionSubscribed ->
                    if (isTransitionSubscribed) {
                        return@flatMapCompletable Completable.complete()
                    }
                    // Configuration is read only on this branch, so an already subscribed manager
                    // is left as it is even if the configuration has changed.
                    mConfigurationRepository.get()
                            .flatMapCompletable { mActivityManager.subscribe(it.activityConfiguration) }
                }
    }
}
