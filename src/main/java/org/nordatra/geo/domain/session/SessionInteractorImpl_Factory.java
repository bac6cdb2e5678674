/*
 * Creates SessionInteractorImpl instances for Dagger around a single CurrentSessionRepository
 * provider. create wraps the provider in a factory, and get obtains the repository from it each
 * time and passes it through newInstance to the constructor.
 */
package org.nordatra.geo.domain.session;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;

public final class SessionInteractorImpl_Factory implements Factory<SessionInteractorImpl> {
  private final Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider;

  public SessionInteractorImpl_Factory(
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider) {
    this.mCurrentSessionRepositoryProvider = mCurrentSessionRepositoryProvider;
  }

  @Override
  public SessionInteractorImpl get() {
    // Nothing is cached, so two calls yield two distinct interactors.
    return newInstance(mCurrentSessionRepositoryProvider.get());
  }

  public static SessionInteractorImpl_Factory create(
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider) {
    return new SessionInteractorImpl_Factory(mCurrentSessionRepositoryProvider);
  }

  public static SessionInteractorImpl newInstance(
      CurrentSessionRepository mCurrentSessionRepository) {
    return new SessionInteractorImpl(mCurrentSessionRepository);
  }
}
