/*
 * Supplies a SocketClient by resolving an Android Context and LocalPreferences from their
 * providers and passing them to the module's provideSocketClient. Each get call repeats both
 * lookups and the module call, and this class keeps no instance of its own.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.network.SocketClient;
import org.nordatra.geo.data.preferences.LocalPreferences;

public final class NetworkModule_ProvideSocketClientFactory implements Factory<SocketClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocalPreferences> localPreferencesProvider;

  public NetworkModule_ProvideSocketClientFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<LocalPreferences> localPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  @Override
  public SocketClient get() {
    // Context is resolved before LocalPreferences, left to right; an exception from either
    // provider stops the module call.
    return provideSocketClient(module, contextProvider.get(), localPreferencesProvider.get());
  }

  public static NetworkModule_ProvideSocketClientFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<LocalPreferences> localPreferencesProvider) {
    return new NetworkModule_ProvideSocketClientFactory(module, contextProvider, localPreferencesProvider);
  }

  public static SocketClient provideSocketClient(NetworkModule instance, Context context,
      LocalPreferences localPreferences) {
    // Throws a NullPointerException with this message if the module hands back null, so get never
    // returns null.
    return Preconditions.checkNotNull(instance.provideSocketClient(context, localPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
