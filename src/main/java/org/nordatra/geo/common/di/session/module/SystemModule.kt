/*
 * Turns the single Context given at construction into session-scoped Android system services and
 * Play services location clients. Dagger cannot create this module itself because its constructor
 * takes an argument, so the component builder must be given an instance. Each provider is
 * @SessionScope, so its lookup runs only on the first request within a component, and later
 * requests reuse that object. The providers read mContext, which is why they are instance methods.
 */
package org.nordatra.geo.common.di.session.module

import android.app.AlarmManager
import android.content.Context
import android.hardware.SensorManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat
import androidx.work.WorkManager

import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.LocationServices

import dagger.Module
import dagger.Provides

import org.nordatra.geo.common.di.session.SessionScope
import org.nordatra.geo.common.logger.Logger

@Module
internal class SystemModule(private val mContext: Context) {
    init {
        Logger.d().print()
    }

    override fun toString(): String = ""

    @Provides
    @SessionScope
    fun provideWorkManager(): WorkManager = WorkManager.getInstance(mContext)

    @Provides
    @SessionScope
    fun provideActivityRecognitionClient(): ActivityRecognitionClient = ActivityRecognition.getClient(mContext)

    /**
     * getSystemService returns null when the service is not available. The !! then throws
     * NullPointerException at the moment the component first builds something that needs this
     * manager. The same pattern repeats for each ContextCompat lookup below.
     */
    @Provides
    @SessionScope
    fun provideTelephonyManager(): TelephonyManager = ContextCompat.getSystemService(
        mContext,
        TelephonyManager::class.java
    )!!

    @Provides
    @SessionScope
    fun provideWifiManager(): WifiManager = ContextCompat.getSystemService(
        mContext,
        WifiManager::class.java
    )!!

    @Provides
    @SessionScope
    fun provideAlarmManager(): AlarmManager = ContextCompat.getSystemService(
        mContext,
        AlarmManager::class.java
    )!!

    @Provides
    @SessionScope
    fun provideSensorManager(): SensorManager = ContextCompat.getSystemService(
        mContext,
        SensorManager::class.java
    )!!

    @Provides
    @SessionScope
    fun provideConnectivityManager(): ConnectivityManager = ContextCompat.getSystemService(
        mContext,
        ConnectivityManager::class.java
    )!!

    @Provides
    @SessionScope
    fun provideLocationManager(): LocationManager = ContextCompat.getSystemService(
        mContext,
        LocationManager::class.java
    )!!

    @Provides
    @SessionScope
    fun providePowerManager(): PowerManager = ContextCompat.getSystemService(
        mContext,
        PowerManager::class.java
    )!!

    /**
     * The fused and geofencing clients come from LocationServices factory calls rather than
     * getSystemService, so no null assertion is applied to them.
     */
    @Provides
    @SessionScope
    fun provideFusedLocationProviderClient(): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(mContext)

    @Provides
    @SessionScope
    fun provideGeofencingClient(): GeofencingClient =
        LocationServices.getGeofencingClient(mContext)

}
