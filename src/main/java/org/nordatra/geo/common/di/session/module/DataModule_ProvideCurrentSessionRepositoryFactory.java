/*
 * Builds a CurrentSessionRepository for Dagger from LocalPreferences, a Context, a WifiManager and
 * a ConnectivityManager, each read from its own provider, by delegating to
 * DataModule.provideCurrentSessionRepository. get() gathers the four values, and the static
 * provideCurrentSessionRepository forwards them to the module and checks the result for null.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.preferences.LocalPreferences;
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;

public final class DataModule_ProvideCurrentSessionRepositoryFactory implements Factory<CurrentSessionRepository> {
  private final DataModule module;

  private final Provider<LocalPreferences> localPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * The four providers are stored and later read in the same order the module method takes its
   * parameters; create passes them through unchanged.
   */
  public DataModule_ProvideCurrentSessionRepositoryFactory(DataModule module,
      Provider<LocalPreferences> localPreferencesProvider, Provider<Context> contextProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.module = module;
    this.localPreferencesProvider = localPreferencesProvider;
    this.contextProvider = contextProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public CurrentSessionRepository get() {
    // Java evaluates these arguments left to right, so each get() call queries the providers in
    // the order preferences, context, Wi-Fi manager, connectivity manager, and then calls the
    // module once.
    return provideCurrentSessionRepository(module, localPreferencesProvider.get(), contextProvider.get(), wifiManagerProvider.get(), connectivityManagerProvider.get());
  }

  public static DataModule_ProvideCurrentSessionRepositoryFactory create(DataModule module,
      Provider<LocalPreferences> localPreferencesProvider, Provider<Context> contextProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new DataModule_ProvideCurrentSessionRepositoryFactory(module, localPreferencesProvider, contextProvider, wifiManagerProvider, connectivityManagerProvider);
  }

  public static CurrentSessionRepository provideCurrentSessionRepository(DataModule instance,
      LocalPreferences localPreferences, Context context, WifiManager wifiManager,
      ConnectivityManager connectivityManager) {
    // A null from the module method becomes a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideCurrentSessionRepository(localPreferences, context, wifiManager, connectivityManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
