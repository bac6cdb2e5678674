/*
 * Supplies a PassiveManager, the one returned by DataTriggerModule.providePassiveAndroidManager
 * for a Context. A sibling factory in this package also returns PassiveManager, through
 * providePassiveManufactureManager. The two share a return type and differ only in the module
 * method they call.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.trigger.passive.PassiveManager;

public final class DataTriggerModule_ProvidePassiveAndroidManagerFactory implements Factory<PassiveManager> {
  private final DataTriggerModule module;

  private final Provider<Context> contextProvider;

  public DataTriggerModule_ProvidePassiveAndroidManagerFactory(DataTriggerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PassiveManager get() {
    // The Context is fetched at each call rather than stored, so every get() leads to a new module
    // call.
    return providePassiveAndroidManager(module, contextProvider.get());
  }

  public static DataTriggerModule_ProvidePassiveAndroidManagerFactory create(DataTriggerModule module,
      Provider<Context> contextProvider) {
    return new DataTriggerModule_ProvidePassiveAndroidManagerFactory(module, contextProvider);
  }

  public static PassiveManager providePassiveAndroidManager(DataTriggerModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.providePassiveAndroidManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
