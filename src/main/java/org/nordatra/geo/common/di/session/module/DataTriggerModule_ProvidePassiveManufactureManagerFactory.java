/*
 * Yields a PassiveManager from DataTriggerModule.providePassiveManufactureManager, sharing its
 * return type with the factory that calls providePassiveAndroidManager. Control runs from get()
 * through the Context provider into the static method, which calls the module and checks the
 * result.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.trigger.passive.PassiveManager;

public final class DataTriggerModule_ProvidePassiveManufactureManagerFactory implements Factory<PassiveManager> {
  private final DataTriggerModule module;

  private final Provider<Context> contextProvider;

  public DataTriggerModule_ProvidePassiveManufactureManagerFactory(DataTriggerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PassiveManager get() {
    return providePassiveManufactureManager(module, contextProvider.get());
  }

  public static DataTriggerModule_ProvidePassiveManufactureManagerFactory create(DataTriggerModule module,
      Provider<Context> contextProvider) {
    return new DataTriggerModule_ProvidePassiveManufactureManagerFactory(module, contextProvider);
  }

  public static PassiveManager providePassiveManufactureManager(DataTriggerModule instance,
      Context context) {
    // The module is passed as a parameter, so this static method can be called without a factory
    // instance; a null return throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.providePassiveManufactureManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
