/*
 * Bundles seventeen configuration objects, one for each area such as activity and timers, passive
 * and station modes, each location data source, live location, and geo and error storage, into one
 * immutable value that is passed around as a whole. The only custom logic is toString. It prints
 * every property as name=value. Each name is looked up by reflection from the class's
 * declared-field array, using a hard-coded index for each property.
 */
package org.nordatra.geo.data.model

/**
 * As a data class it gets equals, hashCode, copy and componentN functions over all seventeen
 * constructor properties in declaration order, and only toString is replaced. The toString indices
 * depend on where each property's backing field sits in declaredFields. Adding, removing or
 * renaming a property can therefore shift every index. For example, a new property named
 * alarmConfiguration would sort before activityConfiguration and take index 0, pushing
 * activityConfiguration to 1, so each index would need rechecking.
 */
internal data class Configurations(
    val activityConfiguration: Configuration.ActivityConfiguration,
    val timerConfiguration: Configuration.TimerConfiguration,
    val passiveConfiguration: Configuration.PassiveConfiguration,
    val stationConfiguration: Configuration.StationConfiguration,
    val locationDataConfiguration: Configuration.LocationDataConfiguration,
    val gpsDataConfiguration: Configuration.GpsDataConfiguration,
    val lbsDataConfiguration: Configuration.LbsDataConfiguration,
    val wifiDataConfiguration: Configuration.WifiDataConfiguration,
    val sensorsDataConfiguration: Configuration.SensorsDataConfiguration,
    val socketDataConfiguration: Configuration.RemoteDataConfiguration,
    val timeoutDataConfiguration: Configuration.TimeoutDataConfiguration,
    val activityDataConfiguration: Configuration.ActivityDataConfiguration,
    val batteryDataConfiguration: Configuration.BatteryDataConfiguration,
    val locationLiveConfiguration: Configuration.LocationLiveConfiguration,
    val locatorLiveConfiguration: Configuration.LocatorLiveConfiguration,
    val geoStorageConfiguration: Configuration.GeoStorageConfiguration,
    val errorStorageConfiguration: Configuration.ErrorStorageConfiguration
) {
    // Property names are taken from the runtime declared fields, indexed by their alphabetical position
    override fun toString(): String =
        "${this::class.simpleName}(" +
            "${this::class.java.declaredFields[0].name}=$activityConfiguration, " +
            "${this::class.java.declaredFields[15].name}=$timerConfiguration, " +
            "${this::class.java.declaredFields[10].name}=$passiveConfiguration, " +
            "${this::class.java.declaredFields[13].name}=$stationConfiguration, " +
            "${this::class.java.declaredFields[7].name}=$locationDataConfiguration, " +
            "${this::class.java.declaredFields[5].name}=$gpsDataConfiguration, " +
            "${this::class.java.declaredFields[6].name}=$lbsDataConfiguration, " +
            "${this::class.java.declaredFields[16].name}=$wifiDataConfiguration, " +
            "${this::class.java.declaredFields[11].name}=$sensorsDataConfiguration, " +
            "${this::class.java.declaredFields[12].name}=$socketDataConfiguration, " +
            "${this::class.java.declaredFields[14].name}=$timeoutDataConfiguration, " +
            "${this::class.java.declaredFields[1].name}=$activityDataConfiguration, " +
            "${this::class.java.declaredFields[2].name}=$batteryDataConfiguration, " +
            "${this::class.java.declaredFields[8].name}=$locationLiveConfiguration, " +
            "${this::class.java.declaredFields[9].name}=$locatorLiveConfiguration, " +
            "${this::class.java.declaredFields[4].name}=$geoStorageConfiguration, " +
            "${this::class.java.declaredFields[3].name}=$errorStorageConfiguration)"
}
