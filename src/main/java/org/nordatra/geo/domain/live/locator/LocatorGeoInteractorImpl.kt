/*
 * Merges three live streams into locator requests and sends the resulting geos. Battery events
 * only refresh the stored battery state. Each cell or Wi-Fi data event first replaces its stored
 * list and then emits a flag naming which scan it was. concatMap runs locate for one flag at a
 * time, so locator calls, sends and the send-criteria state never overlap. The shared fields are
 * cleared each time update is subscribed, so each subscription starts with no battery, empty lists
 * and no last sent location.
 */
package org.nordatra.geo.domain.live.locator

import io.reactivex.Observable

import java.util.Date

import javax.inject.Inject

import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Battery
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Geo
import org.nordatra.geo.data.model.Lbs
import org.nordatra.geo.data.model.Location
import org.nordatra.geo.data.model.WifiFull
import org.nordatra.geo.data.repository.live.battery.BatteryEvent
import org.nordatra.geo.data.repository.live.battery.BatteryRepository
import org.nordatra.geo.data.repository.live.lbs.LbsRepository
import org.nordatra.geo.data.repository.live.lbs.LbssEvent
import org.nordatra.geo.data.repository.live.wifi.WifiRepository
import org.nordatra.geo.data.repository.live.wifi.WifisEvent
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository
import org.nordatra.geo.data.repository.storage.geo.GeoRepository
import org.nordatra.geo.data.repository.storage.yandexLocator.YandexLocatorRepository
import org.nordatra.geo.domain.BaseInteractor
import org.nordatra.geo.domain.model.InnerEvent

/**
 * Each cell or Wi-Fi scan asks the Yandex locator with the latest cells and networks. A scan of
 * cells gives an Lbs geo, a scan of networks a Wifi geo, holding the location or the locator's
 * error, with the battery state in its extensions. Error geos are always sent; a location is sent
 * by the send criteria of [Configuration.LocatorLiveConfiguration]. Each sent geo is emitted as
 * [InnerEvent.NewGeo].
 */
internal class LocatorGeoInteractorImpl @Inject constructor(
    private val geoRepository: GeoRepository,
    private val configurationRepository: ConfigurationRepository,
    private val currentSessionRepository: CurrentSessionRepository,
    private val yandexLocatorRepository: YandexLocatorRepository,
    private val batteryRepository: BatteryRepository,
    private val lbsRepository: LbsRepository,
    private val wifiRepository: WifiRepository
) : BaseInteractor(), LocatorGeoInteractor {

    /**
     * Written by the battery stream and read in locate; while it is null, geos carry no battery
     * extensions.
     */
    @Volatile
    private var mBattery: Battery? = null
    /**
     * Replaced whole by the cell scan stream and read by locate; until the first cell scan it is
     * empty, so an early Wi-Fi request goes out with no cells.
     */
    @Volatile
    private var mLbsList: List<Lbs> = emptyList()
    /**
     * Likewise for Wi-Fi: until the first Wi-Fi scan, cell requests go out with no networks.
     */
    @Volatile
    private var mWifiFullList: List<WifiFull> = emptyList()

    /**
     * Read and written only by isNeedSend; the concatMap in update keeps those calls one at a
     * time.
     */
    private var mLastSendLocation: Location? = null
    private var mNotSendCount = 0

    override fun toString(): String = ""

    override fun update(): Observable<InnerEvent> {
        return configurationRepository.get()
            .doOnSubscribe {
                Logger.d().with(this).print()
                // Resetting here means a resubscription sends its first location regardless of
                // what was sent before.
                mBattery = null
                mLbsList = emptyList()
                mWifiFullList = emptyList()
                mLastSendLocation = null
                mNotSendCount = 0
            }
            .flatMapObservable { configurations ->
                // Scan errors are only logged: this interactor has no error repository. True
                // marks a cell scan, false a Wi-Fi scan.
                Observable.merge(
                    batteryRepository.observe(configurations.batteryDataConfiguration)
                        .flatMap { event ->
                            if (event is BatteryEvent.Data) mBattery = event.battery
                            // Emitting nothing means a battery change alone never starts a locator
                            // request.
                            Observable.empty<Boolean>()
                        },
                    lbsRepository.observe(configurations.lbsDataConfiguration)
                        .flatMap { event ->
                            when (event) {
                                is LbssEvent.Data -> {
                                    // The list is stored before the flag goes out. A flag queued
                                    // behind a running locate uses whatever lists are stored when
                                    // its own locate starts, which may be newer than this scan.
                                    mLbsList = event.lbsList
                                    Observable.just(true)
                                }
                                is LbssEvent.Error -> Observable.empty()
                            }
                        },
                    wifiRepository.observe(configurations.wifiDataConfiguration)
                        .flatMap { event ->
                            when (event) {
                                is WifisEvent.Data -> {
                                    mWifiFullList = event.wifiFullList
                                    Observable.just(false)
                                }
                                is WifisEvent.Error -> Observable.empty()
                            }
                        }
                )
                    .concatMap { isLbs -> locate(configurations.locatorLiveConfiguration, isLbs) }
            }
    }

    private fun locate(configuration: Configuration.LocatorLiveConfiguration, isLbs: Boolean): Observable<InnerEvent> {
        // Copied once so the request and the geo built from its answer name the same lists, even
        // if a scan replaces the fields meanwhile.
        val lbsList = mLbsList
        val wifiFullList = mWifiFullList
        val date = Date()
        return currentSessionRepository.getSession()
            .flatMap { session ->
                yandexLocatorRepository.get(wifiFullList, lbsList, date)
                    .map<Geo> { locatorLocation ->
                        if (isLbs) {
                            Geo.LbsLocatorLocationGeo(lbsList, wifiFullList, locatorLocation, session, date)
                        } else {
                            Geo.WifiLocatorLocationGeo(wifiFullList, lbsList, locatorLocation, session, date)
                        }
                    }
                    .onErrorReturn { throwable ->
                        if (isLbs) {
                            Geo.LbsLocatorErrorGeo(lbsList, wifiFullList, throwable.toString(), session, date)
                        } else {
                            Geo.WifiLocatorErrorGeo(wifiFullList, lbsList, throwable.toString(), session, date)
                        }
                    }
            }
            .flatMapObservable { geo ->
                Logger.d().addArg(geo).with(this).print()
                // The battery state is read now, after the locator answered, not at scan time.
                mBattery?.let { battery ->
                    geo.extensions[EXTENSION_IS_CHARGING] = battery.isCharging.toString()
                    geo.extensions[EXTENSION_LEVEL] = battery.level.toString()
                }
                // NewGeo is emitted only after sendGeo completes; a send failure ends the stream.
                if (isNeedSend(configuration, geo)) {
                    geoRepository.sendGeo(geo)
                        .andThen(Observable.just<InnerEvent>(InnerEvent.NewGeo(geo)))
                } else {
                    Observable.empty()
                }
            }
    }

    /**
     * The first location is sent; a later one when countNotSendedGeoSendCriteria locations were
     * held since the last send, when it lies farther than distanceSendCriteria from the last sent
     * one, or when its accuracy is better by more than the accuracySendCriteria share.
     */
    private fun isNeedSend(configuration: Configuration.LocatorLiveConfiguration, geo: Geo): Boolean {
        // A geo without a location is sent and leaves the last sent location and the count
        // unchanged.
        val location = geo.getLocation() ?: return true
        val last = mLastSendLocation
        val lastAccuracy = last?.accuracy
        val accuracy = location.accuracy
        // Accuracy example: last 40, new 20, criteria 0.3 gives 40 - 20 = 20 > 12, so it is sent.
        // A worse accuracy gives a negative difference and never passes this test. If either
        // accuracy is null, only the other tests decide.
        val isNeedSend = last == null ||
                mNotSendCount >= configuration.countNotSendedGeoSendCriteria ||
                Location.distanceBetween(last, location) > configuration.distanceSendCriteria ||
                (lastAccuracy != null && accuracy != null &&
                        lastAccuracy - accuracy > lastAccuracy * configuration.accuracySendCriteria)
        // Count example with countNotSendedGeoSendCriteria 3: after a send the count is 0, three
        // held locations raise it to 3, and the fourth sees 3 >= 3 and is sent, resetting it. With
        // 0, every location is sent.
        if (isNeedSend) {
            mLastSendLocation = location
            mNotSendCount = 0
        } else {
            mNotSendCount++
        }
        return isNeedSend
    }

    companion object {
        /**
         * The keys CoordFactory reads the battery state from.
         */
        private const val EXTENSION_IS_CHARGING = "isCharging"
        private const val EXTENSION_LEVEL = "level"
    }
}
