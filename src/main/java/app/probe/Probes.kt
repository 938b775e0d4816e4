package app.probe

import app.license.SpeedResult
import app.license.TraceResult
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.Tunnel

// SKELETON (signatures only) - to be filled by the network work.
object Probes {
    lateinit var backend: Backend
    lateinit var tunnel: Tunnel
    suspend fun awaitHandshake(seconds: Int): Long? = TODO()
    fun trace(timeoutMs: Int): TraceResult? = TODO()
    fun isTraceOk(trace: TraceResult?): Boolean = TODO()
    fun speedTest(): SpeedResult = TODO()
}
