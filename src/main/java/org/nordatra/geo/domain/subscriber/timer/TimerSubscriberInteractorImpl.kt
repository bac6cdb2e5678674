/*
 * Keeps two TimerManager instances in step and drives each from the timer section of the stored
 * configuration. They are handled strictly one after the other, so a failure on the first stops
 * the chain before the second is touched.
 */
package org.nordatra.geo.domain.subscriber.timer

import io.reactivex.Completable

import javax.inject.Inject

import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository
import org.nordatra.geo.data.repository.trigger.timer.TimerManager

internal class TimerSubscriberInteractorImpl @Inject constructor(private val mTimerAlarmManager: TimerManager,
                                                        private val mTimerWorkManager: TimerManager,
                                                        private val mConfigurationRepository: ConfigurationRepository) : TimerSubscriberInteractor {

    /**
     * Each manager is unsubscribed before it is resubscribed, so repeated calls start from a
     * cleared state. The configuration is read again for the second manager.
     */
    override fun subscribe(): Completable = mTimerAlarmManager.unsubscribe()
            .andThen(mConfigurationRepository.get())
            .flatMapCompletable { mTimerAlarmManager.subscribe(it.timerConfiguration) }
            .andThen(mTimerWorkManager.unsubscribe())
            .andThen(mConfigurationRepository.get())
            .flatMapCompletable { mTimerWorkManager.subscribe(it.timerConfiguration) }

    override fun unsubscribe(): Completable = mTimerAlarmManager.unsubscribe()
            .andThen(mTimerWorkManager.unsubscribe())

    /**
     * Checks each manager on its own: if the first is already subscribed but the second is not,
     * configuration is read once and only the second manager is subscribed.
     */
    override fun subscribeIfNeed(): Completable =
            mTimerAlarmManager.isSubscribed().flatMapCompletable {
                if (it) Completable.complete()
                else mConfigurationRepository.get().flatMapCompletable { mTimerAlarmManager.subscribe(it.timerConfiguration) }
            }.andThen(mTimerWorkManager.isSubscribed()).flatMapCompletable {
                if (it) Completable.complete()
                else mConfigurationRepository.get().flatMapCompletable { mTimerWorkManager.subscribe(it.timerConfiguration) }
            }

    override fun toString(): String = ""

}
