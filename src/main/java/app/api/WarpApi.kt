/*
 * Talks to a registration API over HttpURLConnection with JSON bodies. Every call goes through
 * request, which returns the status code and the reply text. checked then turns that status into
 * an exception or passes the text on, and parse turns any JSONException into
 * RegistrationException. register needs no token, while the other two calls send the device's id
 * and token from an earlier registration. Only register reads the full reply, through deviceOf.
 */
package app.api

import app.license.Device
import app.license.RateLimitException
import app.license.RegistrationException
import app.storage.Settings
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant

// Client of the WARP-style registration API: register a public key, read the account type, apply a WARP+ key.
// HTTP 429 -> RateLimitException, other refusals -> RegistrationException, network failure -> IOException.
object WarpApi {
    private const val BASE = "https://api.cloudflareclient.com/v0a2158"

    /**
     * The install and push-token fields are sent empty, and tos carries the current instant as
     * ISO-8601 in UTC.
     */
    fun register(publicKeyBase64: String): Device {
        val body = JSONObject().put("key", publicKeyBase64).put("install_id", "").put("fcm_token", "")
            .put("tos", Instant.now().toString()).put("type", "Android").put("locale", "en_US")
        // No token is sent because the device does not exist yet.
        val (code, text) = request("POST", "/reg", null, body)
        // checked runs inside parse but before JSON parsing, so a status error surfaces as its own
        // exception rather than as "bad reply".
        return parse { deviceOf(JSONObject(checked(code, text))) }
    }

    /** The device's account type, or null when the server no longer knows the device (404). */
    fun fetchAccountType(device: Device): String? {
        val (code, text) = request("GET", "/reg/${device.id}", device.token, null)
        // Checked before checked, which would otherwise turn a 404 into RegistrationException.
        if (code == HttpURLConnection.HTTP_NOT_FOUND) return null
        return parse { JSONObject(checked(code, text)).getJSONObject("account").getString("account_type") }
    }

    /** Applies a WARP+ key to the device and returns its new account type. */
    fun applyLicense(device: Device, key: String): String {
        val (code, text) = request("PUT", "/reg/${device.id}/account", device.token, JSONObject().put("license", key))
        return parse { JSONObject(checked(code, text)).getString("account_type") }
    }

    /**
     * A missing key or an empty peers array throws JSONException here, which parse turns into
     * RegistrationException.
     */
    private fun deviceOf(reply: JSONObject): Device {
        val config = reply.getJSONObject("config")
        val peer = config.getJSONArray("peers").getJSONObject(0)
        val endpoint = peer.getJSONObject("endpoint")
        val addresses = config.getJSONObject("interface").getJSONObject("addresses")
        // The v4 endpoint comes with port 0; the port to use is the one of the host entry.
        val defaultEndpoint = endpoint.getString("v4").substringBeforeLast(':') + ":" + endpoint.getString("host").substringAfterLast(':')
        // optString returns "" for a missing v6 address, and ifEmpty turns that into null.
        return Device(reply.getString("id"), reply.getString("token"), peer.getString("public_key"), addresses.getString("v4"),
            addresses.optString("v6").ifEmpty { null }, defaultEndpoint, reply.getJSONObject("account").getString("account_type"))
    }

    private fun checked(code: Int, text: String): String = when {
        // Tested first because 429 also lies outside 200..299.
        code == 429 -> throw RateLimitException("rate limited")
        code !in 200..299 -> throw RegistrationException("HTTP $code")
        else -> text
    }

    /**
     * Only JSONException is mapped; any other exception from block passes through unchanged.
     */
    private fun <T> parse(block: () -> T): T = try { block() } catch (e: JSONException) { throw RegistrationException("bad reply") }

    private fun request(method: String, path: String, token: String?, body: JSONObject?): Pair<Int, String> {
        // The full URL goes through Settings.address before the connection is opened.
        val conn = URL(Settings.address(BASE + path)).openConnection() as HttpURLConnection
        try {
            conn.requestMethod = method
            // A connect taking over 10 s or a read stalling over 15 s throws
            // SocketTimeoutException, which is an IOException.
            conn.connectTimeout = 10_000
            conn.readTimeout = 15_000
            conn.setRequestProperty("User-Agent", "okhttp/3.12.1")
            // These fixed client headers are sent on every call.
            conn.setRequestProperty("CF-Client-Version", "a-6.30-3596")
            // Only register passes a null token; the device calls authenticate with Bearer.
            if (token != null) conn.setRequestProperty("Authorization", "Bearer $token")
            if (body != null) {
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                // doOutput must be set before outputStream is opened; writing the body starts the
                // request.
                conn.doOutput = true
                conn.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
            }
            // Reading responseCode completes the exchange even when no body was written, as with
            // GET.
            val code = conn.responseCode
            // inputStream throws on error statuses, so errorStream is read instead; it can be
            // null, and the text is then empty.
            val stream = if (code in 200..299) conn.inputStream else conn.errorStream
            return Pair(code, stream?.bufferedReader()?.use { it.readText() }.orEmpty())
        } finally {
            // Runs after the text has been read or an exception thrown, so the connection is
            // released on every path.
            conn.disconnect()
        }
    }
}
