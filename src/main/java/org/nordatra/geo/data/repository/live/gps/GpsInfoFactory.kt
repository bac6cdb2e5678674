/*
 * Converts a platform satellite-status snapshot into a GpsInfo with one SatelliteInfo per reported
 * satellite. The GnssStatus path, for API 24 and up, reads each field by satellite index. The
 * legacy GpsStatus path maps over its satellite iterable and also copies the time to first fix and
 * the maximum satellite count.
 */
package org.nordatra.geo.data.repository.live.gps

import android.location.GnssStatus
import android.location.GpsStatus
import android.os.Build

import androidx.annotation.RequiresApi

import org.nordatra.geo.data.model.GpsInfo

internal object GpsInfoFactory {

    @RequiresApi(Build.VERSION_CODES.N)
    fun createFromGnssStatus(gnssStatus: GnssStatus): GpsInfo {
        return GpsInfo(
            timeToFirstFix = 0, // not taken from GnssStatus
            maxSatellites = -1, // not taken from GnssStatus
            satellites = ArrayList<GpsInfo.SatelliteInfo>().also { list ->
                for (i in 0 until gnssStatus.satelliteCount) {
                    // Indices run from 0 to satelliteCount - 1, so a status with 3 satellites
                    // gives 3 entries in index order, and a status with 0 satellites gives an
                    // empty list.
                    list.add(
                        GpsInfo.SatelliteInfo(
                            type = gnssStatus.getConstellationType(i),
                            hasEphemeris = gnssStatus.hasEphemerisData(i),
                            hasAlmanac = gnssStatus.hasAlmanacData(i),
                            usedInFix = gnssStatus.usedInFix(i),
                            prn = gnssStatus.getSvid(i),
                            snr = gnssStatus.getCn0DbHz(i),
                            elevation = gnssStatus.getElevationDegrees(i),
                            azimuth = gnssStatus.getAzimuthDegrees(i)
                        )
                    )
                }
            }
        )
    }

    /**
     * Every entry is labelled CONSTELLATION_GPS because GpsStatus satellites carry no
     * constellation type. Here snr is the legacy signal-to-noise value, while the GnssStatus path
     * stores C/N0 in dB-Hz.
     */
    fun createFromGpsStatus(gpsStatus: GpsStatus): GpsInfo {
        return GpsInfo(
            timeToFirstFix = gpsStatus.timeToFirstFix,
            maxSatellites = gpsStatus.maxSatellites,
            satellites = gpsStatus.satellites.map { satellite ->
                GpsInfo.SatelliteInfo(
                    type = GnssStatus.CONSTELLATION_GPS,
                    hasEphemeris = satellite.hasEphemeris(),
                    hasAlmanac = satellite.hasAlmanac(),
                    usedInFix = satellite.usedInFix(),
                    prn = satellite.prn,
                    snr = satellite.snr,
                    elevation = satellite.elevation,
                    azimuth = satellite.azimuth
                )
            }
        )
    }

}
