/*
 * Routes by path alone, ignoring method and body content; unparsable JSON gets 400 before any path
 * check.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import org.json.JSONObject

// Stands for the licence server that app.license.LicenseClient calls. It refuses everything: activate and redeem
// answer an error code, claim finds nothing, verify finds every token not valid.
object LicenceServer {
    fun handle(path: String, ex: HttpExchange) {
        val body = ex.requestBody.bufferedReader().readText()
        val o = try { JSONObject(body) } catch (e: Exception) { null }
        val json = "application/json"
        when {
            o == null -> StandIns.reply(ex, 400, """{"error":"BAD_REQUEST"}""", json)
            path == "/api/license/activate" -> StandIns.reply(ex, 404, """{"error":"KEY_NOT_FOUND"}""", json)
            path == "/api/promo/redeem" -> StandIns.reply(ex, 404, """{"error":"CODE_NOT_FOUND"}""", json)
            path == "/api/license/claim" -> StandIns.reply(ex, 200, """{"found":false}""", json)
            path == "/api/license/verify" -> StandIns.reply(ex, 200, """{"valid":false,"reason":"INVALID"}""", json)
            else -> StandIns.reply(ex, 404, """{"error":"NOT_FOUND"}""", json)
        }
    }
}
