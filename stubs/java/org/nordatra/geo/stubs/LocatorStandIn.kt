// Stands in for the Yandex LBS locator (YandexClient / YandexApi, POST /geolocation), which cannot
// be reached here. A small working replacement, written from YandexLocatorRepositoryImpl's request
// and YandexPosition's response: it reads the body json=<JSON> (raw or url-encoded), checks
// common.version and common.api_key, and answers the signal-weighted mean position of the cells and
// access points it knows from stubs/locator-data.csv, or an error object.
package org.nordatra.geo.stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URLDecoder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class LocatorStandIn(
    /** The only key it accepts. */
    val apiKey: String = "local-locator-key",
    dataFile: File = File("stubs/locator-data.csv"),
    private val print: (String) -> Unit = ::println
) {

    private class Known(val latitude: Double, val longitude: Double, val precision: Double)

    private val cells = HashMap<String, Known>()
    private val wifis = HashMap<String, Known>()

    val server = MockWebServer()

    init {
        dataFile.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { line ->
            val f = line.split(',').map { it.trim() }
            when (f[0]) {
                "cell" -> cells[cellKey(f[1], f[2], f[3], f[4])] = Known(f[5].toDouble(), f[6].toDouble(), f[7].toDouble())
                "wifi" -> wifis[f[1].lowercase()] = Known(f[2].toDouble(), f[3].toDouble(), f[4].toDouble())
            }
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.method != "POST" || request.path?.substringBefore('?') != "/geolocation") {
                    return MockResponse().setResponseCode(404)
                }
                val body = request.body.readUtf8().removePrefix("json=")
                val json = if (body.trimStart().startsWith("{")) body else URLDecoder.decode(body, "UTF-8")
                val answer = answer(JsonParser.parseString(json).asJsonObject).toString()
                print("locator: $json -> $answer")
                return MockResponse().setHeader("Content-Type", "application/json").setBody(answer)
            }
        }
    }

    /** Starts on the given port (0: any free one) and returns the base URL for YandexClient. */
    fun start(port: Int = 0): String {
        server.start(port)
        return server.url("/").toString()
    }

    fun shutdown() = server.shutdown()

    private fun cellKey(countryCode: Any, operatorId: Any, cellId: Any, lac: Any) = "$countryCode/$operatorId/$cellId/$lac"

    private fun answer(request: JsonObject): JsonObject {
        val common = request.getAsJsonObject("common")
        if (common?.get("version")?.asString != "1.0") return error(400, "Unsupported or missing version")
        val key = common.get("api_key")?.asString
        if (key.isNullOrEmpty()) return error(401, "Missing api_key")
        if (key != apiKey) return error(403, "Invalid api_key")

        // Each match counts with its signal strength: -40 dBm weighs 80, -110 dBm weighs 10; a
        // cell sent without a signal strength counts as -100 dBm.
        val matches = ArrayList<Pair<Known, Double>>()
        request.getAsJsonArray("wifi_networks")?.forEach {
            val wifi = it.asJsonObject
            wifis[wifi.get("mac").asString.lowercase()]?.let { known ->
                matches += known to weight(wifi.get("signal_strength")?.asInt)
            }
        }
        val wifiMatched = matches.isNotEmpty()
        request.getAsJsonArray("gsm_cells")?.forEach {
            val cell = it.asJsonObject
            cells[cellKey(cell.get("countrycode").asInt, cell.get("operatorid").asInt, cell.get("cellid").asInt, cell.get("lac").asInt)]?.let { known ->
                matches += known to weight(cell.get("signal_strength")?.asInt)
            }
        }
        if (matches.isEmpty()) return error(404, "Nothing known about the given cells and networks")

        // Wi-Fi is far more precise than cells: when an access point matched, the cells only add
        // to the weights, and the precision is that of the access points.
        val total = matches.sumOf { it.second }
        val precisionFrom = if (wifiMatched) matches.filter { wifis.containsValue(it.first) } else matches
        return JsonObject().apply {
            add("position", JsonObject().apply {
                addProperty("latitude", matches.sumOf { it.first.latitude * it.second } / total)
                addProperty("longitude", matches.sumOf { it.first.longitude * it.second } / total)
                addProperty("altitude", 0.0)
                addProperty("precision", precisionFrom.sumOf { it.first.precision * it.second } / precisionFrom.sumOf { it.second })
                addProperty("altitude_precision", 0.0)
                addProperty("type", if (wifiMatched) "wifi" else "gsm")
            })
        }
    }

    private fun weight(signalStrength: Int?) = (120 + (signalStrength ?: -100)).coerceAtLeast(1).toDouble()

    private fun error(code: Int, message: String) = JsonObject().apply {
        add("error", JsonObject().apply {
            addProperty("code", code)
            addProperty("message", message)
        })
    }
}

/** Runs the locator stand-in on the port given as the first argument (default 8081) until stdin ends or reads "quit". */
fun main(args: Array<String>) {
    val locator = LocatorStandIn()
    println("locator stand-in at ${locator.start(args.firstOrNull()?.toInt() ?: 8081)} (key ${locator.apiKey})")
    while ((readLine() ?: "quit").trim() != "quit") Unit
    locator.shutdown()
}
