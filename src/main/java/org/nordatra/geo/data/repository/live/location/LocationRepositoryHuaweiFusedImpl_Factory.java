/*
 * Creates LocationRepositoryHuaweiFusedImpl objects for Dagger. Each get call pulls the Context
 * from the Provider and passes it to a new repository, with nothing cached between calls.
 */
package org.nordatra.geo.data.repository.live.location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepositoryHuaweiFusedImpl_Factory implements Factory<LocationRepositoryHuaweiFusedImpl> {
    private final Provider<Context> mContextProvider;

    public LocationRepositoryHuaweiFusedImpl_Factory(Provider<Context> mContextProvider) {
        this.mContextProvider = mContextProvider;
    }

    @Override
    public LocationRepositoryHuaweiFusedImpl get() {
        // The Context lookup is deferred until this call, not done when the factory is
        // constructed.
        return newInstance(this.mContextProvider.get());
    }

    public static LocationRepositoryHuaweiFusedImpl_Factory create(Provider<Context> mContextProvider) {
        return new LocationRepositoryHuaweiFusedImpl_Factory(mContextProvider);
    }

    public static LocationRepositoryHuaweiFusedImpl newInstance(Context mContext) {
        return new LocationRepositoryHuaweiFusedImpl(mContext);
    }
}
