/*
 * Builds LocatorGeoInteractorImpl objects for Dagger from seven repository providers. The
 * constructor or the static create only stores the providers. Each get() then asks every provider
 * for a value in declaration order and hands the values to newInstance, which calls the interactor
 * constructor. Nothing is cached, so two get() calls return two distinct interactors, whose
 * repositories are shared only if the providers return the same objects.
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

public final class LocatorGeoInteractorImpl_Factory implements Factory<LocatorGeoInteractorImpl> {
  /**
   * The seven provider fields are set once at construction and read only inside get(), so a null
   * provider goes unnoticed until get() throws a NullPointerException.
   */
  private final Provider<GeoRepository> mGeoRepositoryProvider;

  private final Provider<ConfigurationRepository> mConfigurationRepositoryProvider;

  private final Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider;

  private final Provider<YandexLocatorRepository> mYandexLocatorRepositoryProvider;

  private final Provider<BatteryRepository> mBatteryRepositoryProvider;

  private final Provider<LbsRepository> mLbsRepositoryProvider;

  private final Provider<WifiRepository> mWifiRepositoryProvider;

  public LocatorGeoInteractorImpl_Factory(Provider<GeoRepository> mGeoRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<YandexLocatorRepository> mYandexLocatorRepositoryProvider,
      Provider<BatteryRepository> mBatteryRepositoryProvider,
      Provider<LbsRepository> mLbsRepositoryProvider,
      Provider<WifiRepository> mWifiRepositoryProvider) {
    // Only stores the providers, so no repository is obtained until the first get().
    this.mGeoRepositoryProvider = mGeoRepositoryProvider;
    this.mConfigurationRepositoryProvider = mConfigurationRepositoryProvider;
    this.mCurrentSessionRepositoryProvider = mCurrentSessionRepositoryProvider;
    this.mYandexLocatorRepositoryProvider = mYandexLocatorRepositoryProvider;
    this.mBatteryRepositoryProvider = mBatteryRepositoryProvider;
    this.mLbsRepositoryProvider = mLbsRepositoryProvider;
    this.mWifiRepositoryProvider = mWifiRepositoryProvider;
  }

  @Override
  public LocatorGeoInteractorImpl get() {
    // Arguments follow newInstance's parameter order, geo repository first and Wi-Fi repository
    // seventh; because all seven types differ, a misplaced argument fails to compile.
    return newInstance(mGeoRepositoryProvider.get(), mConfigurationRepositoryProvider.get(), mCurrentSessionRepositoryProvider.get(), mYandexLocatorRepositoryProvider.get(), mBatteryRepositoryProvider.get(), mLbsRepositoryProvider.get(), mWifiRepositoryProvider.get());
  }

  /**
   * Static twin of the constructor that returns a new factory on every call and performs no
   * checks.
   */
  public static LocatorGeoInteractorImpl_Factory create(
      Provider<GeoRepository> mGeoRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<YandexLocatorRepository> mYandexLocatorRepositoryProvider,
      Provider<BatteryRepository> mBatteryRepositoryProvider,
      Provider<LbsRepository> mLbsRepositoryProvider,
      Provider<WifiRepository> mWifiRepositoryProvider) {
    return new LocatorGeoInteractorImpl_Factory(mGeoRepositoryProvider, mConfigurationRepositoryProvider, mCurrentSessionRepositoryProvider, mYandexLocatorRepositoryProvider, mBatteryRepositoryProvider, mLbsRepositoryProvider, mWifiRepositoryProvider);
  }

  public static LocatorGeoInteractorImpl newInstance(GeoRepository mGeoRepository,
      ConfigurationRepository mConfigurationRepository,
      CurrentSessionRepository mCurrentSessionRepository,
      YandexLocatorRepository mYandexLocatorRepository, BatteryRepository mBatteryRepository,
      LbsRepository mLbsRepository, WifiRepository mWifiRepository) {
    // Static and stateless, so callers that already hold the seven repositories can build an
    // interactor without any Provider.
    return new LocatorGeoInteractorImpl(mGeoRepository, mConfigurationRepository, mCurrentSessionRepository, mYandexLocatorRepository, mBatteryRepository, mLbsRepository, mWifiRepository);
  }
}
