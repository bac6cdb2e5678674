/*
 * Supplies a TimerSubscriberInteractor to Dagger by resolving two TimerManager dependencies and a
 * ConfigurationRepository through their providers. It hands them to the module's
 * provideTimerSubscriberInteractor. The constructor and create only store references, so nothing
 * is resolved until get runs. Every get call resolves the providers and calls the module again,
 * with no caching in this class. The static provideTimerSubscriberInteractor holds the null check,
 * so code that already has the dependencies can use it without a factory.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.trigger.timer.TimerManager;
import org.nordatra.geo.domain.subscriber.timer.TimerSubscriberInteractor;

public final class DomainModule_ProvideTimerSubscriberInteractorFactory implements Factory<TimerSubscriberInteractor> {
  private final DomainModule module;

  /**
   * Both manager providers share the type TimerManager, so only argument position tells them
   * apart; swapping them in create or the constructor still compiles but hands each manager to the
   * other parameter.
   */
  private final Provider<TimerManager> timerAlarmManagerProvider;

  private final Provider<TimerManager> timerWorkManagerProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public DomainModule_ProvideTimerSubscriberInteractorFactory(DomainModule module,
      Provider<TimerManager> timerAlarmManagerProvider,
      Provider<TimerManager> timerWorkManagerProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.timerAlarmManagerProvider = timerAlarmManagerProvider;
    this.timerWorkManagerProvider = timerWorkManagerProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public TimerSubscriberInteractor get() {
    // Java evaluates arguments left to right, so providers are resolved alarm, work, then
    // configuration; if one throws, the later ones are not asked and the module is not called.
    return provideTimerSubscriberInteractor(module, timerAlarmManagerProvider.get(), timerWorkManagerProvider.get(), configurationRepositoryProvider.get());
  }

  public static DomainModule_ProvideTimerSubscriberInteractorFactory create(DomainModule module,
      Provider<TimerManager> timerAlarmManagerProvider,
      Provider<TimerManager> timerWorkManagerProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new DomainModule_ProvideTimerSubscriberInteractorFactory(module, timerAlarmManagerProvider, timerWorkManagerProvider, configurationRepositoryProvider);
  }

  public static TimerSubscriberInteractor provideTimerSubscriberInteractor(DomainModule instance,
      TimerManager timerAlarmManager, TimerManager timerWorkManager,
      ConfigurationRepository configurationRepository) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so a null never reaches the caller of get.
    return Preconditions.checkNotNull(instance.provideTimerSubscriberInteractor(timerAlarmManager, timerWorkManager, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
