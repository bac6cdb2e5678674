/*
 * Builds an LbsRepository for Dagger from a Context, a TelephonyManager and LocalPreferences, each
 * supplied by a provider, by delegating to DataModule.provideLbsRepository. LocalPreferences is
 * also an input of the CurrentSessionRepository factory, so both repositories are built from
 * whatever their preferences providers yield.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.preferences.LocalPreferences;
import org.nordatra.geo.data.repository.live.lbs.LbsRepository;

public final class DataModule_ProvideLbsRepositoryFactory implements Factory<LbsRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<LocalPreferences> localPreferencesProvider;

  public DataModule_ProvideLbsRepositoryFactory(DataModule module,
      Provider<Context> contextProvider, Provider<TelephonyManager> telephonyManagerProvider,
      Provider<LocalPreferences> localPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  @Override
  public LbsRepository get() {
    // Resolves the context, the telephony manager and the preferences in that order on each call,
    // then delegates; there is no caching in this class.
    return provideLbsRepository(module, contextProvider.get(), telephonyManagerProvider.get(), localPreferencesProvider.get());
  }

  public static DataModule_ProvideLbsRepositoryFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<TelephonyManager> telephonyManagerProvider,
      Provider<LocalPreferences> localPreferencesProvider) {
    return new DataModule_ProvideLbsRepositoryFactory(module, contextProvider, telephonyManagerProvider, localPreferencesProvider);
  }

  public static LbsRepository provideLbsRepository(DataModule instance, Context context,
      TelephonyManager telephonyManager, LocalPreferences localPreferences) {
    // checkNotNull converts a null from the module into a NullPointerException with this message,
    // so get() never returns null.
    return Preconditions.checkNotNull(instance.provideLbsRepository(context, telephonyManager, localPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
