/*
 * Supplies a ReplyInteractor from a RequestRepository and a GeoRepository. get() resolves both
 * providers and delegates through the static helper to the module, which must not return null.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.geo.GeoRepository;
import org.nordatra.geo.data.repository.storage.request.RequestRepository;
import org.nordatra.geo.domain.reply.ReplyInteractor;

public final class DomainModule_ProvideReplyInteractorFactory implements Factory<ReplyInteractor> {
  private final DomainModule module;

  private final Provider<RequestRepository> requestRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  public DomainModule_ProvideReplyInteractorFactory(DomainModule module,
      Provider<RequestRepository> requestRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider) {
    this.module = module;
    this.requestRepositoryProvider = requestRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
  }

  @Override
  public ReplyInteractor get() {
    // The request repository is asked first, then geo. Each call repeats both requests and the
    // module call.
    return provideReplyInteractor(module, requestRepositoryProvider.get(), geoRepositoryProvider.get());
  }

  public static DomainModule_ProvideReplyInteractorFactory create(DomainModule module,
      Provider<RequestRepository> requestRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider) {
    return new DomainModule_ProvideReplyInteractorFactory(module, requestRepositoryProvider, geoRepositoryProvider);
  }

  public static ReplyInteractor provideReplyInteractor(DomainModule instance,
      RequestRepository requestRepository, GeoRepository geoRepository) {
    // Throws a NullPointerException with this message if the module yields null, so the factory
    // never returns null.
    return Preconditions.checkNotNull(instance.provideReplyInteractor(requestRepository, geoRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
