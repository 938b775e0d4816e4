/*
 * Polls the WireGuard backend for a recent peer handshake and makes HTTP GETs whose addresses pass
 * through Settings.address, so one system property can reroute them to a local server. backend and
 * tunnel are lateinit and must be assigned before awaitHandshake runs. trace and download share
 * open, which gives connecting and each read the same timeout. Every connection is disconnected in
 * a finally block, and an IOException becomes null or a zero result instead of escaping.
 */
package app.probe

import app.i18n.SettingsItemLambda
import app.license.SpeedResult
import app.license.TraceResult
import app.storage.Settings
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.Tunnel
import kotlinx.coroutines.delay
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

// Checks of a tunnel that is up: the peer's handshake, the trace page, and a download speed test.
object Probes {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var backend: Backend
    lateinit var tunnel: Tunnel

    private const val TRACE_URL = "https://www.cloudflare.com/cdn-cgi/trace"
    private const val SPEED_URL = "https://speed.cloudflare.com/__down?bytes="
    private const val SPEED_BYTES = 1_000_000

    /** The latest handshake time (epoch ms) once the peer has had one within [seconds], else null after that long. */
    suspend fun awaitHandshake(seconds: Int): Long? {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            val stats = backend.getStatistics(tunnel)
            // Takes the newest handshake over all peers; no peers, missing peer stats or no
            // handshake yet all count as 0.
            val latest = stats.peers().maxOfOrNull { stats.peer(it)?.latestHandshakeEpochMillis() ?: 0L } ?: 0L
            // A handshake counts only while it is younger than seconds: with seconds 5, one 3 s
            // old returns at once, and one 7 s old keeps the loop waiting for a newer one.
            if (latest > 0 && System.currentTimeMillis() - latest < seconds * 1000L) return latest
            // The deadline is checked after the handshake test, so the poll that crosses it still
            // gets its chance to succeed.
            if (System.currentTimeMillis() >= deadline) return null
            delay(250)
        }
    }

    /** The trace page's warp, ip and loc, or null when it can't be read. */
    fun trace(timeoutMs: Int): TraceResult? = try {
        val conn = open(Settings.address(TRACE_URL), timeoutMs)
        try {
            if (conn.responseCode != HttpURLConnection.HTTP_OK) null else {
                val lines = conn.inputStream.bufferedReader().use { it.readLines() }
                // Lines that SettingsItemLambda(1) maps to null are dropped; for a repeated key,
                // associate keeps the last value.
                val fields = lines.mapNotNull { SettingsItemLambda(1).invoke(it) as Pair<*, *>? }.associate { it.first to it.second as String }
                // A reply without warp reads as "off", so isTraceOk rejects it.
                TraceResult(fields["warp"] ?: "off", fields["ip"] ?: "", fields["loc"] ?: "")
            }
        } finally {
            conn.disconnect()
        }
    } catch (_: IOException) { null }

    fun isTraceOk(trace: TraceResult?): Boolean = trace?.warp == "on" || trace?.warp == "plus"

    /** Ping (ms, rounded up) of an empty download, and Mbps (one decimal, as the screen shows it) of a download of SPEED_BYTES; zeros when either fails. */
    fun speedTest(): SpeedResult = try {
        val pingStart = System.nanoTime()
        download(0)
        // Rounds up to whole milliseconds: 1_200_000 ns plus 999_999 is 2_199_999, which divides
        // to 2 ms.
        val pingMs = (System.nanoTime() - pingStart + 999_999) / 1_000_000
        val downloadStart = System.nanoTime()
        val bytes = download(SPEED_BYTES)
        // bytes * 80 / seconds / 1e6 gives tenths of a megabit per second, which are rounded and
        // divided by 10: 1_000_000 bytes in 0.5 s gives 160, shown as 16.0 Mbps.
        SpeedResult(pingMs, Math.round(bytes * 80 / ((System.nanoTime() - downloadStart) / 1e9) / 1e6) / 10.0)
    } catch (_: IOException) { SpeedResult(0, 0.0) }

    // Reads the whole reply and returns how many bytes came.
    private fun download(bytes: Int): Long {
        // The timeout here is always 10 s, whatever the caller of speedTest wants.
        val conn = open(Settings.address(SPEED_URL + bytes), 10_000)
        try {
            if (conn.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${conn.responseCode}")
            val buf = ByteArray(64 * 1024)
            var total = 0L
            // Counts what actually arrived rather than what was asked for, so a short reply lowers
            // the measured speed.
            conn.inputStream.use { input -> while (true) { val n = input.read(buf); if (n < 0) break; total += n } }
            return total
        } finally {
            conn.disconnect()
        }
    }

    /**
     * A malformed address throws MalformedURLException, an IOException, which trace and speedTest
     * catch.
     */
    private fun open(url: String, timeoutMs: Int): HttpURLConnection = (URL(url).openConnection() as HttpURLConnection).apply {
        connectTimeout = timeoutMs
        readTimeout = timeoutMs
    }
}
