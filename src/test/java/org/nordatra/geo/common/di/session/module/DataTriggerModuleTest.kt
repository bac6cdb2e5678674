package org.nordatra.geo.common.di.session.module

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.nordatra.geo.data.repository.trigger.activity.google.ActivityGoogleManagerImpl
import org.nordatra.geo.data.repository.trigger.activity.huawei.ActivityHuaweiManagerImpl
import org.nordatra.geo.data.repository.trigger.passive.google.PassiveGoogleManagerImpl
import org.nordatra.geo.data.repository.trigger.passive.huawei.PassiveHuaweiManagerImpl
import org.nordatra.geo.data.repository.trigger.passive.locationmanager.PassiveLocationManagerManagerImpl
import org.nordatra.geo.data.repository.trigger.station.google.StationGoogleManagerImpl
import org.nordatra.geo.data.repository.trigger.station.huawei.StationHuaweiManagerImpl
import org.nordatra.geo.data.repository.trigger.zones.google.ZonesGoogleManagerImpl
import org.nordatra.geo.data.repository.trigger.zones.huawei.ZonesHuaweiManagerImpl
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSystemProperties

/**
 * Which trigger managers a session gets: Google's and Android's on other devices, Huawei's on an
 * EMUI 10 Huawei device, except for passive updates when the HMS probe fails.
 */
@RunWith(RobolectricTestRunner::class)
class DataTriggerModuleTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun huaweiEmui10() {
        ShadowBuild.setManufacturer("HUAWEI")
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10.0.0")
    }

    @Test
    fun otherDevicesGetGoogleAndAndroidManagers() {
        val module = DataTriggerModule()

        assertTrue(module.providePassiveAndroidManager(context) is PassiveLocationManagerManagerImpl)
        assertTrue(module.providePassiveManufactureManager(context) is PassiveGoogleManagerImpl)
        assertTrue(module.provideZonesManager(context) is ZonesGoogleManagerImpl)
        assertTrue(module.provideStationManager(context) is StationGoogleManagerImpl)
        assertTrue(module.provideActivityManager(context) is ActivityGoogleManagerImpl)
    }

    @Test
    fun huaweiWithHmsGetsHuaweiManagers() {
        huaweiEmui10()
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.huawei.hwid"
            applicationInfo = ApplicationInfo().apply { packageName = "com.huawei.hwid" }
        })
        val module = DataTriggerModule()

        assertTrue(module.providePassiveManufactureManager(context) is PassiveHuaweiManagerImpl)
        assertTrue(module.provideZonesManager(context) is ZonesHuaweiManagerImpl)
        assertTrue(module.provideStationManager(context) is StationHuaweiManagerImpl)
        assertTrue(module.provideActivityManager(context) is ActivityHuaweiManagerImpl)
    }

    @Test
    fun huaweiWithoutHmsFallsBackToGooglePassive() {
        huaweiEmui10()

        assertTrue(DataTriggerModule().providePassiveManufactureManager(context) is PassiveGoogleManagerImpl)
    }
}
