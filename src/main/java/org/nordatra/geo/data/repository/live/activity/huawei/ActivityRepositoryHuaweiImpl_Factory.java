/*
 * Builds ActivityRepositoryHuaweiImpl objects for Dagger from a Context Provider. Each get call
 * fetches the Context at that moment and constructs a fresh repository.
 */
package org.nordatra.geo.data.repository.live.activity.huawei;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityRepositoryHuaweiImpl_Factory implements Factory<ActivityRepositoryHuaweiImpl> {
    private final Provider<Context> mContextProvider;

    public ActivityRepositoryHuaweiImpl_Factory(Provider<Context> mContextProvider) {
        this.mContextProvider = mContextProvider;
    }

    @Override
    public ActivityRepositoryHuaweiImpl get() {
        return newInstance(this.mContextProvider.get());
    }

    public static ActivityRepositoryHuaweiImpl_Factory create(Provider<Context> mContextProvider) {
        return new ActivityRepositoryHuaweiImpl_Factory(mContextProvider);
    }

    /**
     * Callers that already hold a Context can build the repository here without creating a
     * factory.
     */
    public static ActivityRepositoryHuaweiImpl newInstance(Context mContext) {
        return new ActivityRepositoryHuaweiImpl(mContext);
    }
}
