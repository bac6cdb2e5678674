/*
 * Builds a WifiRepository from a Context, a WifiManager, a ConnectivityManager and
 * LocalPreferences. Each get() resolves the four providers and passes the values, with the held
 * DataModule, to its provideWifiRepository. The static helper does the module call and null check
 * on its own. The instance methods only add lazy lookup through the stored providers.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.preferences.LocalPreferences;
import org.nordatra.geo.data.repository.live.wifi.WifiRepository;

public final class DataModule_ProvideWifiRepositoryFactory implements Factory<WifiRepository> {
  /**
   * Module whose provideWifiRepository makes the result; it is kept as is and used on every get().
   */
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<LocalPreferences> localPreferencesProvider;

  public DataModule_ProvideWifiRepositoryFactory(
      DataModule module,
      Provider<Context> contextProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<LocalPreferences> localPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.wifiManagerProvider = wifiManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  @Override
  public WifiRepository get() {
    // Providers are asked in argument order: context, Wi-Fi manager, connectivity manager,
    // preferences. An exception from any of them stops the call before the module method runs.
    return provideWifiRepository(
        module,
        contextProvider.get(),
        wifiManagerProvider.get(),
        connectivityManagerProvider.get(),
        localPreferencesProvider.get());
  }

  public static DataModule_ProvideWifiRepositoryFactory create(
      DataModule module,
      Provider<Context> contextProvider,
      Provider<WifiManager> wifiManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<LocalPreferences> localPreferencesProvider) {
    return new DataModule_ProvideWifiRepositoryFactory(
        module,
        contextProvider,
        wifiManagerProvider,
        connectivityManagerProvider,
        localPreferencesProvider);
  }

  /**
   * Takes already resolved values, so a caller holding them can skip the providers. A null from
   * the module still throws NullPointerException with the message below.
   */
  public static WifiRepository provideWifiRepository(
      DataModule instance,
      Context context,
      WifiManager wifiManager,
      ConnectivityManager connectivityManager,
      LocalPreferences localPreferences) {
    return Preconditions.checkNotNull(instance.provideWifiRepository(context, wifiManager, connectivityManager, localPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
