/*
 * Runs MainActivity under Robolectric and checks its Compose screens through the semantics tree,
 * not through views. Each test calls start(), which builds and sets up the activity, optionally
 * with a link as its intent data, and runs the main looper until idle. nodes(), click(), type()
 * and waitFor() then find nodes by text or content description, act on them and wait for texts.
 * Tests share the "settings" SharedPreferences, which they write before start() to set what the
 * app finds, and reach into activity.controller to read or overwrite its state. Expected texts are
 * either English literals or LocalizedStrings keys.
 */
package app.novalink.mobile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.i18n.LocalizedStrings
import app.license2.Phase
import app.license2.UiState
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import stubs.Edge
import stubs.StandIns

// The screens through MainActivity, with the stand-ins behind them; texts are read in English.
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity
    /**
     * A getter, so each use asks the current application for the "settings" file instead of
     * keeping one instance across tests.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)

    @Before fun setUp() {
        StandIns.start()
        // Null makes Robolectric's VpnService.prepare report the VPN consent as already given, so
        // Connect opens no dialog unless a test sets an intent.
        ShadowVpnService.setPrepareResult(null)
    }

    @After fun tearDown() {
        // Edge.downloadDelayMs outlives the test, so a delay set by one test is put back to 0 for
        // the next.
        Edge.downloadDelayMs = 0
        // The guard is for tests that never call start(), such as the translation test, where
        // reading activity would throw. Otherwise the controller's scope is cancelled so its
        // coroutines stop with the test.
        if (::activity.isInitialized) activity.controller.scope.cancel()
    }

    private fun start(link: String? = null) {
        // A null link gives null data, so the activity starts with no link.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link?.let(Uri::parse))
        // setup() takes the activity through create, start and resume, and idle() then runs the
        // tasks that the first composition posted.
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
    }

    /**
     * Runs every due main-looper task, including the tasks those tasks post.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nodes(): List<SemanticsNode> {
        // Depth-first search from the decor view for the first view that is a Compose root,
        // checking each view before its children.
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        // The unmerged tree keeps a button's text in its own child node. The walk lists every node
        // before its children, and the !! fails if the window holds no Compose root.
        walk(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    /**
     * Texts and content descriptions together, so an icon button can be found by its description,
     * e.g. "Settings".
     */
    private fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    /**
     * Only displayed texts; content descriptions and field contents are left out.
     */
    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    private fun t(key: String) = LocalizedStrings.translate(key)

    // Clicks the clickable node that shows (or is described by) the nth such label.
    private fun click(label: String, nth: Int = 0) {
        // A label must equal a whole text or description. With fewer than nth + 1 matches, the
        // index throws.
        var node: SemanticsNode? = nodes().filter { label in it.labels() }[nth]
        // The matched text node usually has no click action, so the loop climbs to the nearest
        // clickable ancestor. A root without one ends in a NullPointerException.
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    // Text fields in Settings: 0 licence code, 1 promo code, 2 own WARP+ key.
    private fun type(field: Int, text: String) {
        // Fields are counted in tree order. SetText replaces the whole content, like typing into
        // an emptied field.
        nodes().filter { SemanticsActions.SetText in it.config }[field].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    // Runs a bounded number of main-thread tasks: idle() would not return while a spinner animates.
    private fun waitFor(what: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        // The check runs first, so a text already shown returns at once. Each of the 1200 rounds
        // sleeps 50 ms, about 60 s in all for background threads, and runs up to 200 pending
        // main-thread tasks.
        repeat(1200) { if (what()) return; Thread.sleep(50); repeat(200) { if (!looper.isIdle) looper.runOneTask() } }
        throw AssertionError("not shown: ${texts()}")
    }
    /**
     * Matches part of any text, so "Candidate 1  " also finds a longer line that contains it.
     */
    private fun waitFor(text: String) = waitFor { texts().any { text in it } }

    /**
     * Writes the controller's state directly, past its methods, then idles so the screen
     * recomposes from it.
     */
    private fun setState(change: (UiState) -> UiState) { activity.controller.state.value = change(activity.controller.state.value); idle() }

    @Test fun startShowsTheMainScreenInEnglish() {
        start()
        assertTrue(texts().containsAll(listOf("Not connected", "Tap the button to connect", "A licence is required once the trial ends", "Buy a licence")))
        assertTrue(nodes().any { "Connect" in it.labels() } && nodes().any { "Settings" in it.labels() })
    }

    @Test fun connectAfterConsentShowsDetailsAndProbesThenDisconnects() {
        start()
        // With a consent intent set, Connect starts the system consent activity, and the cancelled
        // result must leave the app not connected.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.SETUP_VPN"))
        click("Connect")
        val consent = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null)
        idle()
        assertTrue("Not connected" in texts())
        click("Connect")
        // This is set after the second tap has already started its consent activity, so any
        // prepare call after the OK result finds consent given.
        ShadowVpnService.setPrepareResult(null)
        Edge.downloadDelayMs = 1000 // a slow first node keeps the steps and candidates on screen
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        waitFor("Candidate 1  ")
        assertTrue(texts().containsAll(listOf("Connecting…", "Prepare device", "Speed-test & pick a node", "Establish connection")))
        Edge.downloadDelayMs = 0
        waitFor { texts().containsAll(listOf("Connected", "IP", "Region", "Latency", "Download", "Node", "Plan")) && "Checking…" !in texts() }
        assertEquals(2, texts().count { it == "Reachable" })
        assertTrue(texts().any { it.startsWith("Trial: ") })
        click("Disconnect")
        waitFor("Not connected")
        assertEquals(Phase.IDLE, activity.controller.state.value.phase)
    }

    @Test fun endedTrialStopsConnectingAndOffersBuying() {
        // Backdates the trial start by 6 × 60 000 ms, six minutes. The test passes only if the app
        // treats that as an ended trial.
        prefs.edit().putLong("trial_started_at", System.currentTimeMillis() - 6 * 60_000).commit()
        start()
        click("Connect")
        waitFor(t("err.ENTITLEMENT_REQUIRED.q"))
        assertTrue(texts().containsAll(listOf(t("err.ENTITLEMENT_REQUIRED.a"), "Buy now", "Not connected")))
    }

    // Each error code shows its question and answer; buying is offered where a licence is missing.
    @Test fun errorCardsByKind() {
        start()
        val buy = listOf("ENTITLEMENT_REQUIRED", "ENTITLEMENT_EXPIRED", "ENTITLEMENT_INVALID", "TRIAL_EXPIRED")
        for (code in buy + listOf("ENTITLEMENT_OFFLINE_EXPIRED", "NO_INTERNET", "REGISTER", "RATE_LIMIT", "NO_WORKING_NODE", "VPN_PERMISSION")) {
            // Replaces only the error code and keeps the rest of the current state, so each pass
            // shows one code's card.
            setState { UiState.`copy$default`(it, null, 0, null, null, code, false, null, false, null, null, null, null, false, 0L, 16367) }
            assertTrue(code, texts().containsAll(listOf(t("err.$code.q"), t("err.$code.a"), "Close")))
            // JUnit's message-first form: "Buy now" must be shown for exactly the four codes in
            // buy.
            assertEquals(code, code in buy, "Buy now" in texts())
        }
        // This code has its own fixed texts, and an unknown code gets the generic pair below.
        setState { UiState.`copy$default`(it, null, 0, null, null, "FINAL_HANDSHAKE", false, null, false, null, null, null, null, false, 0L, 16367) }
        assertTrue(texts().containsAll(listOf("Final connection check failed.", "Tap connect again.")))
        setState { UiState.`copy$default`(it, null, 0, null, null, "SOMETHING_ELSE", false, null, false, null, null, null, null, false, 0L, 16367) }
        assertTrue(texts().containsAll(listOf("An unexpected error occurred.", "Please retry; contact support if it persists.")))
        click("Close")
        assertEquals(null, activity.controller.state.value.errorCode)
        assertFalse("An unexpected error occurred." in texts())
    }

    // Stored licences as RestoreEntitlementCoroutine brings them in: plan and expiry texts.
    @Test fun planAndExpiryTexts() {
        val now = System.currentTimeMillis() / 1000.0
        // 30.5 days ahead shows "30 days left", so part days are dropped. 3.5 days shows the renew
        // warning, one hour shows "Expires today", and null stores no expiry.
        for ((expires, text) in listOf(now + 30.5 * 86400 to "30 days left · expires ", now + 3.5 * 86400 to "Expires in 3 days - time to renew", now + 3600 to "Expires today (", null to "Never expires")) {
            // putString with null removes ent_expires, as SharedPreferences.Editor does. clear()
            // runs before the puts on commit, whatever their order.
            prefs.edit().clear().putString("ent_token", "t").putString("ent_plan", "monthly").putString("ent_expires", expires?.toString()).commit()
            start()
            waitFor("Monthly · $text")
            click("Settings")
            assertTrue(texts().containsAll(listOf("Activated · Monthly", "Plan")))
            // Renew is offered only when an expiry is stored.
            assertEquals(expires != null, "Renew" in texts())
            // Each pass replaces activity and tearDown cancels only the last one, so this pass's
            // scope is cancelled here.
            activity.controller.scope.cancel()
        }
        prefs.edit().clear().commit()
        start()
        setState { UiState.`copy$default`(it, null, 0, null, null, null, false, null, false, null, null, null, null, true, 120_400L, 4095) }
        // The Long 120 400 is shown as "120s left", which matches 120 400 ms cut down to 120 whole
        // seconds.
        assertTrue("Trial: 120s left" in texts())
    }

    @Test fun ownKeySavesClearsAndRefusesBadFormat() {
        start()
        click("Settings")
        type(2, "abc")
        // Index 1 picks the second Save, the one for the own key; the first belongs to the licence
        // code.
        click("Save", 1)
        assertTrue("Invalid format (3 groups of 8)" in texts())
        type(2, " ABCDEFGH-12345678-abcdefgh ")
        click("Save", 1)
        // The surrounding spaces are dropped, but letter case is kept.
        assertEquals("ABCDEFGH-12345678-abcdefgh", prefs.getString("user_license", null))
        assertTrue("Saved" in texts() && activity.controller.state.value.hasKey)
        // A blank entry removes user_license instead of saving it.
        type(2, "  ")
        click("Save", 1)
        assertTrue("Cleared" in texts() && prefs.getString("user_license", null) == null)
    }

    @Test fun licenceCodeShowsTheServersRefusal() {
        start()
        click("Settings")
        type(0, "NVLK-AAAA-BBBB-CCCC-DDDD-EEEE")
        click("Save")
        // The server refuses an unknown code and its reason shows as the entErr text. No
        // entitlement is kept.
        waitFor(t("entErr.KEY_NOT_FOUND"))
        assertFalse(activity.controller.state.value.hasEntitlement)
    }

    @Test fun promoCodeShowsTheServersRefusal() {
        start()
        click("Settings")
        type(1, "FREE-AAAA-BBBB-CCCC-DDDD-EEEE")
        click("Redeem")
        waitFor(t("promoErr.CODE_NOT_FOUND"))
    }

    @Test fun buyOpensTheStoreForThisDeviceAndPollsTheClaim() {
        start()
        click("Buy a licence")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The store link carries this device's id as the device query parameter.
        assertEquals(activity.controller.getDeviceId(), opened.data!!.getQueryParameter("device"))
        assertTrue(activity.controller.active)
    }

    @Test fun resetDropsTheDeviceRegistration() {
        prefs.edit().putString("dev_id", "d1").putString("dev_token", "x").putString("other", "kept").commit()
        start()
        click("Settings")
        click("Reset this device")
        waitFor { !prefs.contains("dev_id") }
        // Only the registration keys go; other settings, such as "other", stay.
        assertTrue(t("resetDone") in texts() && !prefs.contains("dev_token") && prefs.contains("other"))
    }

    @Test fun legalDocumentsOpenAndClose() {
        start()
        click("Settings")
        assertTrue(texts().containsAll(listOf("Version 1.0", t("disclaimer"))))
        // Each document opens as one text that starts with its title and a line break, and Close
        // brings Settings back.
        for ((link, first) in listOf("Privacy Policy" to "Privacy Policy\n", "Terms of Use" to "Terms of Use\n", "Open-source licenses" to "Open-source licenses\n")) {
            click(link)
            assertTrue(texts().any { it.startsWith(first) })
            click("Close")
            assertTrue("Settings" in texts() && texts().none { it.startsWith(first) })
        }
    }

    @Test fun linksActivateOrRedeemAndToastTheResult() {
        start("link://open?license=NVLK-AAAA-BBBB-CCCC-DDDD-EEEE")
        waitFor { ShadowToast.getTextOfLatestToast() == t("entErr.KEY_NOT_FOUND") }
        // Cancelled before the second start replaces activity, as in planAndExpiryTexts.
        activity.controller.scope.cancel()
        start("link://open?promo=FREE-AAAA-BBBB-CCCC-DDDD-EEEE")
        waitFor { ShadowToast.getTextOfLatestToast() == t("promoErr.CODE_NOT_FOUND") }
    }

    @Test fun languageFallsBackToEnglishThenToTheKey() {
        // French has its own text, German falls back to English, and a key with no text in any
        // language comes back unchanged.
        assertEquals("Non connecté", LocalizedStrings.translate("idle", "fr"))
        assertEquals("Not connected", LocalizedStrings.translate("idle", "de"))
        assertEquals("noSuchKey", LocalizedStrings.translate("noSuchKey", "fr"))
    }
}
