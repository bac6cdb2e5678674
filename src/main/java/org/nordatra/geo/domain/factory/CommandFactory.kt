/*
 * Turns an incoming Intent into a Command by matching its action against fixed action strings and
 * against the names of the Tasks enum. Event actions carry their payload as a JSON string extra,
 * which Gson parses into the matching data model. The Tasks actions read plain string or boolean
 * extras instead. Any other action, including a null one, throws NotSupportedAction, so every
 * caller must be ready for that exception.
 */
package org.nordatra.geo.domain.factory

import android.content.Intent
import com.google.gson.Gson
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.ActivityEvent
import org.nordatra.geo.data.model.Location
import org.nordatra.geo.data.model.StationEvent
import org.nordatra.geo.data.model.ZoneEvent
import org.nordatra.geo.data.repository.trigger.task.Tasks
import org.nordatra.geo.domain.model.Command

/**
 * Builds commands from incoming intents by their action.
 */
internal object CommandFactory {

    fun createInnerCommand(intent: Intent): Command =
        when (intent.action) {
            "ACTION_TIMER_ALARM" -> {
                Logger.d("Timer Alarm").print()
                Command.Timer()
            }
            "ACTION_TIMER_WORK" -> {
                Logger.d("Timer Work").print()
                Command.Timer()
            }
            "ACTION_PASSIVE" -> {
                Logger.d("Passive").print()
                // A new Gson is created for each call; malformed JSON in the extra makes fromJson
                // throw instead of returning a command.
                val location = Gson().fromJson(intent.getStringExtra("EXTRA_LOCATION"), Location::class.java)
                Command.Passive(location)
            }
            "ACTION_ACTIVITY" -> {
                Logger.d("Activity").print()
                val activityEvent = Gson().fromJson(intent.getStringExtra("EXTRA_ACTIVITY_EVENT"), ActivityEvent::class.java)
                Command.Activity(activityEvent)
            }
            "ACTION_ZONE" -> {
                Logger.d("Zone").print()
                val zoneEvent = Gson().fromJson(intent.getStringExtra("EXTRA_ZONE_EVENT"), ZoneEvent::class.java)
                Command.Zone(zoneEvent)
            }
            "ACTION_STATION" -> {
                Logger.d("Station").print()
                val stationEvent = Gson().fromJson(intent.getStringExtra("EXTRA_STATION_EVENT"), StationEvent::class.java)
                Command.Station(stationEvent)
            }
            "ACTION_BOOT" -> {
                Logger.d("Boot").print()
                Command.Boot()
            }
            // From here on, the action is compared with Tasks enum constant names; for example, an
            // intent whose action is Tasks.PING.name yields Command.Ping.
            Tasks.ACTIVATE.name -> {
                Logger.d("Activate").print()
                // All three extras are required; if any one is missing, !! throws
                // NullPointerException.
                Command.Activate(
                    intent.getStringExtra("ApiKey")!!,
                    intent.getStringExtra("UserToken")!!,
                    intent.getStringExtra("UserId")!!
                )
            }
            Tasks.DEACTIVATE.name -> {
                Logger.d("Deactivate").print()
                Command.Deactivate()
            }
            Tasks.PING.name -> {
                Logger.d("Ping").print()
                Command.Ping()
            }
            Tasks.REQUEST.name -> {
                Logger.d("Request").print()
                Command.Request()
            }
            Tasks.REAL_TIME.name -> {
                Logger.d("RealTime").print()
                // If the RealTimeEnabled extra is absent, it is read as false, giving
                // Realtime(false).
                Command.Realtime(intent.getBooleanExtra("RealTimeEnabled", false))
            }
            else -> {
                Logger.d("Not supported action").print()
                throw GeoException.NotSupportedAction(intent.action)
            }
        }
}
