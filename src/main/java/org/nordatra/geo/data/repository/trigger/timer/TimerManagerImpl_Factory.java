/*
 * Assembles TimerManagerImpl objects from four dependencies: a Context, a WorkManager, an
 * AlarmManager and LocalPreferences. Each sits behind its own provider and is fetched only inside
 * get(), which forwards them in that order through newInstance to the constructor. create stores
 * the four providers without fetching any of them.
 */
package org.nordatra.geo.data.repository.trigger.timer;

import android.app.AlarmManager;
import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.preferences.LocalPreferences;

public final class TimerManagerImpl_Factory implements Factory<TimerManagerImpl> {
  private final Provider<Context> mContextProvider;

  private final Provider<WorkManager> mWorkManagerProvider;

  private final Provider<AlarmManager> mAlarmManagerProvider;

  /**
   * LocalPreferences is the only project-specific dependency here; the other three come from
   * Android or AndroidX.
   */
  private final Provider<LocalPreferences> mLocalPreferencesProvider;

  public TimerManagerImpl_Factory(Provider<Context> mContextProvider,
      Provider<WorkManager> mWorkManagerProvider, Provider<AlarmManager> mAlarmManagerProvider,
      Provider<LocalPreferences> mLocalPreferencesProvider) {
    this.mContextProvider = mContextProvider;
    this.mWorkManagerProvider = mWorkManagerProvider;
    this.mAlarmManagerProvider = mAlarmManagerProvider;
    this.mLocalPreferencesProvider = mLocalPreferencesProvider;
  }

  /**
   * Resolves all four providers on every call, so if any provider's get() throws, this call fails
   * before a TimerManagerImpl is constructed.
   */
  @Override
  public TimerManagerImpl get() {
    return newInstance(mContextProvider.get(), mWorkManagerProvider.get(), mAlarmManagerProvider.get(), mLocalPreferencesProvider.get());
  }

  public static TimerManagerImpl_Factory create(Provider<Context> mContextProvider,
      Provider<WorkManager> mWorkManagerProvider, Provider<AlarmManager> mAlarmManagerProvider,
      Provider<LocalPreferences> mLocalPreferencesProvider) {
    return new TimerManagerImpl_Factory(mContextProvider, mWorkManagerProvider, mAlarmManagerProvider, mLocalPreferencesProvider);
  }

  /**
   * Takes dependencies that are already resolved, so manual wiring can build a TimerManagerImpl
   * without any providers.
   */
  public static TimerManagerImpl newInstance(Context mContext, WorkManager mWorkManager,
      AlarmManager mAlarmManager, LocalPreferences mLocalPreferences) {
    return new TimerManagerImpl(mContext, mWorkManager, mAlarmManager, mLocalPreferences);
  }
}
