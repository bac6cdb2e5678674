package org.nordatra.geo.domain.factory

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.domain.model.Command
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommandFactoryTest {

    private fun intent(action: String, vararg extras: Pair<String, Any>) = Intent(action).apply {
        extras.forEach { (k, v) -> if (v is Boolean) putExtra(k, v) else putExtra(k, v.toString()) }
    }

    @Test
    fun tasksActionsBecomeTheirCommands() {
        val activate = CommandFactory.createInnerCommand(
            intent("ACTIVATE", "ApiKey" to "key", "UserToken" to "token", "UserId" to "user")) as Command.Activate
        assertEquals(listOf("key", "token", "user"), listOf(activate.apiKey, activate.userToken, activate.userId))
        assertTrue(CommandFactory.createInnerCommand(intent("DEACTIVATE")) is Command.Deactivate)
        assertTrue(CommandFactory.createInnerCommand(intent("PING")) is Command.Ping)
        assertTrue(CommandFactory.createInnerCommand(intent("REQUEST")) is Command.Request)
        val realtime = CommandFactory.createInnerCommand(intent("REAL_TIME", "RealTimeEnabled" to true))
        assertTrue((realtime as Command.Realtime).enable)
    }

    @Test
    fun triggerActionsCarryTheirJsonExtras() {
        val location = """{"latitude":55.75,"longitude":37.61,"provider":"passive","time":1,"source":"GPS"}"""
        assertTrue(CommandFactory.createInnerCommand(intent("ACTION_TIMER_ALARM")) is Command.Timer)
        assertTrue(CommandFactory.createInnerCommand(intent("ACTION_TIMER_WORK")) is Command.Timer)
        assertTrue(CommandFactory.createInnerCommand(intent("ACTION_BOOT")) is Command.Boot)
        val passive = CommandFactory.createInnerCommand(intent("ACTION_PASSIVE", "EXTRA_LOCATION" to location)) as Command.Passive
        assertEquals(55.75, passive.location.latitude, 0.0)
        val activity = CommandFactory.createInnerCommand(intent("ACTION_ACTIVITY",
            "EXTRA_ACTIVITY_EVENT" to """{"items":[{"activityType":3,"transitionType":1,"elapsedRealTimeNanos":5}]}""")) as Command.Activity
        assertEquals(3, activity.activityEvent.items[0].activityType)
        val zone = CommandFactory.createInnerCommand(intent("ACTION_ZONE",
            "EXTRA_ZONE_EVENT" to """{"errorCode":0,"geofenceTransition":2,"location":$location,"geofences":[{"requestId":"home"}]}""")) as Command.Zone
        assertEquals("home", zone.zoneEvent.geofences[0].requestId)
        val station = CommandFactory.createInnerCommand(intent("ACTION_STATION",
            "EXTRA_STATION_EVENT" to """{"errorCode":0,"location":$location}""")) as Command.Station
        assertEquals(37.61, station.stationEvent.location!!.longitude, 0.0)
    }

    @Test(expected = GeoException.NotSupportedAction::class)
    fun unknownActionThrows() {
        CommandFactory.createInnerCommand(intent("ACTION_UNKNOWN"))
    }
}
