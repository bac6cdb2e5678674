/*
 * Creates GpsRepositoryImpl objects for Dagger, reading a Context from its Provider on each get
 * call and passing it to the repository constructor.
 */
package org.nordatra.geo.data.repository.live.gps;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GpsRepositoryImpl_Factory implements Factory<GpsRepositoryImpl> {
    private final Provider<Context> mContextProvider;

    public GpsRepositoryImpl_Factory(Provider<Context> mContextProvider) {
        this.mContextProvider = mContextProvider;
    }

    @Override
    public GpsRepositoryImpl get() {
        // Each call constructs a separate repository, with no caching in this factory.
        return newInstance(this.mContextProvider.get());
    }

    public static GpsRepositoryImpl_Factory create(Provider<Context> mContextProvider) {
        return new GpsRepositoryImpl_Factory(mContextProvider);
    }

    public static GpsRepositoryImpl newInstance(Context mContext) {
        return new GpsRepositoryImpl(mContext);
    }
}
