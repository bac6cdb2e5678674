/*
 * Produces LbsRepositoryImpl objects for Dagger from two Providers, one for the Context and one
 * for LocalPreferences. The get method asks both providers on every call and passes their results
 * to the constructor, so each repository receives the current bindings.
 */
package org.nordatra.geo.data.repository.live.lbs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.preferences.LocalPreferences;

public final class LbsRepositoryImpl_Factory implements Factory<LbsRepositoryImpl> {
    private final Provider<Context> mContextProvider;
    private final Provider<LocalPreferences> mLocalPreferencesProvider;

    public LbsRepositoryImpl_Factory(Provider<Context> mContextProvider, Provider<LocalPreferences> mLocalPreferencesProvider) {
        this.mContextProvider = mContextProvider;
        this.mLocalPreferencesProvider = mLocalPreferencesProvider;
    }

    @Override
    public LbsRepositoryImpl get() {
        // The arguments follow the constructor's order, Context first and LocalPreferences second,
        // and both provider calls run before construction.
        return newInstance(this.mContextProvider.get(), this.mLocalPreferencesProvider.get());
    }

    public static LbsRepositoryImpl_Factory create(Provider<Context> mContextProvider, Provider<LocalPreferences> mLocalPreferencesProvider) {
        return new LbsRepositoryImpl_Factory(mContextProvider, mLocalPreferencesProvider);
    }

    /**
     * Both dependencies are passed through unchanged to the repository constructor.
     */
    public static LbsRepositoryImpl newInstance(Context mContext, LocalPreferences mLocalPreferences) {
        return new LbsRepositoryImpl(mContext, mLocalPreferences);
    }
}
