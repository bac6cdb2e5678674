/*
 * Checks GeoPlatformSettings.init inside and outside the geo process, reading DIScopeHolder's
 * private platform component by reflection. DI is reset before each test so no component is left
 * over from an earlier one.
 */
package org.nordatra.geo.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.nordatra.geo.GeoHost
import org.nordatra.geo.common.di.DIScopeHolder
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeoPlatformSettingsTest {

    @Before
    fun reset() = GeoHost.resetDi()

    private fun platformComponent() =
        DIScopeHolder::class.java.getDeclaredField("mPlatformComponent").apply { isAccessible = true }.get(DIScopeHolder)

    @Test
    fun initInTheGeoProcessBuildsTheComponentsAndKeepsTheEarlierHandler() {
        val earlier = Thread.getDefaultUncaughtExceptionHandler()
        val handled = mutableListOf<Throwable>()
        // A recording handler is set as the earlier one, so the handler that init installs can be
        // shown to pass crashes on to it.
        Thread.setDefaultUncaughtExceptionHandler { _, throwable -> handled += throwable }
        GeoHost.enterGeoProcess()
        GeoPlatformSettings.init(GeoHost.context, "org.nordatra.geo")
        assertNotNull(platformComponent())
        assertNotNull(DIScopeHolder.createSessionScope())
        val crash = IllegalStateException("crash")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        // Restored before the assertion, so a failing test still leaves the original handler in
        // place.
        Thread.setDefaultUncaughtExceptionHandler(earlier)
        assertEquals(listOf(crash), handled)
    }

    @Test
    fun initElsewhereOnlyStoresTheAppId() {
        GeoHost.leaveGeoProcess()
        GeoPlatformSettings.init(GeoHost.context, "com.example.host")
        assertEquals("com.example.host", GeoPlatformSettings.mAppId)
        // Outside the geo process no platform component is built.
        assertNull(platformComponent())
    }
}
