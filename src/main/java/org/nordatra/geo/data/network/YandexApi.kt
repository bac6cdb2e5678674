package org.nordatra.geo.data.network

import com.google.gson.JsonObject
import io.reactivex.Single
import org.nordatra.geo.data.network.model.YandexPosition
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The call here carries the Gson JSON body, and YandexClient's interceptor rewrites it before it
 * goes out.
 */
interface YandexApi {

    /**
     * This path is resolved against the base URL set in YandexClient.
     */
    @POST("geolocation")
    fun geoLocation(@Body body: JsonObject): Single<YandexPosition>
}
