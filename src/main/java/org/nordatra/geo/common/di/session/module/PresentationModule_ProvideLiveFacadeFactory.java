package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.domain.live.location.LocationInteractor;
import org.nordatra.geo.domain.live.locator.LocatorGeoInteractor;
import org.nordatra.geo.domain.live.remote.RemoteInteractor;
import org.nordatra.geo.domain.live.timeout.TimeoutInteractor;
import org.nordatra.geo.presentation.session.live.LiveFacade;

/**
 * Assembles LiveFacade from the remote, location, locator and timeout interactors. The field
 * fusedGeoInteractorProvider carries a LocationInteractor; its name and type differ, so search by
 * type when tracing this dependency.
 */
public final class PresentationModule_ProvideLiveFacadeFactory implements Factory<LiveFacade> {
  private final PresentationModule module;

  private final Provider<RemoteInteractor> remoteInteractorProvider;

  private final Provider<LocationInteractor> fusedGeoInteractorProvider;

  private final Provider<LocatorGeoInteractor> locatorGeoInteractorProvider;

  private final Provider<TimeoutInteractor> timeoutInteractorProvider;

  public PresentationModule_ProvideLiveFacadeFactory(PresentationModule module,
      Provider<RemoteInteractor> remoteInteractorProvider,
      Provider<LocationInteractor> fusedGeoInteractorProvider,
      Provider<LocatorGeoInteractor> locatorGeoInteractorProvider,
      Provider<TimeoutInteractor> timeoutInteractorProvider) {
    this.module = module;
    this.remoteInteractorProvider = remoteInteractorProvider;
    this.fusedGeoInteractorProvider = fusedGeoInteractorProvider;
    this.locatorGeoInteractorProvider = locatorGeoInteractorProvider;
    this.timeoutInteractorProvider = timeoutInteractorProvider;
  }

  @Override
  public LiveFacade get() {
    // All four providers are queried on every get(), left to right, before the module builds the
    // facade.
    return provideLiveFacade(module, remoteInteractorProvider.get(), fusedGeoInteractorProvider.get(), locatorGeoInteractorProvider.get(), timeoutInteractorProvider.get());
  }

  public static PresentationModule_ProvideLiveFacadeFactory create(PresentationModule module,
      Provider<RemoteInteractor> remoteInteractorProvider,
      Provider<LocationInteractor> fusedGeoInteractorProvider,
      Provider<LocatorGeoInteractor> locatorGeoInteractorProvider,
      Provider<TimeoutInteractor> timeoutInteractorProvider) {
    return new PresentationModule_ProvideLiveFacadeFactory(module, remoteInteractorProvider, fusedGeoInteractorProvider, locatorGeoInteractorProvider, timeoutInteractorProvider);
  }

  public static LiveFacade provideLiveFacade(PresentationModule instance,
      RemoteInteractor remoteInteractor, LocationInteractor fusedGeoInteractor,
      LocatorGeoInteractor locatorGeoInteractor, TimeoutInteractor timeoutInteractor) {
    // A null from provideLiveFacade throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideLiveFacade(remoteInteractor, fusedGeoInteractor, locatorGeoInteractor, timeoutInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
