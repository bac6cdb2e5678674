/*
 * Builds the app's Configurations model from a ConfigAndroid message by copying chosen fields of
 * each sub-config into the matching Configuration type, all in one expression with no branching.
 * Values pass through unchanged, with no unit conversion, range check or validation, so whatever
 * the message holds, including zero or negative numbers, lands directly in the model. With
 * protobuf-generated getters, an unset sub-config reads as its default instance, so its fields
 * arrive as zero values instead of throwing.
 */
package org.nordatra.geo.data.repository.live.remote

import geocoreproto.ConfigAndroid
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Configurations

/**
 * Holds no state, so each call to createConfigurations depends only on its argument and returns a
 * new Configurations built from that message alone; for example, a message whose
 * stationConfig.radius is 50 yields a StationConfiguration with lowRadius 50. Every Configurations
 * argument is passed by name, so reordering them changes nothing. To carry a new proto field into
 * the model, read it here and pass it to the matching constructor; a target not given a value
 * keeps its constructor default.
 */
internal object ConfigurationsFactory {

    /**
     * Source and target names differ: locationDataConfiguration is filled from fusedDataConfig and
     * locationLiveConfiguration from fusedLiveConfig; the station radius sets lowRadius. gpsData,
     * lbsData, wifiData, batteryData, locatorLive and errorStorage take nothing from config and
     * always keep their own defaults. activityConfig feeds two targets: activitiesValueList holds the raw enum numbers,
     * and detectionIntervalMillis is passed positionally to ActivityDataConfiguration.
     */
    fun createConfigurations(config: ConfigAndroid) =
        Configurations(
            activityConfiguration = Configuration.ActivityConfiguration(
                activities = config.activityConfig.activitiesValueList
            ),
            timerConfiguration = Configuration.TimerConfiguration(
                delay = config.timerConfig.delay
            ),
            passiveConfiguration = Configuration.PassiveConfiguration(
                priority = config.passiveConfig.priority,
                minTime = config.passiveConfig.minTime,
                minDistance = config.passiveConfig.minDistance
            ),
            stationConfiguration = Configuration.StationConfiguration(
                lowRadius = config.stationConfig.radius
            ),
            locationDataConfiguration = Configuration.LocationDataConfiguration(
                priority = config.fusedDataConfig.priority,
                interval = config.fusedDataConfig.interval,
                maxWaitTime = config.fusedDataConfig.maxWaitTime,
                fastestInterval = config.fusedDataConfig.fastestInterval,
                smallestDisplacement = config.fusedDataConfig.smallestDisplacement,
                restartDelay = config.fusedDataConfig.restartDelay
            ),
            gpsDataConfiguration = Configuration.GpsDataConfiguration(),
            lbsDataConfiguration = Configuration.LbsDataConfiguration(),
            wifiDataConfiguration = Configuration.WifiDataConfiguration(),
            sensorsDataConfiguration = Configuration.SensorsDataConfiguration(
                samplingPeriodUs = config.sensorsDataConfig.samplingPeriodUs
            ),
            socketDataConfiguration = Configuration.RemoteDataConfiguration(
                restartDelay = config.socketDataConfig.restartDelay
            ),
            timeoutDataConfiguration = Configuration.TimeoutDataConfiguration(
                delay = config.timeoutDataConfig.delay,
                restartDelay = config.timeoutDataConfig.restartDelay
            ),
            activityDataConfiguration = Configuration.ActivityDataConfiguration(
                config.activityConfig.detectionIntervalMillis
            ),
            batteryDataConfiguration = Configuration.BatteryDataConfiguration(),
            locationLiveConfiguration = Configuration.LocationLiveConfiguration(
                geoCountDontStopCriteria = config.fusedLiveConfig.geoCountDontStopCriteria,
                filterGeoCountTime = config.fusedLiveConfig.filterGeoCountTime,
                errorsCountStopCriteria = config.fusedLiveConfig.errorsCountStopCriteria,
                distanceStopCriteria = config.fusedLiveConfig.distanceStopCriteria,
                accuracyDontStopCriteria = config.fusedLiveConfig.accuracyDontStopCriteria,
                countNotSendedGeoSendCriteria = config.fusedLiveConfig.countNotSendedGeoSendCriteria,
                distanceSendCriteria = config.fusedLiveConfig.distanceSendCriteria,
                accuracySendCriteria = config.fusedLiveConfig.accuracySendCriteria,
                bearingChangeSendCriteria = config.fusedLiveConfig.bearingChangeSendCriteria
            ),
            locatorLiveConfiguration = Configuration.LocatorLiveConfiguration(),
            geoStorageConfiguration = Configuration.GeoStorageConfiguration(
                offlineMaxCount = config.geoStorageConfig.offlineMaxCount
            ),
            errorStorageConfiguration = Configuration.ErrorStorageConfiguration()
        )
}
