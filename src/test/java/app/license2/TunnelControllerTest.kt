package app.license2

import android.content.Intent
import app.license.ClaimResult
import app.license.Reachability
import app.storage.Settings
import com.wireguard.android.backend.Tunnel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
class TunnelControllerTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var settings: Settings
    private lateinit var controller: TunnelController

    @Before fun setUp() {
        StandIns.start()
        // Every host answers unless it is listed in blocked, which is emptied here for each test.
        Edge.reachable = { true }
        Edge.blocked.clear()
        ShadowVpnService.setPrepareResult(null)  // consent given
        settings = Settings(context)
        controller = TunnelController(context, settings)
    }

    /**
     * Checks the state every 50 ms and returns the first state that satisfies what; after seconds
     * (30 by default) it throws an AssertionError naming the last state.
     */
    private fun waitFor(seconds: Int = 30, what: (UiState) -> Boolean): UiState {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) { controller.state.value.let { if (what(it)) return it }; Thread.sleep(50) }
        throw AssertionError("timed out in state ${controller.state.value}")
    }

    @Test fun connectsProbesAndDisconnects() {
        // Blocking only the tiktok host lets the test tell the two reachability probes apart.
        Edge.blocked.add("www.tiktok.com")
        controller.startMonitor()
        // ON alone is not enough: the condition also waits for the tiktok probe result.
        val on = waitFor { it.phase == Phase.ON && it.tiktokProbe != null }
        assertEquals("free", on.connected.plan)
        assertEquals("127.0.0.1", on.connected.ip)
        assertEquals(Reachability.REACHABLE, on.openaiProbe)
        assertEquals(Reachability.BLOCKED, on.tiktokProbe)
        assertTrue(on.trialActive)
        // Connecting stores the endpoint it used under last_ep.
        assertEquals(on.connected.endpoint, settings.getString("last_ep"))
        controller.stop()
        assertNull(waitFor { it.phase == Phase.IDLE }.connected)
        // Stopping must bring the backend's tunnel down, not just return the UI state to IDLE.
        assertEquals(Tunnel.State.DOWN, controller.backend.getState(controller.tunnel))
    }

    @Test fun failuresBecomeErrorCodes() {
        // A non-null prepare intent means consent is still needed, which the controller reports as
        // VPN_PERMISSION.
        ShadowVpnService.setPrepareResult(Intent("consent"))
        controller.startMonitor()
        assertEquals("VPN_PERMISSION", waitFor { it.errorCode != null }.errorCode)
        ShadowVpnService.setPrepareResult(null)
        // With consent given but calls sent to a port expected to refuse, the connect fails as
        // NO_INTERNET and the phase returns to IDLE.
        System.setProperty("app.server", "http://127.0.0.1:9")
        controller.startMonitor()
        assertEquals(Phase.IDLE, waitFor { it.errorCode == "NO_INTERNET" }.phase)
    }

    @Test fun trialRunsOutAndThenBlocksConnecting() {
        // Back-dates the trial start by 299 s, so the trial runs out within the 10 s wait.
        settings.putLong("trial_started_at", System.currentTimeMillis() - 299_000L)
        controller.startTrial()
        assertEquals("TRIAL_EXPIRED", waitFor(10) { it.errorCode != null }.errorCode)
        assertFalse(controller.state.value.trialActive)
        // With the trial over and no entitlement stored, checkEntitlement refuses, and
        // startMonitor reports the same code.
        assertEquals("ENTITLEMENT_REQUIRED", controller.checkEntitlement())
        controller.startMonitor()
        assertEquals("ENTITLEMENT_REQUIRED", waitFor { it.errorCode == "ENTITLEMENT_REQUIRED" }.errorCode)
    }

    @Test fun checkEntitlementPaths() {
        assertNull("a fresh trial passes", controller.checkEntitlement())
        // ent_expires holds epoch seconds as a string, here 10 s in the past.
        settings.putString("ent_expires", "${System.currentTimeMillis() / 1000.0 - 10}")
        settings.putSecret("ent_token", "t1")
        assertEquals("ENTITLEMENT_EXPIRED", controller.checkEntitlement())
        // putString with null removes ent_expires, so the stored expiry no longer decides the
        // result.
        settings.putString("ent_expires", null)
        // The licence server stand-in finds every token not valid: the token is dropped.
        assertEquals("ENTITLEMENT_INVALID", controller.checkEntitlement())
        assertNull(settings.getSecret("ent_token"))
        // Offline, the last verification counts for 5 days.
        System.setProperty("app.server", "http://127.0.0.1:9")
        settings.putSecret("ent_token", "t2")
        // One day since the last verification is inside the offline allowance; the six days set
        // next are outside it.
        settings.putLong("ent_last_verified", System.currentTimeMillis() - 86_400_000L)
        assertNull(controller.checkEntitlement())
        settings.putLong("ent_last_verified", System.currentTimeMillis() - 6 * 86_400_000L)
        assertEquals("ENTITLEMENT_OFFLINE_EXPIRED", controller.checkEntitlement())
    }

    @Test fun claimStoresOnlyAFoundEntitlement() {
        // A claim that found nothing is refused and leaves the state without an entitlement.
        assertFalse(controller.applyClaim(ClaimResult(null, null, null, false)))
        assertFalse(controller.state.value.hasEntitlement)
        // A found claim stores its token as a secret and puts the plan and expiry into the state.
        assertTrue(controller.applyClaim(ClaimResult(2e9, "tok", "pro", true)))
        assertEquals("tok", settings.getSecret("ent_token"))
        val claimed = controller.state.value
        assertTrue(claimed.hasEntitlement)
        assertEquals("pro", claimed.entitlementPlan)
        assertEquals(2e9, claimed.entitlementExpiresAt!!, 0.0)
        // Buying starts polling the claim; the stand-in finds nothing, so it keeps polling.
        settings.putSecret("ent_token", null)
        controller.start()
        // Half a second gives the poll loop time to run while the controller stays active.
        Thread.sleep(500)
        assertTrue(controller.active)
    }

    @Test fun licenceCodeAndPromoAreRefused() {
        // take blocks until each result arrives, so the test waits for both callbacks, in the
        // order they were started.
        val results = java.util.concurrent.LinkedBlockingQueue<Pair<Boolean, String>>()
        val callback = { ok: Boolean, reason: String -> results.add(ok to reason); Unit }
        // Even with surrounding spaces, the key is refused as not found rather than as malformed.
        ActivateKeyCoroutine(" nvlk-aaaa-bbbb-cccc-dddd-eeee ", controller, callback, null).invoke(null, null)
        RedeemCodeTask("PROMO1", controller, callback, null).invoke(null, null)
        assertEquals(listOf(false to "KEY_NOT_FOUND", false to "CODE_NOT_FOUND"), listOf(results.take(), results.take()))
        assertFalse(controller.state.value.hasEntitlement)
    }

    @Test fun registrationKeepsResetsAndAppliesOwnKey() = kotlinx.coroutines.runBlocking {
        // An own WARP+ key is stored before registering, so registration tries to apply it.
        settings.putSecret("user_license", "AAAAAAAA-BBBBBBBB-CCCCCCCC")
        val (first, _) = controller.registerDevice()
        assertEquals("free", first.accountType)  // the edge refuses every WARP+ key; the device stays free
        // A second registerDevice returns the stored device instead of registering a new one.
        assertEquals(first.id, controller.registerDevice().first.id)
        // ResetJob clears the dev_* keys, so the next registration gets a new id.
        ResetJob(controller, null).invoke(null, null)
        assertNull(settings.getString("dev_id"))
        assertNotEquals(first.id, controller.registerDevice().first.id)
    }
}
