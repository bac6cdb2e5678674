/*
 * Provides SensorsRepositoryImpl instances for Dagger, each constructed from a Context that is
 * read from the Provider whenever get is called.
 */
package org.nordatra.geo.data.repository.live.sensors;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorsRepositoryImpl_Factory implements Factory<SensorsRepositoryImpl> {
    private final Provider<Context> mContextProvider;

    public SensorsRepositoryImpl_Factory(Provider<Context> mContextProvider) {
        this.mContextProvider = mContextProvider;
    }

    @Override
    public SensorsRepositoryImpl get() {
        // A new repository is made on each call, because nothing here keeps the previous result.
        return newInstance(this.mContextProvider.get());
    }

    public static SensorsRepositoryImpl_Factory create(Provider<Context> mContextProvider) {
        return new SensorsRepositoryImpl_Factory(mContextProvider);
    }

    public static SensorsRepositoryImpl newInstance(Context mContext) {
        return new SensorsRepositoryImpl(mContext);
    }
}
