package org.nordatra.geo.data.network

import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class YandexClient {

    companion object {
        private const val TIMEOUT = 30L

        // The JVM property geo.locator.url, or an assignment before api is first read, points the
        // client at another locator (e.g. the local stand-in); the given URL stays the default.
        var BASE_URL: String = System.getProperty("geo.locator.url", "https://api.lbs.yandex.net")
    }

    /**
     * Built once, on first access of api, so the client and Retrofit instance are shared by every
     * call.
     */
    private val mApi by lazy {
        val okHttpClient = OkHttpClient()
            .newBuilder()
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(object : Interceptor {
                // Re-sends the request body as a "json=" form value
                override fun intercept(chain: Interceptor.Chain): Response {
                    val requestBuffer = Buffer()
                    // A request without a body throws a NullPointerException here, so only
                    // requests that carry a body can pass through this client.
                    chain.request().body()!!.writeTo(requestBuffer)

                    // The whole serialized JSON becomes the form value "json", e.g. {"a":1} is
                    // sent url-encoded as json=%7B%22a%22%3A1%7D.
                    val newBody = FormBody.Builder().add("json", requestBuffer.readUtf8()).build()
                    val newServerRequest = chain.request().newBuilder().post(newBody).build()

                    return chain.proceed(newServerRequest)
                }
            })
            .build()

        // Calls made through this adapter subscribe on the io scheduler, so callers need not pick
        // one.
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(YandexApi::class.java)
    }

    val api: YandexApi
        get() = mApi
}
