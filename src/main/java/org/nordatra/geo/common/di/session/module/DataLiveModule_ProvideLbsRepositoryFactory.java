/*
 * Produces an LbsRepository from two inputs, a Context and LocalPreferences, each resolved from
 * its own provider when get() runs. The static provideLbsRepository forwards both to
 * DataLiveModule.provideLbsRepository and refuses a null result. Storing providers rather than
 * values means neither dependency is created until the first get(), and each call resolves them
 * again.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.preferences.LocalPreferences;
import org.nordatra.geo.data.repository.live.lbs.LbsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataLiveModule_ProvideLbsRepositoryFactory implements Factory<LbsRepository> {
  private final DataLiveModule module;

  private final Provider<Context> contextProvider;

  // Second dependency of the repository; resolved alongside the Context on each get().
  private final Provider<LocalPreferences> localPreferencesProvider;

  public DataLiveModule_ProvideLbsRepositoryFactory(DataLiveModule module,
      Provider<Context> contextProvider, Provider<LocalPreferences> localPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  @Override
  public LbsRepository get() {
    // Java evaluates arguments left to right, so the Context provider is always queried before the
    // LocalPreferences provider.
    return provideLbsRepository(module, contextProvider.get(), localPreferencesProvider.get());
  }

  public static DataLiveModule_ProvideLbsRepositoryFactory create(DataLiveModule module,
      Provider<Context> contextProvider, Provider<LocalPreferences> localPreferencesProvider) {
    return new DataLiveModule_ProvideLbsRepositoryFactory(module, contextProvider, localPreferencesProvider);
  }

  public static LbsRepository provideLbsRepository(DataLiveModule instance, Context context,
      LocalPreferences localPreferences) {
    // Throws NullPointerException with this message when the module yields null rather than an
    // LbsRepository.
    return Preconditions.checkNotNull(instance.provideLbsRepository(context, localPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
