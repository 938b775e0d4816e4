/*
 * Keeps tunnel states in maps under the instance lock and builds Statistics by reflection.
 */
package stubs

import android.content.Context
import android.net.VpnService
import com.wireguard.android.backend.BackendException
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Statistics
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import com.wireguard.crypto.Key
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

// Stands for the VPN device: GoBackend's native wg-go library can't load here. Keeps UP/DOWN per tunnel, refuses
// UP while VpnService.prepare still asks for consent, and on UP hands the configuration's public key, peer key and
// endpoint (a label only: nothing is sent to it) to the Edge stand-in; statistics show a handshake only when the
// edge accepted. Registered for every Robolectric run in robolectric.properties.
@Implements(GoBackend::class)
class ShadowGoBackend {
    private lateinit var context: Context
    /**
     * States are kept per tunnel name, so several tunnels can be UP at once, unlike GoBackend,
     * which runs one tunnel and brings the current one down first.
     */
    private val states = HashMap<String, Tunnel.State>()
    private val configs = HashMap<String, Config>()
    private val handshakes = HashMap<String, Long>()

    @Implementation
    protected fun __constructor__(context: Context) { this.context = context }

    @Implementation @Synchronized
    fun getRunningTunnelNames(): Set<String> = states.filterValues { it == Tunnel.State.UP }.keys.toSet()

    @Implementation @Synchronized
    fun getState(tunnel: Tunnel): Tunnel.State = states[tunnel.name] ?: Tunnel.State.DOWN

    @Implementation
    fun getVersion(): String = "stand-in"

    @Implementation @Synchronized
    fun getStatistics(tunnel: Tunnel): Statistics {
        val stats = Statistics::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        val add = Statistics::class.java.getDeclaredMethod("add", Key::class.java, Long::class.java, Long::class.java, Long::class.java)
        add.isAccessible = true
        val config = configs[tunnel.name]
        if (getState(tunnel) == Tunnel.State.UP && config != null) {
            // Byte counts are always zero, unlike GoBackend's, which come from the running tunnel.
            for (peer in config.peers) add.invoke(stats, peer.publicKey, 0L, 0L, handshakes[tunnel.name] ?: 0L)
        }
        return stats
    }

    @Implementation @Synchronized
    fun setState(tunnel: Tunnel, state: Tunnel.State, config: Config?): Tunnel.State {
        val up = if (state == Tunnel.State.TOGGLE) getState(tunnel) != Tunnel.State.UP else state == Tunnel.State.UP
        if (up && VpnService.prepare(context) != null) throw BackendException(BackendException.Reason.VPN_NOT_AUTHORIZED)
        val old = configs[tunnel.name]
        if (getState(tunnel) == Tunnel.State.UP && old != null) {
            StandIns.post("/edge/down", JSONObject().put("key", old.`interface`.keyPair.publicKey.toBase64()).toString())
        }
        handshakes.remove(tunnel.name)
        if (!up) {
            states[tunnel.name] = Tunnel.State.DOWN
        } else {
            val cfg = config ?: old ?: throw BackendException(BackendException.Reason.TUNNEL_MISSING_CONFIG)
            configs[tunnel.name] = cfg
            states[tunnel.name] = Tunnel.State.UP
            val peer = cfg.peers.firstOrNull()
            val endpoint = peer?.endpoint?.orElse(null)
            if (peer != null && endpoint != null) {
                val req = JSONObject().put("key", cfg.`interface`.keyPair.publicKey.toBase64())
                    .put("peer", peer.publicKey.toBase64()).put("endpoint", "${endpoint.host}:${endpoint.port}")
                if (StandIns.post("/edge/handshake", req.toString()) == 200) handshakes[tunnel.name] = System.currentTimeMillis()
            }
        }
        val newState = getState(tunnel)
        tunnel.onStateChange(newState)
        return newState
    }
}
