/*
 * Supplies SessionExtensions to the dependency graph through
 * ExtensionsModule.provideSessionExtension and turns a null return into a NullPointerException
 * with a fixed message. get() and the static provideSessionExtension share that path, so callers
 * using either one see the same check.
 */
package org.nordatra.geo.common.di.platform.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.nordatra.geo.api.extensions.SessionExtensions;

public final class ExtensionsModule_ProvideSessionExtensionFactory implements Factory<SessionExtensions> {
  private final ExtensionsModule module;

  public ExtensionsModule_ProvideSessionExtensionFactory(ExtensionsModule module) {
    this.module = module;
  }

  @Override
  public SessionExtensions get() {
    return provideSessionExtension(module);
  }

  public static ExtensionsModule_ProvideSessionExtensionFactory create(ExtensionsModule module) {
    return new ExtensionsModule_ProvideSessionExtensionFactory(module);
  }

  public static SessionExtensions provideSessionExtension(ExtensionsModule instance) {
    // Preconditions.checkNotNull throws instead of passing null onward, so a module that returns
    // null fails here at injection time.
    return Preconditions.checkNotNull(instance.provideSessionExtension(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
