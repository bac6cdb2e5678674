/*
 * Builds LocationRepositoryGoogleFusedImpl objects for Dagger from a Context Provider. Every get
 * call reads the Context and returns a new repository, so any sharing of instances is left to the
 * surrounding component.
 */
package org.nordatra.geo.data.repository.live.location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepositoryGoogleFusedImpl_Factory implements Factory<LocationRepositoryGoogleFusedImpl> {
    private final Provider<Context> mContextProvider;

    public LocationRepositoryGoogleFusedImpl_Factory(Provider<Context> mContextProvider) {
        this.mContextProvider = mContextProvider;
    }

    @Override
    public LocationRepositoryGoogleFusedImpl get() {
        // The provider is queried only here, so building the factory never touches the Context.
        return newInstance(this.mContextProvider.get());
    }

    public static LocationRepositoryGoogleFusedImpl_Factory create(Provider<Context> mContextProvider) {
        return new LocationRepositoryGoogleFusedImpl_Factory(mContextProvider);
    }

    public static LocationRepositoryGoogleFusedImpl newInstance(Context mContext) {
        return new LocationRepositoryGoogleFusedImpl(mContext);
    }
}
