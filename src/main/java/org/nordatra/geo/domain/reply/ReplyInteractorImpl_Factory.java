/*
 * Produces ReplyInteractorImpl instances for Dagger from a RequestRepository provider and a
 * GeoRepository provider. create stores both providers in a new factory. get reads one value from
 * each, in that order, and passes them to newInstance, which runs the constructor with the request
 * repository first and the geo repository second.
 */
package org.nordatra.geo.domain.reply;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.geo.GeoRepository;
import org.nordatra.geo.data.repository.storage.request.RequestRepository;

public final class ReplyInteractorImpl_Factory implements Factory<ReplyInteractorImpl> {
  private final Provider<RequestRepository> mRequestRepositoryProvider;

  private final Provider<GeoRepository> mGeoRepositoryProvider;

  public ReplyInteractorImpl_Factory(Provider<RequestRepository> mRequestRepositoryProvider,
      Provider<GeoRepository> mGeoRepositoryProvider) {
    this.mRequestRepositoryProvider = mRequestRepositoryProvider;
    this.mGeoRepositoryProvider = mGeoRepositoryProvider;
  }

  @Override
  public ReplyInteractorImpl get() {
    // A new interactor is built on every call, and no instance is cached here.
    return newInstance(mRequestRepositoryProvider.get(), mGeoRepositoryProvider.get());
  }

  public static ReplyInteractorImpl_Factory create(
      Provider<RequestRepository> mRequestRepositoryProvider,
      Provider<GeoRepository> mGeoRepositoryProvider) {
    return new ReplyInteractorImpl_Factory(mRequestRepositoryProvider, mGeoRepositoryProvider);
  }

  public static ReplyInteractorImpl newInstance(RequestRepository mRequestRepository,
      GeoRepository mGeoRepository) {
    return new ReplyInteractorImpl(mRequestRepository, mGeoRepository);
  }
}
