package org.nordatra.geo.data.repository.live.remote

import geocoreproto.ConfigAndroid
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Configurations

/**
 * Maps the server's ConfigAndroid message onto Configurations. Unset protobuf sub-messages read as
 * default instances, so a missing section yields zero-valued settings, not null.
 */
object ConfigurationsFactory {

    /**
     * Source and target names differ: locationData is filled from fusedDataConfig, remoteData from
     * socketDataConfig and locationLive from fusedLiveConfig. gpsData, lbsData, wifiData,
     * batteryData, locatorLive and errorStorage take nothing from config and always keep their own
     * defaults. activityConfig feeds two targets: activitiesValueList holds the raw enum numbers,
     * and detectionIntervalMillis is passed positionally to ActivityDataConfiguration.
     */
    fun createConfigurations(config: ConfigAndroid) =
        Configurations(
            activity = Configuration.ActivityConfiguration(
                activitiesIds = config.activityConfig.activitiesValueList
            ),
            timer = Configuration.TimerConfiguration(
                delay = config.timerConfig.delay
            ),
            passive = Configuration.PassiveConfiguration(
                priority = config.passiveConfig.priority,
                minTime = config.passiveConfig.minTime,
                minDistance = config.passiveConfig.minDistance
            ),
            stationData = Configuration.StationConfiguration(
                radius = config.stationConfig.radius
            ),
            locationData = Configuration.LocationDataConfiguration(
                priority = config.fusedDataConfig.priority,
                interval = config.fusedDataConfig.interval,
                maxWaitTime = config.fusedDataConfig.maxWaitTime,
                fastestInterval = config.fusedDataConfig.fastestInterval,
                smallestDisplacement = config.fusedDataConfig.smallestDisplacement,
                restartDelay = config.fusedDataConfig.restartDelay
            ),
            gpsData = Configuration.GpsDataConfiguration(),
            lbsData = Configuration.LbsDataConfiguration(),
            wifiData = Configuration.WifiDataConfiguration(),
            sensorsData = Configuration.SensorsDataConfiguration(
                samplingPeriodUs = config.sensorsDataConfig.samplingPeriodUs
            ),
            remoteData = Configuration.RemoteDataConfiguration(
                restartDelay = config.socketDataConfig.restartDelay
            ),
            timeoutData = Configuration.TimeoutDataConfiguration(
                delay = config.timeoutDataConfig.delay,
                restartDelay = config.timeoutDataConfig.restartDelay
            ),
            activityData = Configuration.ActivityDataConfiguration(
                config.activityConfig.detectionIntervalMillis
            ),
            batteryData = Configuration.BatteryDataConfiguration(),
            locationLive = Configuration.LocationLiveConfiguration(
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
            locatorLive = Configuration.LocatorLiveConfiguration(),
            geoStorage = Configuration.GeoStorageConfiguration(
                offlineMaxCount = config.geoStorageConfig.offlineMaxCount
            ),
            errorStorage = Configuration.ErrorStorageConfiguration()
        )
}
