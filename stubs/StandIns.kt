/*
 * Routes each request by its first path segment on a daemon thread pool; an exception becomes a
 * 500, and every exchange is closed.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.Executors

// Starts the server stand-ins (Edge, LicenceServer) on one port of 127.0.0.1 and points the app's address setting
// (system property app.server) at it: "https://host/path" arrives here as "/host/path".
object StandIns {
    private var server: HttpServer? = null

    /** Starts the stand-ins once, resets the edge's sessions and knobs, and points app.server at them; returns that address. */
    @Synchronized fun start(): String {
        Edge.reset()
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex -> route(ex) }
            executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in").apply { isDaemon = true } }
            start()
        }.also { server = it }
        return "http://127.0.0.1:${running.address.port}".also { System.setProperty("app.server", it) }
    }

    private fun route(ex: HttpExchange) {
        try {
            val host = ex.requestURI.rawPath.removePrefix("/").substringBefore('/')
            val path = "/" + ex.requestURI.rawPath.removePrefix("/").substringAfter('/', "")
            if (host == "api.example") LicenceServer.handle(path, ex) else Edge.handle(host, path, ex)
        } catch (e: Exception) {
            e.printStackTrace()
            reply(ex, 500, "stand-in error")
        } finally {
            ex.close()
        }
    }

    fun reply(ex: HttpExchange, code: Int, body: String, type: String = "text/plain") {
        val bytes = body.toByteArray()
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    /** POSTs JSON to a stand-in path (the device stand-in uses it to reach the edge); the reply's status, or -1 when none runs. */
    fun post(path: String, json: String): Int = try {
        val conn = URL(System.getProperty("app.server") + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.outputStream.use { it.write(json.toByteArray()) }
        conn.responseCode.also { conn.disconnect() }
    } catch (e: Exception) { -1 }
}
