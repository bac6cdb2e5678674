/*
 * Reads the configuration once, then merges the fused-location stream and the sensor stream, each
 * built from its own sub-configuration, into one event flow. Fused events set or clear a volatile
 * flag. While the flag is set, sensor readings are ignored; otherwise each reading starts a fresh
 * configuration read to decide whether to end the current session. Sensor errors are only logged
 * and emit nothing downstream. Because the mapping uses switchMap, each new incoming event
 * disposes of any inner lookup still pending for the previous one.
 */
package org.nordatra.geo.domain.live.sensors

import io.reactivex.Observable

import javax.inject.Inject

import org.nordatra.geo.common.Error
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.model.Configuration
import org.nordatra.geo.common.model.Configurations
import org.nordatra.geo.common.model.InnerEvent
import org.nordatra.geo.data.repository.live.fused.FusedEvent
import org.nordatra.geo.data.repository.live.fused.FusedRepository
import org.nordatra.geo.data.repository.live.sensors.SensorsEvent
import org.nordatra.geo.data.repository.live.sensors.SensorsRepository
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository

internal class SensorsInteractorImpl @Inject constructor(
    private val mSensorsRepository: SensorsRepository,
    private val mFusedRepository: FusedRepository,
    private val mConfigurationRepository: ConfigurationRepository
) : SensorsInteractor {
    /**
     * Written by fused events and read by sensor events in the same switchMap; volatile so that a
     * write made on one emitting thread is visible when the other source emits.
     */
    @Volatile
    private var mHasFusedLocation: Boolean = false

    override fun toString(): String = ""

    override fun update(): Observable<InnerEvent> {
        return mConfigurationRepository.get()
                .flatMapObservable { configuration ->
                    Observable.merge(
                            fusedEmitter(configuration.fusedDataConfiguration),
                            sensorsEmitter(configuration.sensorsDataConfiguration)
                    )
                }
                .switchMap { event ->
                    when (event) {
                        is FusedEvent.Location -> {
                            Logger.d()
                                    .addArg(event)
                                    .with(this)
                                    .print()
                            // Stops sensor readings from being evaluated until a fused error
                            // arrives.
                            mHasFusedLocation = true
                            Observable.empty()
                        }
                        is FusedEvent.Error -> {
                            Logger.d()
                                    .addArg(event)
                                    .with(this)
                                    .print()
                            // A failed fused fix turns sensor evaluation back on.
                            mHasFusedLocation = false
                            Observable.empty()
                        }
                        is SensorsEvent.Sensors -> {
                            if (mHasFusedLocation) {
                                Observable.empty()
                            } else {
                                // The configuration is fetched again for every reading rather than
                                // reusing the instance captured at subscription.
                                mConfigurationRepository.get()
                                        .flatMapObservable { configuration ->
                                            if (configuration.isStopCriteria(event)) {
                                                Observable.just(
                                                        InnerEvent.EndCurrentSession(InnerEvent.EndSessionReason.Sensor)
                                                )
                                            } else {
                                                Observable.empty()
                                            }
                                        }
                            }
                        }
                        is SensorsEvent.Error -> {
                            Logger.d()
                                    .addArg(event)
                                    .with(this)
                                    .print()
                            // A sensor error is swallowed here, so the merged stream keeps
                            // running.
                            Observable.empty()
                        }
                        else -> {
                            val error = Error.InvalidSensorsEvent(event)
                            Logger.e(error)
                                    .with(this)
                                    .print()
                            // An exception thrown inside the switchMap mapper becomes onError,
                            // which terminates the whole merged stream, including the fused
                            // source.
                            throw error
                        }
                    }
                }
    }

    /**
     * Passes only the fused sub-configuration through to the repository.
     */
    private fun fusedEmitter(configuration: Configuration.FusedDataConfiguration): Observable<FusedEvent> {
        return mFusedRepository.observe(configuration)
    }

    private fun Configurations.isStopCriteria(event: SensorsEvent.Sensors): Boolean {
        return false
    }

    /**
     * Passes only the sensors sub-configuration through to the repository.
     */
    private fun sensorsEmitter(configuration: Configuration.SensorsDataConfiguration): Observable<SensorsEvent> {
        return mSensorsRepository.observe(configuration)
    }
}
