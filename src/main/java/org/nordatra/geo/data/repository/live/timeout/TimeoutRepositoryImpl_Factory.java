/*
 * Supplies TimeoutRepositoryImpl objects for Dagger without any dependencies, using one shared
 * factory object.
 */
package org.nordatra.geo.data.repository.live.timeout;

import dagger.internal.Factory;

public final class TimeoutRepositoryImpl_Factory implements Factory<TimeoutRepositoryImpl> {

    /**
     * The JVM initializes this holder class once, on the first create call, so every later call
     * returns the same factory.
     */
    private static final class InstanceHolder {
        private static final TimeoutRepositoryImpl_Factory INSTANCE = new TimeoutRepositoryImpl_Factory();

        private InstanceHolder() {
        }
    }

    @Override
    public TimeoutRepositoryImpl get() {
        // Although the factory is shared, each get call still builds a separate repository.
        return newInstance();
    }

    public static TimeoutRepositoryImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TimeoutRepositoryImpl newInstance() {
        return new TimeoutRepositoryImpl();
    }
}
