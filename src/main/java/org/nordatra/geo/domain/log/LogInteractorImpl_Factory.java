/*
 * Supplies LogInteractorImpl instances to Dagger: create wraps a LogRepository provider, and each
 * get call fetches a repository from it and hands it to newInstance, which invokes the
 * constructor.
 */
package org.nordatra.geo.domain.log;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.log.LogRepository;

public final class LogInteractorImpl_Factory implements Factory<LogInteractorImpl> {
  private final Provider<LogRepository> mLogRepositoryProvider;

  public LogInteractorImpl_Factory(Provider<LogRepository> mLogRepositoryProvider) {
    this.mLogRepositoryProvider = mLogRepositoryProvider;
  }

  @Override
  public LogInteractorImpl get() {
    return newInstance(mLogRepositoryProvider.get());
  }

  public static LogInteractorImpl_Factory create(
      Provider<LogRepository> mLogRepositoryProvider) {
    return new LogInteractorImpl_Factory(mLogRepositoryProvider);
  }

  /**
   * Being static, it lets code that already holds a LogRepository build the interactor without any
   * provider.
   */
  public static LogInteractorImpl newInstance(LogRepository mLogRepository) {
    return new LogInteractorImpl(mLogRepository);
  }
}
