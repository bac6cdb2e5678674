package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.trigger.passive.PassiveManager;

/**
 * One of three PassiveManager providers in this package. This one calls
 * providePassiveGoogleFusedManufactureManager; the other two differ only in the module method they
 * call. Each get() builds anew.
 */
public final class DataTriggerModule_ProvidePassiveGoogleFusedManufactureManagerFactory implements Factory<PassiveManager> {
  private final DataTriggerModule module;

  private final Provider<Context> contextProvider;

  public DataTriggerModule_ProvidePassiveGoogleFusedManufactureManagerFactory(
      DataTriggerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PassiveManager get() {
    return providePassiveGoogleFusedManufactureManager(module, contextProvider.get());
  }

  public static DataTriggerModule_ProvidePassiveGoogleFusedManufactureManagerFactory create(
      DataTriggerModule module, Provider<Context> contextProvider) {
    return new DataTriggerModule_ProvidePassiveGoogleFusedManufactureManagerFactory(module, contextProvider);
  }

  public static PassiveManager providePassiveGoogleFusedManufactureManager(DataTriggerModule instance,
      Context context) {
    // A null manager from the module throws NullPointerException here instead of reaching the
    // trigger code.
    return Preconditions.checkNotNull(instance.providePassiveGoogleFusedManufactureManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
