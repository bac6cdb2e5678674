/*
 * Yields a TimerManager from DataTriggerModule.provideTimerAlarmManager given a Context. The
 * neighbouring factory returns the same type from provideTimerWorkManager, which also needs
 * LocalPreferences. get() reads the Context provider and delegates to the static method, which
 * forwards to the module and throws a NullPointerException on a null result.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.trigger.timer.TimerManager;

public final class DataTriggerModule_ProvideTimerAlarmManagerFactory implements Factory<TimerManager> {
  private final DataTriggerModule module;

  private final Provider<Context> contextProvider;

  public DataTriggerModule_ProvideTimerAlarmManagerFactory(DataTriggerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TimerManager get() {
    // The provider is read on each call, so its own scoping decides whether the same Context is
    // reused.
    return provideTimerAlarmManager(module, contextProvider.get());
  }

  public static DataTriggerModule_ProvideTimerAlarmManagerFactory create(DataTriggerModule module,
      Provider<Context> contextProvider) {
    return new DataTriggerModule_ProvideTimerAlarmManagerFactory(module, contextProvider);
  }

  public static TimerManager provideTimerAlarmManager(DataTriggerModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideTimerAlarmManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
