/*
 * Runs a repeating Wi-Fi scan loop and publishes each outcome as a WifisEvent through onNext.
 * start stores the configuration and calls scheduledNextScan, which waits out the rest of the scan
 * interval since the last scan time stored in preferences. startWifiScan then checks permissions,
 * makes Wi-Fi usable, registers mWifiScanReceiver and starts a scan. The receiver either emits
 * data and schedules the next round, or emits an error and calls restart, which waits restartDelay
 * and re-enters scheduledNextScan. stopWifiScan unregisters the receiver and restores Wi-Fi to its
 * pre-scan state, and stop also cancels both pending timers.
 */
package org.nordatra.geo.data.repository.live.wifi

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build

import androidx.core.content.ContextCompat

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.max

import org.nordatra.geo.common.Container
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.utils.ManufactureUtil
import org.nordatra.geo.common.utils.WifiUtil
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Wifi
import org.nordatra.geo.data.preferences.LocalPreferences

internal class WifiRepositoryImpl @Inject constructor(
	private val mContext: Context,
	private val mLocalPreferences: LocalPreferences
) : WifiRepository() {

	override fun toString(): String {
		return ""
	}

	/**
	 * Pending wait before the next scan; the timer clears it when it fires, and stop disposes it.
	 */
	private var mNextScanDisposable: Disposable? = null
	private var mRestartDisposable: Disposable? = null
	/**
	 * Set by start before any scan is scheduled; the receiver reads it to schedule the next round
	 * or a retry.
	 */
	private lateinit var mConfiguration: Configuration.WifiDataConfiguration
	private val mWifiManager: WifiManager = ContextCompat.getSystemService(mContext, WifiManager::class.java)!!
	private val mConnectivityManager = ContextCompat.getSystemService(mContext, ConnectivityManager::class.java)!!
	/**
	 * Recorded at each startWifiScan, so Wi-Fi that this class switched on for a scan is switched
	 * off again by stopWifiScan.
	 */
	private var mWifiStateBeforeStart = mWifiManager.isWifiEnabled
	/**
	 * Guards unregisterReceiver so that stopWifiScan can run repeatedly; unregistering a receiver
	 * that is not registered throws IllegalArgumentException.
	 */
	private var mIsWifiScanReceiveRegistered: Boolean = false

	override fun start(configuration: Configuration.WifiDataConfiguration) {
		Logger.i().addArg(configuration).print()

		mConfiguration = configuration
		scheduledNextScan(configuration)
	}

	override fun stop() {
		Logger.i().print()

		stopWifiScan()
		// Disposing both timers keeps a pending scan or retry from firing after stop.
		mNextScanDisposable?.dispose()
		mRestartDisposable?.dispose()
	}

	override fun getCurrentWifi(): Single<Container<Wifi?>> {
		return Single
			.fromCallable {
				Logger.d().with(this@WifiRepositoryImpl).print()
				val currentSsid = WifiUtil.getCurrentSsid(mConnectivityManager, mWifiManager)
				val currentMac = WifiUtil.getCurrentMac(mWifiManager)
				val currentLevel = WifiUtil.getCurrentLevel(mWifiManager)
				// Yields Container(null) instead of an error when any of SSID, MAC or level is
				// unavailable.
				val wifi = if (currentSsid != null && currentMac != null && currentLevel != null) Wifi(
					currentSsid,
					currentMac,
					currentLevel
				) else null
				Container<Wifi?>(wifi)
			}
			.doOnSuccess {
				Logger.d().setResult(it.value).with(this@WifiRepositoryImpl).print()
			}
	}


	@SuppressLint("MissingPermission")
	private fun startWifiScan(configuration: Configuration.WifiDataConfiguration) {
		Logger.d().print()

		mWifiStateBeforeStart = mWifiManager.isWifiEnabled

		when {
			// The error is raised when both location permissions or a listed Wi-Fi permission are
			// denied; the retry then waits restartDelay.
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (mContext.checkSelfPermission(
				Manifest.permission.ACCESS_COARSE_LOCATION
			) != PackageManager.PERMISSION_GRANTED && mContext.checkSelfPermission(
				Manifest.permission.ACCESS_FINE_LOCATION
			) != PackageManager.PERMISSION_GRANTED || mContext.checkSelfPermission(
				Manifest.permission.CHANGE_WIFI_STATE
			) != PackageManager.PERMISSION_GRANTED) -> {
				onNext(
					WifisEvent.Error(
						GeoException.WifiNoPermission(
							Manifest.permission.ACCESS_COARSE_LOCATION,
							Manifest.permission.ACCESS_FINE_LOCATION,
							Manifest.permission.CHANGE_WIFI_STATE
						)
					)
				)
				restart(configuration)
			}

			Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (mContext.checkSelfPermission(
				Manifest.permission.ACCESS_COARSE_LOCATION
			) != PackageManager.PERMISSION_GRANTED && mContext.checkSelfPermission(
				Manifest.permission.ACCESS_FINE_LOCATION
			) != PackageManager.PERMISSION_GRANTED || mContext.checkSelfPermission(
				Manifest.permission.ACCESS_WIFI_STATE
			) != PackageManager.PERMISSION_GRANTED || mContext.checkSelfPermission(
				Manifest.permission.CHANGE_WIFI_STATE
			) != PackageManager.PERMISSION_GRANTED) -> {
				onNext(
					WifisEvent.Error(
						GeoException.WifiNoPermission(
							Manifest.permission.ACCESS_COARSE_LOCATION,
							Manifest.permission.ACCESS_FINE_LOCATION,
							Manifest.permission.ACCESS_WIFI_STATE,
							Manifest.permission.CHANGE_WIFI_STATE
						)
					)
				)
				restart(configuration)
			}

			else -> {
				// Wi-Fi counts as usable when background scanning is always available (API 18+) or
				// Wi-Fi is already on. Otherwise the code asks to switch Wi-Fi on, except on
				// devices matched by ManufactureUtil.isXiaomiNoGoogleOne, where it gives up.
				val wifiEnabled = when {
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && mWifiManager.isScanAlwaysAvailable -> true
					mWifiManager.isWifiEnabled -> true
					ManufactureUtil.isXiaomiNoGoogleOne() -> false
					else -> mWifiManager.setWifiEnabled(true)
				}

				if (wifiEnabled) {
					// Stored when the scan is requested, not when results arrive, so the interval
					// counts from the request even if that scan fails.
					mLocalPreferences.lastWifiScanTime = Date()
					val intentFilter = IntentFilter()
					intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
					// The flag is set before startScan so that stopWifiScan below can unregister
					// the receiver if the scan does not start.
					mIsWifiScanReceiveRegistered = true
					mContext.registerReceiver(mWifiScanReceiver, intentFilter)

					// A false return means no scan was started, so the receiver is removed and
					// Wi-Fi restored before the retry.
					if (!mWifiManager.startScan()) {
						onNext(WifisEvent.Error(GeoException.WifiScanFailure))
						stopWifiScan()
						restart(configuration)
					}
				} else {
					onNext(WifisEvent.Error(GeoException.WifiNotEnabled))
					stopWifiScan()
					restart(configuration)
				}
			}
		}
	}

	private fun stopWifiScan() {
		Logger.d().print()

		if (mIsWifiScanReceiveRegistered) {
			mIsWifiScanReceiveRegistered = false
			mContext.unregisterReceiver(mWifiScanReceiver)
		}
		// Example: Wi-Fi was off at start, was switched on for the scan, and is switched off again
		// here.
		if (mWifiStateBeforeStart != mWifiManager.isWifiEnabled) {
			mWifiManager.setWifiEnabled(mWifiStateBeforeStart)
		}
	}

	private fun scheduledNextScan(configuration: Configuration.WifiDataConfiguration) {
		Logger.d().print()

		// Example on API 26+: with a 30-minute interval and the last scan 12 minutes ago, delta is
		// 18 minutes. If the last scan was 40 minutes ago, delta is −10 minutes, clamped to 0, so
		// the scan starts at once on the calling thread.
		var delta = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) TimeUnit.MINUTES.toMillis(10) else TimeUnit.MINUTES.toMillis(30)
		delta -= System.currentTimeMillis() - mLocalPreferences.lastWifiScanTime.time
		delta = max(0L, delta)

		if (delta == 0L) {
			startWifiScan(configuration)
		} else {
			mNextScanDisposable = Completable.timer(delta, TimeUnit.MILLISECONDS, Schedulers.newThread())
				.subscribe({
					mNextScanDisposable = null
					Logger.d("restart").with(this).print()
					// Skips the scan if the repository was disposed while the timer was pending.
					if (!isDisposed) {
						startWifiScan(configuration)
					}
				}, { throwable ->
					mNextScanDisposable = null
					onNext(WifisEvent.Error(GeoException.WifiSchedule(throwable)))
					// A timer failure is reported, then retried through restart, so the loop does
					// not end on error.
					restart(configuration)
				})
		}
	}

	private fun restart(configuration: Configuration.WifiDataConfiguration) {
		Logger.d().print()

		// Every failure path ends here. After restartDelay milliseconds the normal schedule
		// resumes, so after a failed startScan, which had just set lastWifiScanTime, the next scan
		// still waits most of the 10- or 30-minute interval. Permission errors do not update that
		// time and retry sooner.
		mRestartDisposable = Completable.timer(
			configuration.restartDelay,
			TimeUnit.MILLISECONDS,
			Schedulers.newThread()
		)
			.subscribe({
				mRestartDisposable = null
				Logger.d("restart").with(this).print()
				if (!isDisposed) {
					scheduledNextScan(configuration)
				}
			}, { throwable ->
				mRestartDisposable = null
				onNext(WifisEvent.Error(GeoException.WifiRestart(throwable)))
				restart(configuration)
			})
	}

	private val mWifiScanReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			Logger.d().with(this@WifiRepositoryImpl).print()

			// Broadcasts that arrive after disposal are ignored, and no further round is
			// scheduled.
			if (isDisposed) {
				return
			}

			// Unregistering first means each scan request yields at most one handled broadcast.
			stopWifiScan()

			// Before API 23 there is no EXTRA_RESULTS_UPDATED flag, so every broadcast is treated
			// as fresh results.
			val success =
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) intent.getBooleanExtra(
					WifiManager.EXTRA_RESULTS_UPDATED,
					false
				) else true

			if (success) {
				onNext(
					WifisEvent.Data(
						WifiListFactory.createFromScanResults(
							mWifiManager.scanResults,
							WifiUtil.getCurrentSsid(mConnectivityManager, mWifiManager)
						)
					)
				)
				// The next round is timed from the lastWifiScanTime stored when this scan was
				// requested.
				scheduledNextScan(mConfiguration)
			} else {
				onNext(WifisEvent.Error(GeoException.WifiScanFailure))
				restart(mConfiguration)
			}

		}
	}
}
