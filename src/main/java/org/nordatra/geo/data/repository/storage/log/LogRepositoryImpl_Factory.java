/*
 * Supplies dependency-free LogRepositoryImpl objects to Dagger through one shared factory.
 */
package org.nordatra.geo.data.repository.storage.log;

import dagger.internal.Factory;

public final class LogRepositoryImpl_Factory implements Factory<LogRepositoryImpl> {
  @Override
  public LogRepositoryImpl get() {
    return newInstance();
  }

  public static LogRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogRepositoryImpl newInstance() {
    return new LogRepositoryImpl();
  }

  /**
   * INSTANCE is created when create() first touches this holder class, and JVM class
   * initialisation makes that happen once.
   */
  private static final class InstanceHolder {
    private static final LogRepositoryImpl_Factory INSTANCE = new LogRepositoryImpl_Factory();
  }
}
