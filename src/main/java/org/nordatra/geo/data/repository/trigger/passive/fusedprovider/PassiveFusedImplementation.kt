/*
 * Contract for a location backend that supplies the PendingIntent used as the delivery target, and
 * adds or removes passive updates against it, reporting success as a Boolean.
 */
package org.nordatra.geo.data.repository.trigger.passive.fusedprovider

import android.Manifest
import android.app.PendingIntent
import androidx.annotation.RequiresPermission
import org.nordatra.geo.data.model.Configuration

internal interface PassiveFusedImplementation {
    fun getIntent(flags: Int): PendingIntent?
    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    fun subscribe(pendingIntent: PendingIntent, configuration: Configuration.PassiveConfiguration): Boolean
    fun unsubscribe(pendingIntent: PendingIntent): Boolean
}
