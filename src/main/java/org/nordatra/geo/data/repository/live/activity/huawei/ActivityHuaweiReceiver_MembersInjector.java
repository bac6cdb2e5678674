/*
 * Connects an ActivityHuaweiReceiver to its ActivityRepository after the receiver already exists,
 * for code that did not create the receiver through its constructor. injectMembers takes one
 * repository from the Provider on each call and hands it to the static setter, which writes it
 * straight into the receiver's field.
 */
package org.nordatra.geo.data.repository.live.activity.huawei;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.activity.ActivityRepository;

public final class ActivityHuaweiReceiver_MembersInjector implements MembersInjector<ActivityHuaweiReceiver> {
    private final Provider<ActivityRepository> mActivityRepositoryProvider;

    public ActivityHuaweiReceiver_MembersInjector(Provider<ActivityRepository> mActivityRepositoryProvider) {
        this.mActivityRepositoryProvider = mActivityRepositoryProvider;
    }

    public static MembersInjector<ActivityHuaweiReceiver> create(Provider<ActivityRepository> mActivityRepositoryProvider) {
        return new ActivityHuaweiReceiver_MembersInjector(mActivityRepositoryProvider);
    }

    @Override
    public void injectMembers(ActivityHuaweiReceiver instance) {
        // The provider is queried on every injection, so whether receivers share a repository
        // depends on how that Provider was bound.
        injectMActivityRepository(instance, this.mActivityRepositoryProvider.get());
    }

    @InjectedFieldSignature("org.nordatra.geo.data.repository.live.activity.huawei.ActivityHuaweiReceiver.mActivityRepository")
    public static void injectMActivityRepository(ActivityHuaweiReceiver instance, ActivityRepository mActivityRepository) {
        instance.mActivityRepository = mActivityRepository;
    }
}
