/*
 * Supplies RequestRepositoryImpl objects to Dagger, each built around a SocketClient fetched from
 * a provider stored at construction.
 */
package org.nordatra.geo.data.repository.storage.request;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.network.SocketClient;

public final class RequestRepositoryImpl_Factory implements Factory<RequestRepositoryImpl> {
  private final Provider<SocketClient> mSocketClientProvider;

  public RequestRepositoryImpl_Factory(Provider<SocketClient> mSocketClientProvider) {
    this.mSocketClientProvider = mSocketClientProvider;
  }

  @Override
  public RequestRepositoryImpl get() {
    // The provider is asked on every call, so each repository gets whatever SocketClient the
    // provider yields at that moment.
    return newInstance(mSocketClientProvider.get());
  }

  public static RequestRepositoryImpl_Factory create(
      Provider<SocketClient> mSocketClientProvider) {
    return new RequestRepositoryImpl_Factory(mSocketClientProvider);
  }

  public static RequestRepositoryImpl newInstance(SocketClient mSocketClient) {
    return new RequestRepositoryImpl(mSocketClient);
  }
}
