/*
 * Builds LiveFacadeImpl objects for Dagger from four providers, one per constructor dependency.
 * create wraps the providers in a factory. Each get() then asks every provider for an interactor
 * in constructor order and passes them to newInstance, which calls the LiveFacadeImpl constructor
 * directly. The factory caches nothing itself, so every get() call produces a new LiveFacadeImpl.
 */
package org.nordatra.geo.presentation.session.live;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.domain.live.location.LocationInteractor;
import org.nordatra.geo.domain.live.locator.LocatorGeoInteractor;
import org.nordatra.geo.domain.live.remote.RemoteInteractor;
import org.nordatra.geo.domain.live.timeout.TimeoutInteractor;

public final class LiveFacadeImpl_Factory implements Factory<LiveFacadeImpl> {
  /**
   * Providers are stored rather than their values, so each dependency is resolved again on every
   * get() instead of once when the factory is built.
   */
  private final Provider<RemoteInteractor> mRemoteInteractorProvider;

  private final Provider<LocationInteractor> mLocationInteractorProvider;

  private final Provider<LocatorGeoInteractor> mLocatorGeoInteractorProvider;

  private final Provider<TimeoutInteractor> mTimeoutInteractorProvider;

  public LiveFacadeImpl_Factory(Provider<RemoteInteractor> mRemoteInteractorProvider,
      Provider<LocationInteractor> mLocationInteractorProvider,
      Provider<LocatorGeoInteractor> mLocatorGeoInteractorProvider,
      Provider<TimeoutInteractor> mTimeoutInteractorProvider) {
    this.mRemoteInteractorProvider = mRemoteInteractorProvider;
    this.mLocationInteractorProvider = mLocationInteractorProvider;
    this.mLocatorGeoInteractorProvider = mLocatorGeoInteractorProvider;
    this.mTimeoutInteractorProvider = mTimeoutInteractorProvider;
  }

  @Override
  public LiveFacadeImpl get() {
    // The four providers are queried left to right in the order the LiveFacadeImpl constructor
    // declares its parameters.
    return newInstance(mRemoteInteractorProvider.get(), mLocationInteractorProvider.get(), mLocatorGeoInteractorProvider.get(), mTimeoutInteractorProvider.get());
  }

  public static LiveFacadeImpl_Factory create(
      Provider<RemoteInteractor> mRemoteInteractorProvider,
      Provider<LocationInteractor> mLocationInteractorProvider,
      Provider<LocatorGeoInteractor> mLocatorGeoInteractorProvider,
      Provider<TimeoutInteractor> mTimeoutInteractorProvider) {
    return new LiveFacadeImpl_Factory(mRemoteInteractorProvider, mLocationInteractorProvider, mLocatorGeoInteractorProvider, mTimeoutInteractorProvider);
  }

  /**
   * Lets callers that already hold the four interactors build the facade without Provider
   * wrappers; get() goes through it too, so both paths share one constructor call.
   */
  public static LiveFacadeImpl newInstance(RemoteInteractor mRemoteInteractor,
      LocationInteractor mLocationInteractor, LocatorGeoInteractor mLocatorGeoInteractor,
      TimeoutInteractor mTimeoutInteractor) {
    return new LiveFacadeImpl(mRemoteInteractor, mLocationInteractor, mLocatorGeoInteractor, mTimeoutInteractor);
  }
}
