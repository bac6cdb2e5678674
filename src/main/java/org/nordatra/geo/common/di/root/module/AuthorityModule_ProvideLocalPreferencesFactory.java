/*
 * Turns SharedPreferences into LocalPreferences through AuthorityModule.provideLocalPreferences
 * and reads the SharedPreferences provider only when get() is called. The static create and
 * provideLocalPreferences let the same construction be used with or without a factory instance,
 * and both go through the same null check.
 */
package org.nordatra.geo.common.di.root.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.preferences.LocalPreferences;

public final class AuthorityModule_ProvideLocalPreferencesFactory implements Factory<LocalPreferences> {
  private final AuthorityModule module;

  /**
   * Held as a Provider so the Android preferences are looked up on each get() call rather than
   * when the factory is constructed.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AuthorityModule_ProvideLocalPreferencesFactory(AuthorityModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LocalPreferences get() {
    return provideLocalPreferences(module, sharedPreferencesProvider.get());
  }

  public static AuthorityModule_ProvideLocalPreferencesFactory create(AuthorityModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthorityModule_ProvideLocalPreferencesFactory(module, sharedPreferencesProvider);
  }

  public static LocalPreferences provideLocalPreferences(AuthorityModule instance,
      SharedPreferences sharedPreferences) {
    // A null from the module becomes a NullPointerException carrying the given message instead of
    // an injected null.
    return Preconditions.checkNotNull(instance.provideLocalPreferences(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
