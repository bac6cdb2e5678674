/*
 * Supplies BatteryRepositoryImpl instances for Dagger, each built from a Context that is fetched
 * from the Provider at the time get is called.
 */
package org.nordatra.geo.data.repository.live.battery;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatteryRepositoryImpl_Factory implements Factory<BatteryRepositoryImpl> {
    private final Provider<Context> mContextProvider;

    public BatteryRepositoryImpl_Factory(Provider<Context> mContextProvider) {
        this.mContextProvider = mContextProvider;
    }

    @Override
    public BatteryRepositoryImpl get() {
        // The Context is resolved here rather than in the constructor, so creating the factory
        // does not require a Context to exist yet.
        return newInstance(this.mContextProvider.get());
    }

    public static BatteryRepositoryImpl_Factory create(Provider<Context> mContextProvider) {
        return new BatteryRepositoryImpl_Factory(mContextProvider);
    }

    public static BatteryRepositoryImpl newInstance(Context mContext) {
        return new BatteryRepositoryImpl(mContext);
    }
}
