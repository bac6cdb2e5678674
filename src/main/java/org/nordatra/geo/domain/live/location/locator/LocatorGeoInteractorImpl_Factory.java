/*
 * Builds LocatorGeoInteractorImpl instances through Dagger's Factory interface from seven
 * repository providers. Unlike the fused and GPS factories, it takes no SensorsRepository and adds
 * three repositories those factories lack. Callers obtain the factory through create. Each get
 * resolves every provider once and hands the repositories to newInstance, which calls the
 * interactor constructor. newInstance can be used on its own when the repositories are already
 * resolved.
 */
package org.nordatra.geo.domain.live.location.locator;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.lbs.LbsRepository;
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository;
import org.nordatra.geo.data.repository.live.wifi.WifiRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;
import org.nordatra.geo.data.repository.storage.geo.GeoRepository;
import org.nordatra.geo.data.repository.storage.yandexLocator.YandexLocatorRepository;

public final class LocatorGeoInteractorImpl_Factory implements Factory<LocatorGeoInteractorImpl> {
  /**
   * All seven provider fields are final and assigned only in the constructor, so the factory is
   * immutable, and each provider is consulted only when get runs.
   */
  private final Provider<TimeoutRepository> timeoutRepositoryProvider;

  private final Provider<GeoRepository> mGeoRepositoryProvider;

  /**
   * Here the configuration provider comes before the current-session provider, the reverse of the
   * fused and GPS factories. The constructor, get, create and newInstance all follow this order.
   */
  private final Provider<ConfigurationRepository> mConfigurationRepositoryProvider;

  private final Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider;

  private final Provider<YandexLocatorRepository> mYandexLocatorRepositoryProvider;

  private final Provider<LbsRepository> mLbsRepositoryProvider;

  private final Provider<WifiRepository> mWifiRepositoryProvider;

  public LocatorGeoInteractorImpl_Factory(
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<GeoRepository> mGeoRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<YandexLocatorRepository> mYandexLocatorRepositoryProvider,
      Provider<LbsRepository> mLbsRepositoryProvider,
      Provider<WifiRepository> mWifiRepositoryProvider) {
    this.timeoutRepositoryProvider = timeoutRepositoryProvider;
    this.mGeoRepositoryProvider = mGeoRepositoryProvider;
    this.mConfigurationRepositoryProvider = mConfigurationRepositoryProvider;
    this.mCurrentSessionRepositoryProvider = mCurrentSessionRepositoryProvider;
    this.mYandexLocatorRepositoryProvider = mYandexLocatorRepositoryProvider;
    this.mLbsRepositoryProvider = mLbsRepositoryProvider;
    this.mWifiRepositoryProvider = mWifiRepositoryProvider;
  }

  /**
   * Resolves the seven providers in constructor-parameter order and returns a new interactor on
   * every call. Whether the repositories are shared between calls depends on how each provider is
   * scoped. A null provider is not checked in the constructor and causes a NullPointerException
   * here.
   */
  @Override
  public LocatorGeoInteractorImpl get() {
    return newInstance(
        timeoutRepositoryProvider.get(),
        mGeoRepositoryProvider.get(),
        mConfigurationRepositoryProvider.get(),
        mCurrentSessionRepositoryProvider.get(),
        mYandexLocatorRepositoryProvider.get(),
        mLbsRepositoryProvider.get(),
        mWifiRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor that takes the providers in the same seven-argument
   * order.
   */
  public static LocatorGeoInteractorImpl_Factory create(
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<GeoRepository> mGeoRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<YandexLocatorRepository> mYandexLocatorRepositoryProvider,
      Provider<LbsRepository> mLbsRepositoryProvider,
      Provider<WifiRepository> mWifiRepositoryProvider) {
    return new LocatorGeoInteractorImpl_Factory(
            timeoutRepositoryProvider,
            mGeoRepositoryProvider,
            mConfigurationRepositoryProvider,
            mCurrentSessionRepositoryProvider,
            mYandexLocatorRepositoryProvider,
            mLbsRepositoryProvider,
            mWifiRepositoryProvider);
  }

  /**
   * Keep these parameters aligned with the LocatorGeoInteractorImpl constructor. Because every
   * parameter type is distinct, a reordering breaks compilation instead of quietly passing the
   * wrong repository.
   */
  public static LocatorGeoInteractorImpl newInstance(
      TimeoutRepository timeoutRepository,
      GeoRepository mGeoRepository,
      ConfigurationRepository mConfigurationRepository,
      CurrentSessionRepository mCurrentSessionRepository,
      YandexLocatorRepository mYandexLocatorRepository,
      LbsRepository mLbsRepository,
      WifiRepository mWifiRepository) {
    return new LocatorGeoInteractorImpl(
        timeoutRepository,
        mGeoRepository,
        mConfigurationRepository,
        mCurrentSessionRepository,
        mYandexLocatorRepository,
        mLbsRepository,
        mWifiRepository);
  }
}
