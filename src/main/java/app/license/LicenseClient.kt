/*
 * Talks to a licensing server over JSON POST requests: activation by key, claim by device id,
 * token verification and promo redemption. Each builds a small JSON body, sends it through
 * postJson to the base URL, and maps a 2xx reply into a result object. A non-2xx reply becomes a
 * NetworkException carrying the server's error text. Three of the calls wrap transport IOException
 * into a bare NetworkException, while redeem lets it escape. postJson retries up to three times,
 * and no state is kept between calls.
 */
package app.license

import app.storage.Settings
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

// Клиент сервера лицензирования: активация ключом, claim-восстановление по deviceId,
// серверная проверка токена и погашение промокодов.
object LicenseClient {

    // The results are the Java classes that callers read as fields; these build them by name.
    private fun ActivateResult(token: String, plan: String, expiresAt: Double?) = app.license.ActivateResult(token, plan, expiresAt)
    /**
     * The Java constructor takes its arguments in the order expiresAt, plan, reason, valid, so
     * this named wrapper must keep that mapping if either side changes.
     */
    private fun VerifyResult(valid: Boolean, plan: String?, expiresAt: Double?, reason: String?) = app.license.VerifyResult(expiresAt, plan, reason, valid)

    /** Результат claim-восстановления: токен запрашивается с сервера по deviceId. */
    private fun ClaimResult(found: Boolean, token: String?, plan: String?, expiresAt: Double?) = app.license.ClaimResult(expiresAt, token, plan, found)

    /** POST /api/license/activate {key,deviceId} → {token,plan,expiresAt}. */
    @Throws(NetworkException::class)
    fun activate(key: String, deviceId: String): ActivateResult {
        val body = JSONObject().put("key", key).put("deviceId", deviceId)
        val resp = try {
            postJson("${baseUrl()}/api/license/activate", body.toString())
        } catch (e: IOException) { throw NetworkException() }
        // errorOf yields the body's "error" string, or "UNEXPECTED" when the field is absent or
        // the body is not JSON.
        if (resp.code !in 200..299) throw NetworkException(errorOf(resp.body))
        // getString throws JSONException on a missing token, and nothing here catches it, so it
        // propagates to the caller.
        val o = JSONObject(resp.body)
        // optDouble gives NaN for an absent or non-numeric expiresAt, which is mapped to null;
        // 1.7E9 stays 1.7E9. plan here is "" rather than null when absent.
        return ActivateResult(
            token = o.getString("token"),
            plan = o.optString("plan"),
            expiresAt = if (o.optDouble("expiresAt").isNaN()) null else o.optDouble("expiresAt"),
        )
    }

    /**
     * POST /api/license/claim {deviceId}: найти токен, привязанный к устройству. Не найден →
     * [ClaimResult.found]=false. Сбой сети или ответ не 2xx → [NetworkException].
     */
    @Throws(NetworkException::class)
    fun claim(deviceId: String): ClaimResult {
        val body = JSONObject().put("deviceId", deviceId)
        val resp = try {
            postJson("${baseUrl()}/api/license/claim", body.toString())
        } catch (e: IOException) { throw NetworkException() }
        if (resp.code !in 200..299) throw NetworkException(errorOf(resp.body))
        val o = JSONObject(resp.body)
        // optBoolean defaults to false, so a reply without "found" is treated as not found and no
        // token is read.
        if (!o.optBoolean("found")) return ClaimResult(found = false, token = null, plan = null, expiresAt = null)
        return ClaimResult(
            found = true,
            token = o.getString("token"),
            plan = o.optString("plan"),
            expiresAt = if (o.optDouble("expiresAt").isNaN()) null else o.optDouble("expiresAt"),
        )
    }

    /**
     * POST /api/license/verify {token}: серверная проверка токена. Пустые plan/reason → null.
     */
    @Throws(NetworkException::class)
    fun verify(token: String): VerifyResult {
        val body = JSONObject().put("token", token)
        val resp = try {
            postJson("${baseUrl()}/api/license/verify", body.toString())
        } catch (e: IOException) { throw NetworkException() }
        if (resp.code !in 200..299) throw NetworkException(errorOf(resp.body))
        val o = JSONObject(resp.body)
        // Unlike activate, blank plan and reason are turned into null here.
        return VerifyResult(
            valid = o.optBoolean("valid"),
            plan = o.optString("plan").takeIf { it.isNotBlank() },
            expiresAt = if (o.optDouble("expiresAt").isNaN()) null else o.optDouble("expiresAt"),
            reason = o.optString("reason").takeIf { it.isNotBlank() },
        )
    }

    /** POST /api/promo/redeem {code,deviceId,platform} → {token,plan,expiresAt}. */
    @Throws(NetworkException::class, IOException::class)
    fun redeem(code: String, deviceId: String): ActivateResult {
        val body = JSONObject().put("code", code).put("deviceId", deviceId).put("platform", "android")
        // There is no try here, so an IOException left after all three attempts reaches the
        // caller, as the @Throws declares.
        val resp = postJson("${baseUrl()}/api/promo/redeem", body.toString())
        if (resp.code !in 200..299) throw NetworkException(errorOf(resp.body))
        val o = JSONObject(resp.body)
        return ActivateResult(
            token = o.getString("token"),
            plan = o.optString("plan"),
            expiresAt = if (o.optDouble("expiresAt").isNaN()) null else o.optDouble("expiresAt"),
        )
    }

    // -- транспорт: POST с таймаутами, до трёх попыток при IOException --
    private data class HttpResult(val code: Int, val body: String)

    private fun postJson(url: String, body: String?): HttpResult {
        var lastErr: IOException? = null
        /**
         * Only IOException triggers another attempt; any other exception leaves the loop at once.
         */
        for (attempt in 1..3) {
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                conn.apply {
                    requestMethod = "POST"
                    connectTimeout = 10_000
                    readTimeout = 15_000
                    setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                    if (body != null) {
                        doOutput = true
                        // doOutput must be set before outputStream is opened, and the body is
                        // written before responseCode is read, which sends the request.
                        outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                    }
                }
                val code = conn.responseCode
                // errorStream can be null for an error status, which yields an empty body.
                val stream = if (code in 200..299) conn.inputStream else conn.errorStream
                val text = stream?.let { it.bufferedReader().use(java.io.BufferedReader::readText) }.orEmpty()
                // The finally block still disconnects after this return.
                return HttpResult(code, text)
            } catch (e: IOException) {
                lastErr = e
                // Waits 400 ms after the first failure and 800 ms after the second, with no wait
                // after the third.
                if (attempt < 3) Thread.sleep(400L * attempt)
            } finally {
                conn.disconnect()
            }
        }
        /**
         * lastErr is non-null here, because the loop only ends without returning when every
         * attempt caught an IOException.
         */
        throw lastErr!!
    }

    private fun baseUrl(): String = Settings.address("https://api.example").trimEnd('/')

    /** Разбор {"error":"..."} тела ошибки (на нечитаемом JSON → "UNEXPECTED"). */
    private fun errorOf(body: String): String =
        try { JSONObject(body).optString("error", "UNEXPECTED") } catch (e: Exception) { "UNEXPECTED" }

    /** Шаблон формата ключа лицензии NVLK-…. */
    val keyPattern = Regex("^NVLK-[A-Z0-9]{4}-[A-Z0-9]{4}-[A-Z0-9]{4}-[A-Z0-9]{4}-[A-Z0-9]{4}$")
}
