/*
 * Produces a RequestRepository from a SocketClient: get() resolves the client from its provider
 * and passes it with the module to the static provideRequestRepository, which calls
 * DataStorageModule.provideRequestRepository and rejects null. The constructor and create() only
 * store the two references, and no repository is cached between calls.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.network.SocketClient;
import org.nordatra.geo.data.repository.storage.request.RequestRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataStorageModule_ProvideRequestRepositoryFactory implements Factory<RequestRepository> {
  private final DataStorageModule module;

  // The SocketClient is obtained from here each time get() runs, not at construction.
  private final Provider<SocketClient> socketClientProvider;

  public DataStorageModule_ProvideRequestRepositoryFactory(DataStorageModule module,
      Provider<SocketClient> socketClientProvider) {
    this.module = module;
    this.socketClientProvider = socketClientProvider;
  }

  @Override
  public RequestRepository get() {
    // Calling get() twice asks the provider and the module twice; identity of the results depends
    // on them.
    return provideRequestRepository(module, socketClientProvider.get());
  }

  public static DataStorageModule_ProvideRequestRepositoryFactory create(DataStorageModule module,
      Provider<SocketClient> socketClientProvider) {
    return new DataStorageModule_ProvideRequestRepositoryFactory(module, socketClientProvider);
  }

  public static RequestRepository provideRequestRepository(DataStorageModule instance,
      SocketClient socketClient) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideRequestRepository(socketClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
