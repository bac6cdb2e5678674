/*
 * Reports battery state as BatteryEvent.Data events that BatteryFactory builds from
 * ACTION_BATTERY_CHANGED intents. start emits the current state first and then registers
 * mBroadcastReceiver for later changes. stop unregisters that same receiver, so it expects an
 * earlier start.
 */
package org.nordatra.geo.data.repository.live.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import javax.inject.Inject

import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configuration

/**
 * @see [BaseLiveRepository]
 * @see [BatteryRepository]
 * @see [BatteryEvent]
 */
internal class BatteryRepositoryImpl @Inject constructor(
    private val mContext: Context
) : BatteryRepository() {

    /**
     * Each change broadcast is converted and passed to onNext. With no handler given, it runs on
     * the main thread.
     */
    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onNext(BatteryEvent.Data(BatteryFactory.create(intent)))
        }
    }

    override fun toString() = ""

    override fun start(configuration: Configuration.BatteryDataConfiguration) {
        Logger.d().print()
        // A null receiver registers nothing and only returns the last sticky battery intent, or
        // null if there is none, so subscribers get a value without waiting for a change.
        mContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            ?.let { intent ->
                onNext(BatteryEvent.Data(BatteryFactory.create(intent)))
            }
        mContext.registerReceiver(mBroadcastReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun stop() {
        Logger.d().print()
        mContext.unregisterReceiver(mBroadcastReceiver)
    }

}
