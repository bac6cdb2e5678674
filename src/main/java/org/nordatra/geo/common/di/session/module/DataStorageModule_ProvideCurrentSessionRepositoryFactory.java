/*
 * Produces a CurrentSessionRepository from LocalPreferences rather than from the database: get()
 * resolves the preferences from its provider and passes them to
 * DataStorageModule.provideCurrentSessionRepository via the static
 * provideCurrentSessionRepository, which refuses a null result. The constructor and create() only
 * store references, so nothing is resolved until get() runs, and each call resolves the
 * preferences and asks the module again.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.preferences.LocalPreferences;
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataStorageModule_ProvideCurrentSessionRepositoryFactory implements Factory<CurrentSessionRepository> {
  private final DataStorageModule module;

  // Source of the LocalPreferences handed to the module; queried once per get().
  private final Provider<LocalPreferences> localPreferencesProvider;

  public DataStorageModule_ProvideCurrentSessionRepositoryFactory(DataStorageModule module,
      Provider<LocalPreferences> localPreferencesProvider) {
    this.module = module;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  @Override
  public CurrentSessionRepository get() {
    // The preferences are resolved first, then passed with the module to the static helper, so the
    // helper can also be used directly with preferences already in hand.
    return provideCurrentSessionRepository(module, localPreferencesProvider.get());
  }

  public static DataStorageModule_ProvideCurrentSessionRepositoryFactory create(
      DataStorageModule module, Provider<LocalPreferences> localPreferencesProvider) {
    return new DataStorageModule_ProvideCurrentSessionRepositoryFactory(module, localPreferencesProvider);
  }

  public static CurrentSessionRepository provideCurrentSessionRepository(DataStorageModule instance,
      LocalPreferences localPreferences) {
    // A null from the module is reported here as a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCurrentSessionRepository(localPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
