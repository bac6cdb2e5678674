/*
 * Builds RemoteRepositoryImpl objects for Dagger around a SocketClient taken from a Provider. Each
 * get call fetches the client and wraps it in a new repository.
 */
package org.nordatra.geo.data.repository.live.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.network.SocketClient;

public final class RemoteRepositoryImpl_Factory implements Factory<RemoteRepositoryImpl> {
    private final Provider<SocketClient> mSocketClientProvider;

    public RemoteRepositoryImpl_Factory(Provider<SocketClient> mSocketClientProvider) {
        this.mSocketClientProvider = mSocketClientProvider;
    }

    @Override
    public RemoteRepositoryImpl get() {
        // Whether repositories share one SocketClient depends on the Provider's binding, because
        // this factory never stores the client.
        return newInstance(this.mSocketClientProvider.get());
    }

    public static RemoteRepositoryImpl_Factory create(Provider<SocketClient> mSocketClientProvider) {
        return new RemoteRepositoryImpl_Factory(mSocketClientProvider);
    }

    public static RemoteRepositoryImpl newInstance(SocketClient mSocketClient) {
        return new RemoteRepositoryImpl(mSocketClient);
    }
}
