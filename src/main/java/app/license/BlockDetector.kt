package app.license

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL

/**
 * Определение недоступности сервиса по сигнатурам страницы блокировки в теле ответа.
 * Чистая логика — [classify]; сетевой опрос — [probe].
 */
object BlockDetector {

    // Типовые сигнатуры гео-блокировки в тексте ответа.
    val blockMarkers = listOf(
        "unsupported_country_region_territory",
        "not available in your country",
        "country, region, or territory",
    )
    val regionMarkers = listOf("not available in your region")

    /**
     * Классифицировать ответ. Тело содержит сигнатуру из [blockSigns] → BLOCKED; иначе 2xx →
     * REACHABLE, прочие коды → UNKNOWN при [unknownOnError], иначе BLOCKED.
     */
    fun classify(
        status: Int,
        body: String,
        blockSigns: List<String>,
        unknownOnError: Boolean,
    ): Reachability {
        // Only the body is lowercased, so every entry in blockSigns must already be lowercase to
        // match.
        val lower = body.lowercase()
        // Markers are checked before the status, so a 200 page that contains a marker still counts
        // as BLOCKED.
        if (blockSigns.any { lower.contains(it) }) return Reachability.BLOCKED
        return if (status in 200..299) Reachability.REACHABLE else if (unknownOnError) Reachability.UNKNOWN else Reachability.BLOCKED
    }

    /**
     * Опросить [url] напрямую (без прокси) с таймаутом и классифицировать ответ через [classify].
     * Любая ошибка → UNKNOWN.
     */
    fun probe(timeoutMs: Int, url: String, blockSigns: List<String>, unknownOnError: Boolean): Reachability {
        return try {
            // NO_PROXY tests the direct route, so a configured system proxy cannot hide a block.
            val conn = URL(url).openConnection(Proxy.NO_PROXY) as HttpURLConnection
            conn.connectTimeout = timeoutMs
            conn.readTimeout = timeoutMs
            conn.setRequestProperty("User-Agent", "SampleApp-Android/1.0")
            val code = conn.responseCode
            val stream = if (code in 200..299) conn.inputStream else conn.errorStream
            // Only the first 4000 characters are classified. A marker further into the body is
            // missed.
            val body = stream?.let { BufferedReader(InputStreamReader(it, Charsets.UTF_8)).use { r -> r.readText().take(4000) } }.orEmpty()
            conn.disconnect()
            classify(code, body, blockSigns, unknownOnError)
        } catch (e: Exception) {
            Reachability.UNKNOWN
        }
    }
}
