/*
 * Builds LocatorInteractorImpl objects for Dagger out of seven repository providers. The
 * constructor or create() stores the providers, and each get() call pulls one value from every
 * provider in a fixed order and hands them to newInstance, which calls the interactor's
 * constructor. Whether two interactors share a repository depends on how the passed-in providers
 * are scoped, not on this class.
 */
package org.nordatra.geo.domain.live.locator;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.battery.BatteryRepository;
import org.nordatra.geo.data.repository.live.lbs.LbsRepository;
import org.nordatra.geo.data.repository.live.wifi.WifiRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;
import org.nordatra.geo.data.repository.storage.geo.GeoRepository;
import org.nordatra.geo.data.repository.storage.yandexLocator.YandexLocatorRepository;

public final class LocatorInteractorImpl_Factory implements Factory<LocatorInteractorImpl> {
  /**
   * Providers are kept instead of repository values, so no repository is resolved until get()
   * runs, and then once for each interactor built.
   */
  private final Provider<GeoRepository> mGeoRepositoryProvider;

  private final Provider<ConfigurationRepository> mConfigurationRepositoryProvider;

  private final Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider;

  private final Provider<YandexLocatorRepository> mYandexLocatorRepositoryProvider;

  private final Provider<BatteryRepository> mBatteryRepositoryProvider;

  private final Provider<LbsRepository> mLbsRepositoryProvider;

  private final Provider<WifiRepository> mWifiRepositoryProvider;

  /**
   * Parameters come in the same order as newInstance's parameters; create() is the static route to
   * this constructor and adds nothing else.
   */
  public LocatorInteractorImpl_Factory(Provider<GeoRepository> mGeoRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<YandexLocatorRepository> mYandexLocatorRepositoryProvider,
      Provider<BatteryRepository> mBatteryRepositoryProvider,
      Provider<LbsRepository> mLbsRepositoryProvider,
      Provider<WifiRepository> mWifiRepositoryProvider) {
    this.mGeoRepositoryProvider = mGeoRepositoryProvider;
    this.mConfigurationRepositoryProvider = mConfigurationRepositoryProvider;
    this.mCurrentSessionRepositoryProvider = mCurrentSessionRepositoryProvider;
    this.mYandexLocatorRepositoryProvider = mYandexLocatorRepositoryProvider;
    this.mBatteryRepositoryProvider = mBatteryRepositoryProvider;
    this.mLbsRepositoryProvider = mLbsRepositoryProvider;
    this.mWifiRepositoryProvider = mWifiRepositoryProvider;
  }

  @Override
  public LocatorInteractorImpl get() {
    // Every call asks each provider again and builds a new interactor; if any provider throws, the
    // interactor constructor is never reached.
    return newInstance(mGeoRepositoryProvider.get(), mConfigurationRepositoryProvider.get(), mCurrentSessionRepositoryProvider.get(), mYandexLocatorRepositoryProvider.get(), mBatteryRepositoryProvider.get(), mLbsRepositoryProvider.get(), mWifiRepositoryProvider.get());
  }

  /**
   * Only wraps the seven providers; nothing is resolved until get() is called on the returned
   * factory.
   */
  public static LocatorInteractorImpl_Factory create(
      Provider<GeoRepository> mGeoRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<YandexLocatorRepository> mYandexLocatorRepositoryProvider,
      Provider<BatteryRepository> mBatteryRepositoryProvider,
      Provider<LbsRepository> mLbsRepositoryProvider,
      Provider<WifiRepository> mWifiRepositoryProvider) {
    return new LocatorInteractorImpl_Factory(mGeoRepositoryProvider, mConfigurationRepositoryProvider, mCurrentSessionRepositoryProvider, mYandexLocatorRepositoryProvider, mBatteryRepositoryProvider, mLbsRepositoryProvider, mWifiRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the seven repositories build the interactor without going
   * through providers; each argument goes to the constructor as it is.
   */
  public static LocatorInteractorImpl newInstance(GeoRepository mGeoRepository,
      ConfigurationRepository mConfigurationRepository,
      CurrentSessionRepository mCurrentSessionRepository,
      YandexLocatorRepository mYandexLocatorRepository, BatteryRepository mBatteryRepository,
      LbsRepository mLbsRepository, WifiRepository mWifiRepository) {
    return new LocatorInteractorImpl(mGeoRepository, mConfigurationRepository, mCurrentSessionRepository, mYandexLocatorRepository, mBatteryRepository, mLbsRepository, mWifiRepository);
  }
}
