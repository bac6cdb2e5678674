/*
 * Builds TimerSubscriberInteractorImpl instances for Dagger from three providers: two of type
 * TimerManager, distinguished only by field name and position, plus a ConfigurationRepository.
 * create stores them, and get pulls one value from each and passes them through newInstance to the
 * constructor.
 */
package org.nordatra.geo.domain.subscriber.timer;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.trigger.timer.TimerManager;

public final class TimerSubscriberInteractorImpl_Factory implements Factory<TimerSubscriberInteractorImpl> {
  /**
   * Feeds the constructor's first parameter, and the second TimerManager provider feeds the
   * second. Because both share a type, a swapped order would compile and silently cross the two
   * managers.
   */
  private final Provider<TimerManager> mTimerAlarmManagerProvider;

  private final Provider<TimerManager> mTimerWorkManagerProvider;

  private final Provider<ConfigurationRepository> mConfigurationRepositoryProvider;

  public TimerSubscriberInteractorImpl_Factory(
      Provider<TimerManager> mTimerAlarmManagerProvider,
      Provider<TimerManager> mTimerWorkManagerProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider) {
    this.mTimerAlarmManagerProvider = mTimerAlarmManagerProvider;
    this.mTimerWorkManagerProvider = mTimerWorkManagerProvider;
    this.mConfigurationRepositoryProvider = mConfigurationRepositoryProvider;
  }

  @Override
  public TimerSubscriberInteractorImpl get() {
    // Each call queries all three providers anew and constructs a new interactor.
    return newInstance(mTimerAlarmManagerProvider.get(), mTimerWorkManagerProvider.get(), mConfigurationRepositoryProvider.get());
  }

  public static TimerSubscriberInteractorImpl_Factory create(
      Provider<TimerManager> mTimerAlarmManagerProvider,
      Provider<TimerManager> mTimerWorkManagerProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider) {
    return new TimerSubscriberInteractorImpl_Factory(mTimerAlarmManagerProvider, mTimerWorkManagerProvider, mConfigurationRepositoryProvider);
  }

  public static TimerSubscriberInteractorImpl newInstance(TimerManager mTimerAlarmManager,
      TimerManager mTimerWorkManager, ConfigurationRepository mConfigurationRepository) {
    return new TimerSubscriberInteractorImpl(mTimerAlarmManager, mTimerWorkManager, mConfigurationRepository);
  }
}
