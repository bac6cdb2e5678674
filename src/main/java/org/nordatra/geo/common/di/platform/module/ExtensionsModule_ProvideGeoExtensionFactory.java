/*
 * Supplies GeoExtensions to the dependency graph by calling ExtensionsModule.provideGeoExtension
 * and rejecting a null result. The instance method get() and the static helpers create and
 * provideGeoExtension all use that one path, so every route behaves the same way on null.
 */
package org.nordatra.geo.common.di.platform.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.nordatra.geo.api.extensions.GeoExtensions;

public final class ExtensionsModule_ProvideGeoExtensionFactory implements Factory<GeoExtensions> {
  private final ExtensionsModule module;

  public ExtensionsModule_ProvideGeoExtensionFactory(ExtensionsModule module) {
    this.module = module;
  }

  @Override
  public GeoExtensions get() {
    // Each call goes back to the module, because this class keeps no cached result.
    return provideGeoExtension(module);
  }

  public static ExtensionsModule_ProvideGeoExtensionFactory create(ExtensionsModule module) {
    return new ExtensionsModule_ProvideGeoExtensionFactory(module);
  }

  public static GeoExtensions provideGeoExtension(ExtensionsModule instance) {
    return Preconditions.checkNotNull(instance.provideGeoExtension(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
