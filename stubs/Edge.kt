/*
 * Dispatches each request by host and path to fake registration, handshake, trace, download and
 * service-page replies, keeping device registrations, per-caller sessions and a sliding one-minute
 * registration window in shared concurrent state.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.wireguard.crypto.KeyPair
import org.json.JSONArray
import org.json.JSONObject
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque

// Stands for the WARP-style edge: the registration API that app.api.WarpApi calls, the WireGuard handshake that
// the device stand-in (ShadowGoBackend) asks for, the trace page, the speed-test download and the two service
// pages that BlockDetector probes. Tests may set the knobs below.
object Edge {
    const val API = "api.cloudflareclient.com"
    class Registration(val token: String, val key: String, val type: String)

    val devices = ConcurrentHashMap<String, Registration>()
    private val sessions = ConcurrentHashMap<String, String>()   // caller address -> key of its accepted handshake
    private val registrations = ConcurrentLinkedDeque<Long>()
    private val serverKey = KeyPair().publicKey.toBase64()

    /** Which endpoints ("ip:port") answer a handshake. */
    @Volatile var reachable: (String) -> Boolean = { true }
    /** Service hosts (chatgpt.com, www.tiktok.com) that answer a block page. */
    val blocked: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Registrations allowed per minute; more answer 429. */
    @Volatile var registrationsPerMinute = 100
    /** A pause before a download's body. */
    @Volatile var downloadDelayMs = 0L
    /** Bytes of the last download (set as it starts). */
    @Volatile var lastDownload = 0L

    fun reset() {
        sessions.clear(); blocked.clear()
        reachable = { true }; registrationsPerMinute = 100; downloadDelayMs = 0; lastDownload = 0
    }

    fun handle(host: String, path: String, ex: HttpExchange) {
        val caller = ex.remoteAddress.address.hostAddress
        when {
            host == API -> api(path.substringAfter('/').substringAfter('/'), ex)
            host == "edge" && path == "/handshake" -> handshake(caller, JSONObject(ex.requestBody.bufferedReader().readText()), ex)
            host == "edge" && path == "/down" -> {
                sessions.remove(caller, JSONObject(ex.requestBody.bufferedReader().readText()).getString("key"))
                StandIns.reply(ex, 200, "")
            }
            host == "www.cloudflare.com" && path == "/cdn-cgi/trace" -> {
                val warp = if (sessions[caller] != null) "on" else "off"
                // Every field but ip, ts and warp is fixed, unlike the real trace page, whose colo
                // and loc follow the request; warp here is on only while the caller address holds
                // an accepted handshake.
                StandIns.reply(ex, 200, "fl=1f1\nh=www.cloudflare.com\nip=$caller\nts=${System.currentTimeMillis() / 1000.0}\n" +
                    "visit_scheme=https\ncolo=AMS\nhttp=http/1.1\nloc=NL\ntls=TLSv1.3\nwarp=$warp\ngateway=off\n")
            }
            host == "speed.cloudflare.com" && path == "/__down" -> download(ex)
            host == "chatgpt.com" || host == "www.tiktok.com" ->
                if (host in blocked) StandIns.reply(ex, 403, "<html><body>unsupported_country_region_territory: " +
                    "this service is not available in your region.</body></html>", "text/html")
                else StandIns.reply(ex, 200, "<html><head><title>$host</title></head><body>Welcome</body></html>", "text/html")
            else -> StandIns.reply(ex, 404, "no such host here: $host")
        }
    }

    // Paths after the API version: reg, reg/{id}, reg/{id}/account.
    private fun api(path: String, ex: HttpExchange) {
        val parts = path.split('/')
        val json = "application/json"
        if (parts == listOf("reg") && ex.requestMethod == "POST") {
            val now = System.currentTimeMillis()
            synchronized(registrations) {
                while (registrations.peekFirst()?.let { now - it > 60_000 } == true) registrations.pollFirst()
                if (registrations.size >= registrationsPerMinute) return StandIns.reply(ex, 429, """{"success":false,"errors":[{"code":1015,"message":"Too many requests"}]}""", json)
                registrations.addLast(now)
            }
            val key = JSONObject(ex.requestBody.bufferedReader().readText()).optString("key")
            if (runCatching { Base64.getDecoder().decode(key).size }.getOrNull() != 32)
                return StandIns.reply(ex, 400, """{"success":false,"errors":[{"code":1001,"message":"Invalid public key"}]}""", json)
            val id = UUID.randomUUID().toString()
            val reg = Registration(UUID.randomUUID().toString(), key, "free")
            devices[id] = reg
            return StandIns.reply(ex, 200, regJson(id, reg, true).toString(), json)
        }
        val reg = parts.getOrNull(1)?.let { devices[it] }
        when {
            parts[0] != "reg" || parts.size !in 2..3 -> StandIns.reply(ex, 404, """{"success":false}""", json)
            reg == null -> StandIns.reply(ex, 404, """{"success":false,"errors":[{"code":1002,"message":"Not found"}]}""", json)
            ex.requestHeaders.getFirst("Authorization") != "Bearer ${reg.token}" -> StandIns.reply(ex, 401, """{"success":false}""", json)
            parts.size == 2 && ex.requestMethod == "GET" -> StandIns.reply(ex, 200, regJson(parts[1], reg, false).toString(), json)
            // No WARP+ key is known here, so applying one is always refused.
            parts.size == 3 && parts[2] == "account" && ex.requestMethod == "PUT" ->
                StandIns.reply(ex, 400, """{"success":false,"errors":[{"code":1003,"message":"Invalid license"}]}""", json)
            else -> StandIns.reply(ex, 405, """{"success":false}""", json)
        }
    }

    private fun regJson(id: String, reg: Registration, withToken: Boolean): JSONObject {
        val endpoint = JSONObject().put("v4", "162.159.192.1:0").put("v6", "[2606:4700:d0::a29f:c001]:0").put("host", "engage.cloudflareclient.com:2408")
        val v6 = "2606:4700:110:8" + id.take(3) + ":" + id.substring(9, 13) + "::2"
        val json = JSONObject().put("id", id).put("type", "a").put("key", reg.key)
            .put("account", JSONObject().put("id", UUID.nameUUIDFromBytes(id.toByteArray())).put("account_type", reg.type).put("warp_plus", false))
            .put("config", JSONObject().put("client_id", id.take(4))
                .put("peers", JSONArray().put(JSONObject().put("public_key", serverKey).put("endpoint", endpoint)))
                .put("interface", JSONObject().put("addresses", JSONObject().put("v4", "172.16.0.2").put("v6", v6))))
        return if (withToken) json.put("token", reg.token) else json
    }

    // Accepts a registered device's key at a reachable endpoint with this edge's peer key; the caller then has a session.
    private fun handshake(caller: String, req: JSONObject, ex: HttpExchange) {
        val key = req.getString("key")
        when {
            !reachable(req.getString("endpoint")) -> StandIns.reply(ex, 504, "no answer")
            // Only key strings are compared and no WireGuard handshake messages are exchanged,
            // unlike a real peer, which needs proof of the private key.
            req.getString("peer") != serverKey || devices.values.none { it.key == key } -> StandIns.reply(ex, 403, "unknown key")
            else -> { sessions[caller] = key; StandIns.reply(ex, 200, "") }
        }
    }

    private fun download(ex: HttpExchange) {
        val bytes = ex.requestURI.rawQuery.orEmpty().substringAfter("bytes=", "0").substringBefore('&').toLongOrNull() ?: 0L
        if (bytes <= 0) return StandIns.reply(ex, 200, "")
        Thread.sleep(downloadDelayMs)
        ex.sendResponseHeaders(200, bytes)
        lastDownload = bytes
        val chunk = ByteArray(64 * 1024)
        var left = bytes
        while (left > 0) { val n = minOf(left, chunk.size.toLong()).toInt(); ex.responseBody.write(chunk, 0, n); left -= n }
    }
}
