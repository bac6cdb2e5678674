package org.nordatra.geo.common.di.platform.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the app version string through ExtensionsModule. The module's method must not return
 * null, because a null is rejected here rather than handed to consumers.
 */
public final class ExtensionsModule_ProvideAppVersionFactory implements Factory<String> {
  private final ExtensionsModule module;

  public ExtensionsModule_ProvideAppVersionFactory(ExtensionsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAppVersion(module);
  }

  public static ExtensionsModule_ProvideAppVersionFactory create(ExtensionsModule module) {
    return new ExtensionsModule_ProvideAppVersionFactory(module);
  }

  public static String provideAppVersion(ExtensionsModule instance) {
    // A null from the module throws NullPointerException with this message, so callers of get()
    // never receive a null String.
    return Preconditions.checkNotNull(instance.provideAppVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
