/*
 * Obtains Android SharedPreferences from AuthorityModule.provideSharedPreferences, using a Context
 * drawn from its provider on each get() call. The result is checked for null before it is
 * returned, so downstream consumers such as the LocalPreferences factory cannot receive null by
 * this path.
 */
package org.nordatra.geo.common.di.root.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthorityModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AuthorityModule module;

  private final Provider<Context> contextProvider;

  public AuthorityModule_ProvideSharedPreferencesFactory(AuthorityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched on every call, so which Context is used depends on the binding behind
    // contextProvider.
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static AuthorityModule_ProvideSharedPreferencesFactory create(AuthorityModule module,
      Provider<Context> contextProvider) {
    return new AuthorityModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(AuthorityModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
