/*
 * Turns lists of Wi‑Fi scans and cell records into a Yandex Locator request and maps the reply to
 * a LocatorLocation stamped with the caller's date. get builds the JSON body inside
 * Single.fromCallable, then flatMaps to YandexApi.geoLocation and maps the returned
 * YandexPosition. Failures surface as GeoException variants: empty input, transport errors from
 * the API call, and error objects carried in the reply. API_KEY is read from a JVM property when
 * the companion is initialised, can be reassigned, and goes into the common block of every
 * request.
 */
package org.nordatra.geo.data.repository.storage.yandexLocator

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Single
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.model.Lbs
import org.nordatra.geo.data.model.LocatorLocation
import org.nordatra.geo.data.model.WifiFull
import org.nordatra.geo.data.network.YandexApi
import org.nordatra.geo.data.network.model.YandexPosition
import java.util.Date
import javax.inject.Inject

internal class YandexLocatorRepositoryImpl @Inject constructor(
    private val mYandexApi: YandexApi
) : YandexLocatorRepository {

    override fun toString(): String = ""

    override fun get(wifiFullList: List<WifiFull>, lbsList: List<Lbs>, date: Date): Single<LocatorLocation> {
        // fromCallable defers the empty-input check and body building until subscription, so a
        // throw here reaches the subscriber as onError instead of escaping get.
        return Single.fromCallable {
            // At least one list must be non-empty; for example, one Wi‑Fi entry and no cells
            // passes and yields a body with only wifi_networks.
            if (wifiFullList.isEmpty() && lbsList.isEmpty()) {
                throw GeoException.YandexEmptyData
            }
            // Request body for the Yandex Locator API
            val json = JsonObject()
            json.add("common", JsonObject().apply {
                addProperty("version", "1.0")
                addProperty("api_key", API_KEY)
            })
            // An empty list omits its key entirely rather than sending an empty array.
            if (wifiFullList.isNotEmpty()) {
                val array = JsonArray()
                for (wifi in wifiFullList) {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("mac", wifi.bssid)
                    jsonObject.addProperty("signal_strength", wifi.level)
                    array.add(jsonObject)
                }
                json.add("wifi_networks", array)
            }
            if (lbsList.isNotEmpty()) {
                val array = JsonArray()
                for (lbs in lbsList) {
                    val jsonObject = JsonObject()
                    jsonObject.addProperty("countrycode", lbs.countryCode)
                    jsonObject.addProperty("operatorid", lbs.operatorId)
                    jsonObject.addProperty("cellid", lbs.cellId)
                    jsonObject.addProperty("lac", lbs.lac)
                    // -1 means the signal level is unknown
                    if (lbs.level != -1) {
                        jsonObject.addProperty("signal_strength", lbs.level)
                    }
                    array.add(jsonObject)
                }
                json.add("gsm_cells", array)
            }

            json
        }
            .flatMap { geoJson ->
                mYandexApi.geoLocation(geoJson).onErrorResumeNext { Single.error<YandexPosition>(GeoException.YandexLocatorConnection(it)) }
            }
            .map { data ->
                val error = data.error
                // Only transport failures are wrapped as YandexLocatorConnection above; an error
                // object inside a successful reply becomes YandexLocatorResponse with its code and
                // message.
                if (error != null) throw GeoException.YandexLocatorResponse(error.code, error.message)
                // With no error, the position is expected to be present; if it is null, this
                // assertion throws and the Single fails.
                val position = data.position!!
                // The timestamp comes from the date passed to get, not from the response.
                LocatorLocation(
                    position.latitude,
                    position.longitude,
                    position.altitude,
                    position.precision,
                    position.altitude_precision,
                    position.type,
                    date.time
                )
            }
    }

    companion object {
        // The JVM property geo.locator.key, or an assignment, sets another key; the placeholder
        // stays the default.
        var API_KEY: String = System.getProperty("geo.locator.key", "YOUR_YANDEX_LOCATOR_API_KEY")
    }
}
