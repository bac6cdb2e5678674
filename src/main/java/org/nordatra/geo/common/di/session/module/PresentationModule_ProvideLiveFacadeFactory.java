/*
 * Builds a LiveFacade on each get by resolving its four interactor providers and passing them to
 * the module's provideLiveFacade, with the null check in the static provideLiveFacade.
 * Construction only stores the module and providers. No instance is cached here, so each get
 * repeats every lookup and the module call.
 */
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
 * Assembles LiveFacade from the remote, location, locator and timeout interactors.
 */
public final class PresentationModule_ProvideLiveFacadeFactory implements Factory<LiveFacade> {
  private final PresentationModule module;

  private final Provider<RemoteInteractor> remoteInteractorProvider;

  private final Provider<LocationInteractor> locationInteractorProvider;

  private final Provider<LocatorGeoInteractor> locatorGeoInteractorProvider;

  private final Provider<TimeoutInteractor> timeoutInteractorProvider;

  /**
   * All four providers have different generic types, so a misordered argument here or in create
   * fails to compile.
   */
  public PresentationModule_ProvideLiveFacadeFactory(PresentationModule module,
      Provider<RemoteInteractor> remoteInteractorProvider,
      Provider<LocationInteractor> locationInteractorProvider,
      Provider<LocatorGeoInteractor> locatorGeoInteractorProvider,
      Provider<TimeoutInteractor> timeoutInteractorProvider) {
    this.module = module;
    this.remoteInteractorProvider = remoteInteractorProvider;
    this.locationInteractorProvider = locationInteractorProvider;
    this.locatorGeoInteractorProvider = locatorGeoInteractorProvider;
    this.timeoutInteractorProvider = timeoutInteractorProvider;
  }

  @Override
  public LiveFacade get() {
    // Resolution runs left to right: remote, location, locator, then timeout; a provider that
    // throws stops the later ones and the module call.
    return provideLiveFacade(module, remoteInteractorProvider.get(), locationInteractorProvider.get(), locatorGeoInteractorProvider.get(), timeoutInteractorProvider.get());
  }

  public static PresentationModule_ProvideLiveFacadeFactory create(PresentationModule module,
      Provider<RemoteInteractor> remoteInteractorProvider,
      Provider<LocationInteractor> locationInteractorProvider,
      Provider<LocatorGeoInteractor> locatorGeoInteractorProvider,
      Provider<TimeoutInteractor> timeoutInteractorProvider) {
    return new PresentationModule_ProvideLiveFacadeFactory(module, remoteInteractorProvider, locationInteractorProvider, locatorGeoInteractorProvider, timeoutInteractorProvider);
  }

  /**
   * Usable without a factory when the four interactors are already in hand, and it still rejects a
   * null result.
   */
  public static LiveFacade provideLiveFacade(PresentationModule instance,
      RemoteInteractor remoteInteractor, LocationInteractor locationInteractor,
      LocatorGeoInteractor locatorGeoInteractor, TimeoutInteractor timeoutInteractor) {
    // checkNotNull throws a NullPointerException with this message when provideLiveFacade returns
    // null.
    return Preconditions.checkNotNull(instance.provideLiveFacade(remoteInteractor, locationInteractor, locatorGeoInteractor, timeoutInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
