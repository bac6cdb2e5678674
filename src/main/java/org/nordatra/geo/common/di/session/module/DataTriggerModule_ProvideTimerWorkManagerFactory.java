/*
 * Yields a TimerManager from DataTriggerModule.provideTimerWorkManager, which, unlike the alarm
 * variant, takes LocalPreferences alongside a Context. The factory holds the module and both
 * providers. get() reads the Context first, then LocalPreferences, and passes both to the static
 * provideTimerWorkManager, which calls the module and rejects null with a NullPointerException.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.preferences.LocalPreferences;
import org.nordatra.geo.data.repository.trigger.timer.TimerManager;

public final class DataTriggerModule_ProvideTimerWorkManagerFactory implements Factory<TimerManager> {
  private final DataTriggerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocalPreferences> localPreferencesProvider;

  public DataTriggerModule_ProvideTimerWorkManagerFactory(DataTriggerModule module,
      Provider<Context> contextProvider, Provider<LocalPreferences> localPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  @Override
  public TimerManager get() {
    // Java evaluates arguments left to right, so the Context provider is always consulted before
    // the preferences provider; if either throws, the module is not called.
    return provideTimerWorkManager(module, contextProvider.get(), localPreferencesProvider.get());
  }

  public static DataTriggerModule_ProvideTimerWorkManagerFactory create(DataTriggerModule module,
      Provider<Context> contextProvider, Provider<LocalPreferences> localPreferencesProvider) {
    return new DataTriggerModule_ProvideTimerWorkManagerFactory(module, contextProvider, localPreferencesProvider);
  }

  public static TimerManager provideTimerWorkManager(DataTriggerModule instance, Context context,
      LocalPreferences localPreferences) {
    return Preconditions.checkNotNull(instance.provideTimerWorkManager(context, localPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
