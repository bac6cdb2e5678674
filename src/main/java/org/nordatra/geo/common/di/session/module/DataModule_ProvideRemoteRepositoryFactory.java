/*
 * Builds a RemoteRepository for Dagger by taking a SocketClient from its provider and passing it
 * to DataModule.provideRemoteRepository, rejecting a null result.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.network.SocketClient;
import org.nordatra.geo.data.repository.live.remote.RemoteRepository;

public final class DataModule_ProvideRemoteRepositoryFactory implements Factory<RemoteRepository> {
  private final DataModule module;

  private final Provider<SocketClient> socketClientProvider;

  public DataModule_ProvideRemoteRepositoryFactory(DataModule module,
      Provider<SocketClient> socketClientProvider) {
    this.module = module;
    this.socketClientProvider = socketClientProvider;
  }

  @Override
  public RemoteRepository get() {
    // The socket client provider is queried on every call and the module method runs again each
    // time; this class holds no instance.
    return provideRemoteRepository(module, socketClientProvider.get());
  }

  public static DataModule_ProvideRemoteRepositoryFactory create(DataModule module,
      Provider<SocketClient> socketClientProvider) {
    return new DataModule_ProvideRemoteRepositoryFactory(module, socketClientProvider);
  }

  public static RemoteRepository provideRemoteRepository(DataModule instance,
      SocketClient socketClient) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRemoteRepository(socketClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
