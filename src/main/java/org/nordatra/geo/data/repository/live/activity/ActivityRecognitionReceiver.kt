/*
 * Runs when an activity recognition broadcast arrives. It injects itself from a new session scope
 * on every broadcast, then forwards the extracted result to the repository. A broadcast with no
 * recognition result is logged and otherwise ignored.
 */
package org.nordatra.geo.data.repository.live.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.location.ActivityRecognitionResult

import javax.inject.Inject

import org.nordatra.geo.common.di.DIScopeHolder
import org.nordatra.geo.common.logger.Logger

internal class ActivityRecognitionReceiver : BroadcastReceiver() {

    @Inject
    lateinit var mActivityRepository: ActivityRepository

    override fun onReceive(context: Context, intent: Intent) {
        Logger.d().print()
        DIScopeHolder.createSessionScope().inject(this)
        val result = ActivityRecognitionResult.extractResult(intent)
        if (result != null) {
            Logger.d().addArg(result).with(this).print()
            mActivityRepository.send(ActivityFactory.create(result))
        }
    }
}
