/*
 * Builds ActivityInteractorImpl objects from three repositories: an ActivityRepository, a
 * CurrentSessionRepository and a ConfigurationRepository. Each is held behind a provider and
 * fetched only inside get(), which passes them in that order through newInstance to the
 * constructor. create records the providers without resolving them, so no repository is obtained
 * until an interactor is requested.
 */
package org.nordatra.geo.domain.live.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.activity.ActivityRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;

public final class ActivityInteractorImpl_Factory implements Factory<ActivityInteractorImpl> {
  private final Provider<ActivityRepository> mActivityRepositoryProvider;

  private final Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider;

  private final Provider<ConfigurationRepository> mConfigurationRepositoryProvider;

  public ActivityInteractorImpl_Factory(Provider<ActivityRepository> mActivityRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider) {
    this.mActivityRepositoryProvider = mActivityRepositoryProvider;
    this.mCurrentSessionRepositoryProvider = mCurrentSessionRepositoryProvider;
    this.mConfigurationRepositoryProvider = mConfigurationRepositoryProvider;
  }

  /**
   * Makes three provider lookups per call and returns a new interactor each time; its repositories
   * are shared with other objects only if their providers return the same instances.
   */
  @Override
  public ActivityInteractorImpl get() {
    return newInstance(mActivityRepositoryProvider.get(), mCurrentSessionRepositoryProvider.get(), mConfigurationRepositoryProvider.get());
  }

  public static ActivityInteractorImpl_Factory create(
      Provider<ActivityRepository> mActivityRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider) {
    return new ActivityInteractorImpl_Factory(mActivityRepositoryProvider, mCurrentSessionRepositoryProvider, mConfigurationRepositoryProvider);
  }

  /**
   * Lets callers that already have the repositories skip the providers; the argument order must
   * stay activity, current session, configuration to match the constructor.
   */
  public static ActivityInteractorImpl newInstance(ActivityRepository mActivityRepository,
      CurrentSessionRepository mCurrentSessionRepository,
      ConfigurationRepository mConfigurationRepository) {
    return new ActivityInteractorImpl(mActivityRepository, mCurrentSessionRepository, mConfigurationRepository);
  }
}
