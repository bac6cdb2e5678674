/*
 * Builds a TimerManager from a Context, a WorkManager, an AlarmManager and LocalPreferences. Each
 * get() pulls all four from their providers and passes them, with the held DataModule, to the
 * module's provideTimerManager. The providers are stored unresolved when the factory is built, so
 * no dependency is looked up until an instance is requested. A null result from the module method
 * becomes a NullPointerException and is never handed to the caller.
 */
package org.nordatra.geo.common.di.session.module;

import android.app.AlarmManager;
import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.preferences.LocalPreferences;
import org.nordatra.geo.data.repository.trigger.timer.TimerManager;

public final class DataModule_ProvideTimerManagerFactory implements Factory<TimerManager> {
  /**
   * Receiver for provideTimerManager; the static helper below takes it as its first argument so
   * the call can also be made without a factory instance.
   */
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<LocalPreferences> localPreferencesProvider;

  public DataModule_ProvideTimerManagerFactory(
      DataModule module,
      Provider<Context> contextProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<LocalPreferences> localPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.workManagerProvider = workManagerProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  @Override
  public TimerManager get() {
    // Java evaluates arguments left to right, so the providers are queried in parameter order. If
    // one throws, the later ones are never asked and no TimerManager is built.
    return provideTimerManager(
        module,
        contextProvider.get(),
        workManagerProvider.get(),
        alarmManagerProvider.get(),
        localPreferencesProvider.get());
  }

  public static DataModule_ProvideTimerManagerFactory create(
      DataModule module,
      Provider<Context> contextProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<LocalPreferences> localPreferencesProvider) {
    return new DataModule_ProvideTimerManagerFactory(
        module, contextProvider, workManagerProvider, alarmManagerProvider, localPreferencesProvider);
  }

  public static TimerManager provideTimerManager(
      DataModule instance,
      Context context,
      WorkManager workManager,
      AlarmManager alarmManager,
      LocalPreferences localPreferences) {
    return Preconditions.checkNotNull(instance.provideTimerManager(context, workManager, alarmManager, localPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
