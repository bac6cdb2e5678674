/*
 * Supplies an ActivityRecognitionClient through Dagger's Factory interface by handing each get()
 * call to the held SystemModule's provider method and rejecting a null result.
 */
package org.nordatra.geo.common.di.session.module;

import com.google.android.gms.location.ActivityRecognitionClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideActivityRecognitionClientFactory implements Factory<ActivityRecognitionClient> {
  private final SystemModule module;

  public SystemModule_ProvideActivityRecognitionClientFactory(SystemModule module) {
    this.module = module;
  }

  @Override
  public ActivityRecognitionClient get() {
    return provideActivityRecognitionClient(module);
  }

  public static SystemModule_ProvideActivityRecognitionClientFactory create(SystemModule module) {
    return new SystemModule_ProvideActivityRecognitionClientFactory(module);
  }

  /**
   * Runs the module method on every call, and this class caches nothing. If the module returns
   * null, checkNotNull throws a NullPointerException with the message shown.
   */
  public static ActivityRecognitionClient provideActivityRecognitionClient(SystemModule instance) {
    return Preconditions.checkNotNull(instance.provideActivityRecognitionClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
