/*
 * Drives two PassiveManager instances, mPassiveAndroidManager and mPassiveManufactureManager, both
 * set up from the passive section of the configuration repository. Every operation handles
 * mPassiveAndroidManager first and mPassiveManufactureManager second, chained with andThen, so an
 * error in the first step stops the second from running. subscribe resets and re-subscribes each
 * manager, unsubscribe stops both, and subscribeIfNeed subscribes only a manager that reports it
 * is not subscribed.
 */
package org.nordatra.geo.domain.subscriber.passive

import io.reactivex.Completable
import javax.inject.Inject
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository
import org.nordatra.geo.data.repository.trigger.passive.PassiveManager

internal class PassiveSubscriberInteractorImpl @Inject constructor(
        private val mPassiveAndroidManager: PassiveManager,
        private val mPassiveManufactureManager: PassiveManager,
        private val mConfigurationRepository: ConfigurationRepository
) : PassiveSubscriberInteractor {

    override fun toString(): String {
        return ""
    }

    override fun subscribe(): Completable {
        // The configuration is read once for each manager, so the two subscriptions can get
        // different values if it changes between the reads.
        return mPassiveAndroidManager.unsubscribe()
                .andThen(mConfigurationRepository.get())
                .flatMapCompletable { mPassiveAndroidManager.subscribe(it.passiveConfiguration) }
                .andThen(mPassiveManufactureManager.unsubscribe())
                .andThen(mConfigurationRepository.get())
                .flatMapCompletable { mPassiveManufactureManager.subscribe(it.passiveConfiguration) }
    }

    override fun unsubscribe(): Completable {
        return mPassiveAndroidManager.unsubscribe()
                .andThen(mPassiveManufactureManager.unsubscribe())
    }

    override fun subscribeIfNeed(): Completable {
        return mPassiveAndroidManager.isSubscribed()
                .flatMapCompletable { isSubscribed ->
                    if (isSubscribed) return@flatMapCompletable Completable.complete()
                    mConfigurationRepository.get().flatMapCompletable { config -> mPassiveAndroidManager.subscribe(config.passiveConfiguration) }
                }
                .andThen(mPassiveManufactureManager.isSubscribed())
                .flatMapCompletable { isSubscribed ->
                    if (isSubscribed) return@flatMapCompletable Completable.complete()
                    mConfigurationRepository.get().flatMapCompletable { config -> mPassiveManufactureManager.subscribe(config.passiveConfiguration) }
                }
    }
}
