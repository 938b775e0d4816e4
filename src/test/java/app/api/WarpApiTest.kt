package app.api

import app.license.Device
import app.license.EndpointValidator
import app.license.RateLimitException
import app.license.RegistrationException
import com.wireguard.crypto.KeyPair
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.Edge
import stubs.StandIns
import java.io.IOException

class WarpApiTest {
    @Before fun setUp() { StandIns.start() }

    @Test fun registersAndReadsTheAccountType() {
        val device = WarpApi.register(KeyPair().publicKey.toBase64())
        assertEquals("free", device.accountType)
        // A 32-byte key encodes to 44 base64 characters, so this checks that the peer key arrives
        // in that encoded form.
        assertEquals(44, device.peerPublicKey.length)
        assertEquals("172.16.0.2", device.addressV4)
        assertTrue(EndpointValidator.isValid(device.defaultEndpoint))
        assertEquals("free", WarpApi.fetchAccountType(device))
        // A device the server doesn't know reads as null; a wrong token is a refusal.
        assertNull(WarpApi.fetchAccountType(Device("no-such-id", device.token, device.peerPublicKey, device.addressV4, null, device.defaultEndpoint, "free")))
        assertThrows(RegistrationException::class.java) { WarpApi.fetchAccountType(Device(device.id, "wrong", device.peerPublicKey, device.addressV4, null, device.defaultEndpoint, "free")) }
        assertThrows(RegistrationException::class.java) { WarpApi.applyLicense(device, "abcd1234-abcd1234-abcd1234") }
    }

    @Test fun refusalsAndNetworkFailure() {
        assertThrows(RegistrationException::class.java) { WarpApi.register("not-a-key") }
        // Allowing zero registrations per minute makes the next register hit the rate limit.
        Edge.registrationsPerMinute = 0
        assertThrows(RateLimitException::class.java) { WarpApi.register(KeyPair().publicKey.toBase64()) }
        // Settings.address now sends WarpApi to a loopback port that is expected to refuse the
        // connection.
        System.setProperty("app.server", "http://127.0.0.1:1")
        val e = assertThrows(IOException::class.java) { WarpApi.register(KeyPair().publicKey.toBase64()) }
        // The failure must surface as a plain network error, not as a rate limit or a refusal.
        assertTrue(e !is RateLimitException && e !is RegistrationException)
    }
}
