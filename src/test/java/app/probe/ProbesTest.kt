/*
 * Checks Probes against a WireGuard GoBackend under Robolectric. up() registers a public key with
 * WarpApi, builds a config for a private key with ConfigBuilder and brings the tunnel up, after
 * which awaitHandshake and trace are read. setUp gives the shared Probes fields a fresh backend
 * and tunnel before each test.
 */
package app.probe

import app.api.WarpApi
import app.license.ConfigBuilder
import app.license.TraceResult
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import com.wireguard.crypto.KeyPair
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowVpnService
import stubs.Edge
import stubs.StandIns

@RunWith(RobolectricTestRunner::class)
class ProbesTest {
    private val endpoint = "162.159.192.1:2408"

    @Before fun setUp() {
        StandIns.start()
        ShadowVpnService.setPrepareResult(null)
        Probes.backend = GoBackend(RuntimeEnvironment.getApplication())
        // A tunnel that only supplies the name "wg0" and ignores state changes.
        Probes.tunnel = object : Tunnel { override fun getName() = "wg0"; override fun onStateChange(newState: Tunnel.State) {} }
    }

    // Registers a key pair, then brings the tunnel up with a configuration that uses privateKey.
    private fun up(registered: KeyPair, privateKey: String = registered.privateKey.toBase64(), ep: String = endpoint) {
        val device = WarpApi.register(registered.publicKey.toBase64())
        val config = Config.parse(ConfigBuilder.buildConfig(privateKey, device, ep).byteInputStream())
        Probes.backend.setState(Probes.tunnel, Tunnel.State.UP, config)
    }

    @Test fun handshakeThenTraceThroughTheTunnel() = runBlocking {
        // With no tunnel up, the trace reports warp "off".
        assertEquals("off", Probes.trace(2000)!!.warp)
        up(KeyPair())
        assertNotNull(Probes.awaitHandshake(2))
        val trace = Probes.trace(2000)!!
        assertEquals(TraceResult("on", "127.0.0.1", "NL"), trace)
        assertTrue(Probes.isTraceOk(trace))
        Probes.backend.setState(Probes.tunnel, Tunnel.State.DOWN, null)
        assertFalse(Probes.isTraceOk(Probes.trace(2000)))
        // "plus" counts as working just like "on", and a missing trace never does.
        assertTrue(Probes.isTraceOk(TraceResult("plus", "", "")))
        assertFalse(Probes.isTraceOk(null))
    }

    @Test fun noHandshakeForAnUnreachableEndpointOrAnUnknownKey() = runBlocking {
        // Only the test's endpoint is unreachable, so awaitHandshake(1) gives null.
        Edge.reachable = { it != endpoint }
        up(KeyPair())
        assertNull(Probes.awaitHandshake(1))
        Edge.reachable = { true }
        // The config's private key does not belong to the registered public key, so again no
        // handshake arrives.
        up(KeyPair(), privateKey = KeyPair().privateKey.toBase64())
        assertNull(Probes.awaitHandshake(1))
    }

    @Test fun speedIsComputedFromTheDownload() {
        Edge.downloadDelayMs = 300
        val speed = Probes.speedTest()
        val bytes = Edge.lastDownload
        assertTrue(bytes > 0 && speed.pingMs >= 1)
        // The download took at least the 300 ms pause, so the rate is at most bytes over 0.3 s.
        assertTrue(speed.mbps > 0 && speed.mbps <= bytes * 8 / 0.3 / 1e6)
        // Nothing answers on port 1 of this host, so the ping falls back to 0 and the trace to
        // null.
        System.setProperty("app.server", "http://127.0.0.1:1")
        assertEquals(0L, Probes.speedTest().pingMs)
        assertNull(Probes.trace(1000))
    }
}
