/*
 * Produces a WifiRepository from a Context and LocalPreferences, each resolved from its provider
 * when get() runs and forwarded through the static provideWifiRepository to
 * DataLiveModule.provideWifiRepository. The result is checked for null before it is returned.
 * Since only providers are stored, neither dependency is created until get() is first called, and
 * both are asked again on every later call.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.preferences.LocalPreferences;
import org.nordatra.geo.data.repository.live.wifi.WifiRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataLiveModule_ProvideWifiRepositoryFactory implements Factory<WifiRepository> {
  private final DataLiveModule module;

  private final Provider<Context> contextProvider;

  // Supplies the LocalPreferences passed to the module alongside the Context.
  private final Provider<LocalPreferences> localPreferencesProvider;

  public DataLiveModule_ProvideWifiRepositoryFactory(DataLiveModule module,
      Provider<Context> contextProvider, Provider<LocalPreferences> localPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  @Override
  public WifiRepository get() {
    // Arguments are evaluated left to right, so the Context provider runs before the
    // LocalPreferences provider on every call.
    return provideWifiRepository(module, contextProvider.get(), localPreferencesProvider.get());
  }

  public static DataLiveModule_ProvideWifiRepositoryFactory create(DataLiveModule module,
      Provider<Context> contextProvider, Provider<LocalPreferences> localPreferencesProvider) {
    return new DataLiveModule_ProvideWifiRepositoryFactory(module, contextProvider, localPreferencesProvider);
  }

  public static WifiRepository provideWifiRepository(DataLiveModule instance, Context context,
      LocalPreferences localPreferences) {
    // A null WifiRepository from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWifiRepository(context, localPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
