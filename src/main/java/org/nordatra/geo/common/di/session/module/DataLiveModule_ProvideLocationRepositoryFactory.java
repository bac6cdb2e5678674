/*
 * Produces a LocationRepository by resolving a Context from the stored provider on each get() and
 * passing it to DataLiveModule.provideLocationRepository through the static
 * provideLocationRepository, which rejects null. Nothing is cached; each get() reaches the module
 * again, so any reuse of one repository is decided outside this class.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.location.LocationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataLiveModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
  private final DataLiveModule module;

  // Queried lazily: the Context is fetched only inside get(), never in the constructor or
  // create().
  private final Provider<Context> contextProvider;

  public DataLiveModule_ProvideLocationRepositoryFactory(DataLiveModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationRepository get() {
    return provideLocationRepository(module, contextProvider.get());
  }

  public static DataLiveModule_ProvideLocationRepositoryFactory create(DataLiveModule module,
      Provider<Context> contextProvider) {
    return new DataLiveModule_ProvideLocationRepositoryFactory(module, contextProvider);
  }

  public static LocationRepository provideLocationRepository(DataLiveModule instance,
      Context context) {
    // The module's result must be non-null; otherwise a NullPointerException with this message is
    // thrown here.
    return Preconditions.checkNotNull(instance.provideLocationRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
