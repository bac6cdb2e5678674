/*
 * Reads the cell towers TelephonyManager reports and emits them as LbssEvent data or errors
 * through the base repository's onNext. start enters scheduledNextScan, which either scans at once
 * or waits out the rest of the throttle on a timer. Each scan records its time in LocalPreferences
 * and then schedules the next one, so the cycle runs until stop disposes both timers. Failures,
 * including a missing location permission, go through restart, which waits restartDelay and then
 * returns to scheduledNextScan.
 */
package org.nordatra.geo.data.repository.live.lbs

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager

import androidx.core.content.ContextCompat

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.max

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Lbs
import org.nordatra.geo.data.preferences.LocalPreferences

/**
 * Scans the cells the device sees, at most once per throttle period counted from
 * [LocalPreferences.lastLbsScanTime], the way the Wi-Fi repository scans networks.
 *
 * @see [BaseLiveRepository]
 * @see [LbsRepository]
 * @see [LbssEvent]
 */
internal class LbsRepositoryImpl @Inject constructor(
    private val mContext: Context,
    private val mLocalPreferences: LocalPreferences
) : LbsRepository() {

    /**
     * The non-null assertion makes construction throw when no TelephonyManager is returned.
     */
    private val mTelephonyManager: TelephonyManager =
        ContextCompat.getSystemService(mContext, TelephonyManager::class.java)!!
    /**
     * These hold the pending next-scan timer and the pending restart timer; stop disposes
     * whichever one exists.
     */
    private var mNextScanDisposable: Disposable? = null
    private var mRestartDisposable: Disposable? = null

    override fun toString() = ""

    override fun start(configuration: Configuration.LbsDataConfiguration) {
        Logger.i().addArg(configuration).print()
        // The first scan runs at once, on the calling thread, only if the throttle period since
        // the last recorded scan has already passed.
        scheduledNextScan(configuration)
    }

    override fun stop() {
        Logger.i().print()
        // Disposing cancels a waiting timer, so its scan or restart does not fire.
        mNextScanDisposable?.dispose()
        mNextScanDisposable = null
        mRestartDisposable?.dispose()
        mRestartDisposable = null
    }

    @SuppressLint("MissingPermission")
    private fun startLbsScan(configuration: Configuration.LbsDataConfiguration) {
        Logger.d().print()

        // Either location permission is enough; without both an error is emitted and the scan is
        // tried again after restartDelay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            onNext(
                LbssEvent.Error(
                    GeoException.LbsNoPermission(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            )
            // No scan time is recorded on this path, so after restartDelay the throttle still
            // counts from the last completed scan.
            restart(configuration)
            return
        }

        // The throttle counts from the scan, as for Wi-Fi.
        mLocalPreferences.lastLbsScanTime = Date()
        val lbsList = mutableListOf<Lbs>()
        // A null list means the device reports no cells; that is sent as an empty list.
        mTelephonyManager.allCellInfo?.forEach { cellInfo ->
            val lbs = createLbs(cellInfo)
            // A cell of an unsupported kind gets its own error event but does not stop the scan;
            // the data event still lists the cells that were read.
            if (lbs != null) {
                lbsList.add(lbs)
            } else {
                onNext(LbssEvent.Error(GeoException.InvalidLbsCellInfoType(cellInfo)))
            }
        }
        // The data event is sent even when the list is empty, and after any per-cell errors.
        onNext(LbssEvent.Data(lbsList))
        // Because the scan time was just recorded, this schedules a wait of almost the full
        // throttle period, for example 30 minutes on API 26 and above.
        scheduledNextScan(configuration)
    }

    /**
     * GSM, WCDMA and LTE cells carry a country code, an operator, a cell id and an area code;
     * other kinds of cell give null.
     */
    @Suppress("DEPRECATION")
    private fun createLbs(cellInfo: CellInfo): Lbs? = when (cellInfo) {
        is CellInfoGsm -> Lbs(
            cellInfo.cellIdentity.mcc,
            cellInfo.cellIdentity.mnc,
            cellInfo.cellIdentity.cid,
            cellInfo.cellIdentity.lac,
            level(cellInfo.cellSignalStrength.dbm)
        )
        is CellInfoWcdma -> Lbs(
            cellInfo.cellIdentity.mcc,
            cellInfo.cellIdentity.mnc,
            cellInfo.cellIdentity.cid,
            cellInfo.cellIdentity.lac,
            level(cellInfo.cellSignalStrength.dbm)
        )
        is CellInfoLte -> Lbs(
            cellInfo.cellIdentity.mcc,
            cellInfo.cellIdentity.mnc,
            cellInfo.cellIdentity.ci,
            cellInfo.cellIdentity.tac,
            level(cellInfo.cellSignalStrength.dbm)
        )
        else -> null
    }

    /** Android reports an unknown signal as UNAVAILABLE; the locator request leaves out -1. */
    private fun level(dbm: Int) = if (dbm == CellInfo.UNAVAILABLE) -1 else dbm

    private fun scheduledNextScan(configuration: Configuration.LbsDataConfiguration) {
        Logger.d().print()

        // The same throttle as the Wi-Fi scan: 10 minutes below API 26 and 30 minutes from API 26.
        var delta = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) TimeUnit.MINUTES.toMillis(10) else TimeUnit.MINUTES.toMillis(30)
        // Subtracts the time since the last scan. On API 26 with the last scan 12 minutes ago, 30
        // − 12 leaves an 18-minute wait. A scan 40 minutes ago gives −10, which is clamped to 0,
        // so the scan runs now.
        delta -= System.currentTimeMillis() - mLocalPreferences.lastLbsScanTime.time
        delta = max(0L, delta)

        if (delta == 0L) {
            startLbsScan(configuration)
        } else {
            // The timer fires on a new thread, so startLbsScan and the scheduling that follows run
            // there.
            mNextScanDisposable = Completable.timer(delta, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .subscribe({
                    mNextScanDisposable = null
                    Logger.d("restart").with(this).print()
                    if (!isDisposed) {
                        startLbsScan(configuration)
                    }
                }, { throwable ->
                    mNextScanDisposable = null
                    // A timer failure is reported, and scheduling is tried again through restart
                    // after restartDelay.
                    onNext(LbssEvent.Error(GeoException.LbsSchedule(throwable)))
                    restart(configuration)
                })
        }
    }

    private fun restart(configuration: Configuration.LbsDataConfiguration) {
        Logger.d().print()

        mRestartDisposable = Completable.timer(
            configuration.restartDelay,
            TimeUnit.MILLISECONDS,
            Schedulers.newThread()
        )
            .subscribe({
                mRestartDisposable = null
                Logger.d("restart").with(this).print()
                if (!isDisposed) {
                    // Returns through the throttle check rather than scanning directly, so a
                    // restart never scans sooner than the throttle allows.
                    scheduledNextScan(configuration)
                }
            }, { throwable ->
                mRestartDisposable = null
                onNext(LbssEvent.Error(GeoException.LbsRestart(throwable)))
                // A failing restart timer schedules another restart, so retries go on until stop
                // disposes it.
                restart(configuration)
            })
    }
}
