/*
 * Produces a RemoteRepository from a SocketClient rather than a Context: get() resolves the client
 * from its provider and passes it with the module to the static provideRemoteRepository, which
 * calls DataLiveModule.provideRemoteRepository and rejects null. The constructor and create() only
 * store references, so the SocketClient is not obtained until the first get().
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.network.SocketClient;
import org.nordatra.geo.data.repository.live.remote.RemoteRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataLiveModule_ProvideRemoteRepositoryFactory implements Factory<RemoteRepository> {
  private final DataLiveModule module;

  // Source of the SocketClient the repository is built on; resolved again on every get().
  private final Provider<SocketClient> socketClientProvider;

  public DataLiveModule_ProvideRemoteRepositoryFactory(DataLiveModule module,
      Provider<SocketClient> socketClientProvider) {
    this.module = module;
    this.socketClientProvider = socketClientProvider;
  }

  @Override
  public RemoteRepository get() {
    // Each call here asks both the provider and the module afresh, so repeated calls may yield
    // different repositories unless those collaborators return the same one.
    return provideRemoteRepository(module, socketClientProvider.get());
  }

  public static DataLiveModule_ProvideRemoteRepositoryFactory create(DataLiveModule module,
      Provider<SocketClient> socketClientProvider) {
    return new DataLiveModule_ProvideRemoteRepositoryFactory(module, socketClientProvider);
  }

  public static RemoteRepository provideRemoteRepository(DataLiveModule instance,
      SocketClient socketClient) {
    // A null result stops here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRemoteRepository(socketClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
