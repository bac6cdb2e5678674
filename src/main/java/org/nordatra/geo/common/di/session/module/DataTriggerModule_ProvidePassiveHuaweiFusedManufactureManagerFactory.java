package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.trigger.passive.PassiveManager;

/**
 * One of three PassiveManager providers in this package. This one calls
 * providePassiveHuaweiFusedManufactureManager; the other two differ only in the module method they
 * call. Nothing is cached between calls.
 */
public final class DataTriggerModule_ProvidePassiveHuaweiFusedManufactureManagerFactory implements Factory<PassiveManager> {
  private final DataTriggerModule module;

  private final Provider<Context> contextProvider;

  public DataTriggerModule_ProvidePassiveHuaweiFusedManufactureManagerFactory(
      DataTriggerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PassiveManager get() {
    return providePassiveHuaweiFusedManufactureManager(module, contextProvider.get());
  }

  public static DataTriggerModule_ProvidePassiveHuaweiFusedManufactureManagerFactory create(
      DataTriggerModule module, Provider<Context> contextProvider) {
    return new DataTriggerModule_ProvidePassiveHuaweiFusedManufactureManagerFactory(module, contextProvider);
  }

  public static PassiveManager providePassiveHuaweiFusedManufactureManager(DataTriggerModule instance,
      Context context) {
    // A null manager from the module throws NullPointerException here instead of reaching the
    // trigger code.
    return Preconditions.checkNotNull(instance.providePassiveHuaweiFusedManufactureManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
