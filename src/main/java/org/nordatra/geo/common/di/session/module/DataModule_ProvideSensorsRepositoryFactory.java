/*
 * Builds a SensorsRepository for Dagger by reading the platform SensorManager from its provider
 * and passing it to DataModule.provideSensorsRepository, rejecting a null result.
 */
package org.nordatra.geo.common.di.session.module;

import android.hardware.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.sensors.SensorsRepository;

public final class DataModule_ProvideSensorsRepositoryFactory implements Factory<SensorsRepository> {
  private final DataModule module;

  private final Provider<SensorManager> sensorManagerProvider;

  public DataModule_ProvideSensorsRepositoryFactory(DataModule module,
      Provider<SensorManager> sensorManagerProvider) {
    this.module = module;
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public SensorsRepository get() {
    // The SensorManager provider is queried on each call, then the module method is invoked;
    // nothing is kept between calls.
    return provideSensorsRepository(module, sensorManagerProvider.get());
  }

  public static DataModule_ProvideSensorsRepositoryFactory create(DataModule module,
      Provider<SensorManager> sensorManagerProvider) {
    return new DataModule_ProvideSensorsRepositoryFactory(module, sensorManagerProvider);
  }

  public static SensorsRepository provideSensorsRepository(DataModule instance,
      SensorManager sensorManager) {
    // A null from the module throws NullPointerException with this message, so callers never
    // receive null.
    return Preconditions.checkNotNull(instance.provideSensorsRepository(sensorManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
