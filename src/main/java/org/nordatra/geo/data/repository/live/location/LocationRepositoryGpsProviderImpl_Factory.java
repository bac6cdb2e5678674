/*
 * Supplies LocationRepositoryGpsProviderImpl instances for Dagger, taking the Context from a
 * Provider at each get call and constructing a new repository with it.
 */
package org.nordatra.geo.data.repository.live.location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepositoryGpsProviderImpl_Factory implements Factory<LocationRepositoryGpsProviderImpl> {
    private final Provider<Context> mContextProvider;

    public LocationRepositoryGpsProviderImpl_Factory(Provider<Context> mContextProvider) {
        this.mContextProvider = mContextProvider;
    }

    @Override
    public LocationRepositoryGpsProviderImpl get() {
        return newInstance(this.mContextProvider.get());
    }

    public static LocationRepositoryGpsProviderImpl_Factory create(Provider<Context> mContextProvider) {
        return new LocationRepositoryGpsProviderImpl_Factory(mContextProvider);
    }

    /**
     * Code that already has a Context can use this to build the repository directly without going
     * through a factory instance.
     */
    public static LocationRepositoryGpsProviderImpl newInstance(Context mContext) {
        return new LocationRepositoryGpsProviderImpl(mContext);
    }
}
