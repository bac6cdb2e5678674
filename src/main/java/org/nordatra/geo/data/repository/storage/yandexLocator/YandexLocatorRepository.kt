/*
 * Declares a lookup that turns Wi‑Fi and cell observations into a LocatorLocation for the given
 * date, delivered as a Single.
 */
package org.nordatra.geo.data.repository.storage.yandexLocator

import io.reactivex.Single
import org.nordatra.geo.data.model.Lbs
import org.nordatra.geo.data.model.LocatorLocation
import org.nordatra.geo.data.model.WifiFull
import java.util.Date

internal interface YandexLocatorRepository {

    fun get(wifiFullList: List<WifiFull>, lbsList: List<Lbs>, date: Date): Single<LocatorLocation>

}
