/*
 * Builds a RequestRepository for Dagger by reading a SocketClient from its provider and passing it
 * to DataModule.provideRequestRepository, rejecting a null result.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.network.SocketClient;
import org.nordatra.geo.data.repository.storage.request.RequestRepository;

public final class DataModule_ProvideRequestRepositoryFactory implements Factory<RequestRepository> {
  private final DataModule module;

  private final Provider<SocketClient> socketClientProvider;

  public DataModule_ProvideRequestRepositoryFactory(DataModule module,
      Provider<SocketClient> socketClientProvider) {
    this.module = module;
    this.socketClientProvider = socketClientProvider;
  }

  @Override
  public RequestRepository get() {
    // It takes the same single input as the RemoteRepository factory; each call reads the provider
    // again and asks the module for a repository anew.
    return provideRequestRepository(module, socketClientProvider.get());
  }

  public static DataModule_ProvideRequestRepositoryFactory create(DataModule module,
      Provider<SocketClient> socketClientProvider) {
    return new DataModule_ProvideRequestRepositoryFactory(module, socketClientProvider);
  }

  public static RequestRepository provideRequestRepository(DataModule instance,
      SocketClient socketClient) {
    // checkNotNull raises NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideRequestRepository(socketClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
