package org.nordatra.geo.data.repository.live.remote

import geocoreproto.ConfigAndroid
import geoproto.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.nordatra.geo.data.model.Configuration
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigurationsFactoryTest {

    @Test
    fun sentValuesLandInTheirFields() {
        val config = ConfigAndroid.newBuilder()
            .setActivityConfig(ConfigAndroid.ActivityConfig.newBuilder()
                .addActivities(Activity.STILL).addActivities(Activity.RUNNING).setDetectionIntervalMillis(7000))
            .setTimerConfig(ConfigAndroid.TimerConfig.newBuilder().setDelay(60000))
            .setPassiveConfig(ConfigAndroid.PassiveConfig.newBuilder().setPriority(102).setMinTime(1000).setMinDistance(25f))
            .setStationConfig(ConfigAndroid.StationConfig.newBuilder().setRadius(40f))
            .setFusedDataConfig(ConfigAndroid.FusedDataConfig.newBuilder().setPriority(100).setInterval(2000)
                .setMaxWaitTime(3000).setFastestInterval(1000).setSmallestDisplacement(2f).setRestartDelay(4000))
            .setSensorsDataConfig(ConfigAndroid.SensorsDataConfig.newBuilder().setSamplingPeriodUs(50000))
            .setSocketDataConfig(ConfigAndroid.SocketDataConfig.newBuilder().setRestartDelay(5000))
            .setTimeoutDataConfig(ConfigAndroid.TimeoutDataConfig.newBuilder().setDelay(30000).setRestartDelay(6000))
            .setFusedLiveConfig(ConfigAndroid.FusedLiveConfig.newBuilder().setGeoCountDontStopCriteria(4)
                .setFilterGeoCountTime(70000).setErrorsCountStopCriteria(6).setDistanceStopCriteria(7)
                .setAccuracyDontStopCriteria(80).setCountNotSendedGeoSendCriteria(9).setDistanceSendCriteria(11)
                .setAccuracySendCriteria(0.7f).setBearingChangeSendCriteria(45f))
            .setGeoStorageConfig(ConfigAndroid.GeoStorageConfig.newBuilder().setOfflineMaxCount(50))
            .build()

        val configurations = ConfigurationsFactory.createConfigurations(config)

        assertEquals(listOf(3, 8), configurations.activityConfiguration.activities)
        assertEquals(7000L, configurations.activityDataConfiguration.detectionIntervalMillis)
        assertEquals(60000L, configurations.timerConfiguration.delay)
        assertEquals(Configuration.PassiveConfiguration(102, 1000, 25f), configurations.passiveConfiguration)
        assertEquals(Configuration.StationConfiguration(lowRadius = 40f), configurations.stationConfiguration)
        assertEquals(Configuration.LocationDataConfiguration(100, 2000, 3000, 1000, 2f, 4000), configurations.locationDataConfiguration)
        assertEquals(50000, configurations.sensorsDataConfiguration.samplingPeriodUs)
        assertEquals(5000L, configurations.socketDataConfiguration.restartDelay)
        assertEquals(Configuration.TimeoutDataConfiguration(30000, 6000), configurations.timeoutDataConfiguration)
        assertEquals(Configuration.LocationLiveConfiguration(4, 70000, 6, 7, 80, 9, 11, 0.7f, 45f), configurations.locationLiveConfiguration)
        assertEquals(50, configurations.geoStorageConfiguration.offlineMaxCount)
        assertEquals(Configuration.LocatorLiveConfiguration(), configurations.locatorLiveConfiguration)
    }
}
