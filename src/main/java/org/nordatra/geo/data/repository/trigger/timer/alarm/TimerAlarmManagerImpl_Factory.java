/*
 * Creates TimerAlarmManagerImpl objects from a Context provider for the dependency graph.
 * Construction goes through the static newInstance, which callers may also use directly.
 */
package org.nordatra.geo.data.repository.trigger.timer.alarm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimerAlarmManagerImpl_Factory implements Factory<TimerAlarmManagerImpl> {
  private final Provider<Context> mContextProvider;

  public TimerAlarmManagerImpl_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public TimerAlarmManagerImpl get() {
    // Nothing is cached between calls, so every call yields a new TimerAlarmManagerImpl.
    return newInstance(mContextProvider.get());
  }

  public static TimerAlarmManagerImpl_Factory create(Provider<Context> mContextProvider) {
    return new TimerAlarmManagerImpl_Factory(mContextProvider);
  }

  public static TimerAlarmManagerImpl newInstance(Context mContext) {
    return new TimerAlarmManagerImpl(mContext);
  }
}
