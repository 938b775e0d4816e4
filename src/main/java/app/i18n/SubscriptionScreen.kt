/*
 * Draws the app's Compose screens. mainScreen collects the controller's UiState and picks one of
 * three views: an open legal document, Settings, or the status column. Callbacks and composable
 * bodies come in as function objects typed only by arity, so they are cast to Kotlin function
 * types before use. Each @NonRestartableComposable function opens a restart group with its own key
 * and closes it after drawing, handing a piece built from its arguments to updateScope. Texts come
 * from LocalizedStrings keys, and colours from packed Long values.
 */
@file:Suppress("UNCHECKED_CAST")

package app.i18n

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.license.Reachability
import app.license2.Connected
import app.license2.Phase
import app.license2.TunnelController
import app.license2.UiState
import app.novalink.mobile.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The main screen and Settings. Where a Java piece is a function's restart lambda, the function
// opens its restart group by hand and hands that piece to updateScope.

// Colours as the packed Color values that the Java pieces pass on.
@JvmField val accentColor = Color(0xFF4F8CFF).value.toLong()
/**
 * Each packed value is a Color's value bits read as a signed Long, so color() can rebuild the same
 * colour.
 */
@JvmField val iconColor = Color(0xFFCFD3DA).value.toLong()
@JvmField val mutedColor = Color(0xFF8A9099).value.toLong()
@JvmField val textColor = Color(0xFFE8EAED).value.toLong()
@JvmField val successColor = Color(0xFF34C759).value.toLong()
@JvmField val dividerColor = Color(0xFF2C3036).value.toLong()
/**
 * These two stay as Color values because only this file's Kotlin code uses them.
 */
private val backgroundColor = Color(0xFF101216)
private val cardColor = Color(0xFF1A1D22)

/** Error codes whose card offers buying a licence. */
@JvmField val primaryActionKinds = setOf("ENTITLEMENT_REQUIRED", "ENTITLEMENT_EXPIRED", "ENTITLEMENT_INVALID", "TRIAL_EXPIRED")

/** Read by the no-op action (ClearSetLambda); nothing is tracked. */
@JvmField val trackedItems: Set<String> = emptySet()

/**
 * Shown after the localised "version" label in Settings.
 */
private const val VERSION = "1.0"

// legalDocument's name -> (title key, text file)
private val documents = mapOf("PRIVACY" to ("privacy" to R.raw.privacy), "TERMS" to ("terms" to R.raw.terms), "THIRD_PARTY_NOTICES" to ("notices" to R.raw.notices))

/**
 * Reverses .value.toLong(): the Long's bits become the ULong that Color wraps, so
 * color(accentColor) gives back the same colour.
 */
private fun color(packed: Long) = Color(packed.toULong())
/**
 * Lets a Java Function0 stand where Compose wants () -> Unit; the file-wide suppression covers the
 * unchecked cast.
 */
private fun Function0<*>.action() = this as () -> Unit
/**
 * endRestartGroup returns null when the group read no state, and then no piece is registered;
 * otherwise the piece is kept for a later recomposition of this group.
 */
private fun Composer.restart(piece: Function2<*, *, *>) { endRestartGroup()?.updateScope(piece as (Composer, Int) -> Unit) }

// Draws a LicenseComposables body (button label or placeholder) in place.
@Composable private fun RowScope.label(body: Any) { (body as ComposableLambda).invoke(this, currentComposer, 0) }
/**
 * Same as label but without a receiver, for text-field placeholders.
 */
@Composable private fun hint(body: Any) { (body as ComposableLambda).invoke(currentComposer, 0) }
/**
 * An empty text draws nothing, so message states that are still "" take no room; the default size
 * is 13 sp.
 */
@Composable private fun note(text: String, size: Int = 13) { if (text.isNotEmpty()) Text(text, color = color(mutedColor), fontSize = size.sp) }
@Composable private fun heading(text: String) { Text(text, color = color(textColor), fontWeight = FontWeight.SemiBold) }

/** The licence plan's name, or the plan id when it has none. */
private fun planName(plan: String) = if (LocalizedStrings.translations.containsKey("plan.$plan")) LocalizedStrings.text("plan.$plan") else plan

/** The entitlement's expiry line: never, today, within a week, or the days left. */
private fun expiryText(expiresAt: Double?): String {
    // A null expiry means the entitlement has no end date.
    if (expiresAt == null) return LocalizedStrings.text("memberForever")
    // expiresAt counts seconds since the epoch and may be fractional; the product is truncated to
    // whole milliseconds.
    val ms = (expiresAt * 1000).toLong()
    // Integer division truncates toward zero. Example: 3.5 days left gives 3, so memberSoon; 10.2
    // days gives 10, so memberLeft; 0.6 days left, or any time already past, gives 0 or less, so
    // memberLastDay.
    val days = (ms - System.currentTimeMillis()) / 86_400_000L
    // Locale.ROOT fixes the digits, while the date is formatted in the device's default time zone.
    val date = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(ms))
    val key = if (days < 1) "memberLastDay" else if (days <= 7) "memberSoon" else "memberLeft"
    return LocalizedStrings.format(key, Pair("days", days), Pair("date", date))
}

/** The text key of an error code: the code itself, FINAL_… as FINAL, else DEFAULT. */
private fun errorKey(code: String) = listOf(code, code.substringBefore('_')).firstOrNull { LocalizedStrings.translations.containsKey("err.$it.q") } ?: "DEFAULT"

@Composable @NonRestartableComposable
fun appTheme(content: Function2<*, *, *>) {
    // Each hand-grouped function uses its own key, 0x7401 to 0x740F, so their groups are told
    // apart.
    val c = currentComposer.startRestartGroup(0x7401)
    MaterialTheme(colorScheme = darkColorScheme(primary = color(accentColor), background = backgroundColor, surface = backgroundColor)) {
        // The content is called with flags 0 inside the Surface, so it draws on the background
        // colour over the full size.
        Surface(Modifier.fillMaxSize(), color = backgroundColor) { (content as Function2<Composer, Int, Any?>).invoke(currentComposer, 0) }
    }
    // The group must be closed on every path, so nothing may return between here and
    // startRestartGroup.
    c.restart(RecomposeLambda(0, 0, content))
}

@Composable
fun mainScreen(controller: TunnelController) {
    val context = LocalContext.current
    // Seeded with the current value so the first frame already has a state before collection
    // starts.
    val state = remember { mutableStateOf(controller.state.value) }
    // Syncs the phase with the tunnel and refreshes a due entitlement, then follows the state.
    LaunchedEffect(controller) {
        ViewModelActionLambda(0, controller).invoke()
        // collect on a StateFlow never returns; the coroutine ends only when controller changes or
        // the screen leaves composition.
        controller.state.collect { state.value = it }
    }
    val settingsOpen = remember { mutableStateOf(false) }
    val document = remember { mutableStateOf<String?>(null) }
    // Called on every composition, before any branch, so the launcher stays registered whatever
    // view is showing.
    val consent = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(0, controller) as (ActivityResult) -> Unit)
    val ui = state.value
    val open = document.value
    // An open document takes precedence over Settings; settingsOpen is left untouched, so closing
    // the document returns to Settings.
    if (open != null) {
        legalDocument(open, StateSetterLambda(document, 0))
    } else if (settingsOpen.value) {
        settingsSection(controller, ui, StateSetterLambda(settingsOpen, 2), ResultHandler(1, document))
    } else {
        // verticalScroll comes before padding, so the padding scrolls with the content.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp), Arrangement.spacedBy(16.dp), Alignment.CenterHorizontally) {
            Row(Modifier.fillMaxWidth(), Arrangement.End) {
                TextButton(StateSetterLambda(settingsOpen, 1).action(), Modifier.semantics(properties = SettingsItemLambda(0) as SemanticsPropertyReceiver.() -> Unit)) { label(LicenseComposables.SETTINGS_BUTTON) }
            }
            statusPanel(ui)
            // While connecting or disconnecting the button has nothing to do.
            connectionToggle(ui, if (ui.phase == Phase.BUSY || ui.phase == Phase.OFF) ClearSetLambda() else VpnPermissionRequest(context, consent, controller, state))
            // The error card appears only while errorCode is non-null.
            ui.errorCode?.let { errorMessage(it, BuyAction(context, controller, 0), ViewModelActionLambda(1, controller)) }
            planDetails(ui, BuyAction(context, controller, 0))
        }
    }
}

@Composable @NonRestartableComposable
fun statusPanel(state: UiState) {
    val c = currentComposer.startRestartGroup(0x7402)
    // The lowercased phase name is the text key. Example: Phase.IDLE reads "idle" and its subtitle
    // "idleSub".
    val phase = state.phase.name.lowercase()
    Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp), Alignment.CenterHorizontally) {
        Text(LocalizedStrings.text(phase), color = color(textColor), fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
        // OFF shows no subtitle.
        if (state.phase != Phase.OFF) note(LocalizedStrings.text(phase + "Sub"))
        val connected = state.connected
        // Only BUSY shows the progress card, and only ON with a connection shows its details; any
        // other state shows just the title lines.
        if (state.phase == Phase.BUSY) {
            Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = cardColor)) { SpeedTestResults(state).invoke(this, currentComposer, 0) }
        } else if (state.phase == Phase.ON && connected != null) {
            detailsDialog(connected, state.openaiProbe, state.tiktokProbe)
        }
    }
    c.restart(RecomposeLambda(0, 1, state))
}

@Composable @NonRestartableComposable
fun detailsDialog(connected: Connected, chatGpt: Reachability?, tikTok: Reachability?) {
    val c = currentComposer.startRestartGroup(0x7403)
    // The card's body reads the connection and both probe results, which may be null while a probe
    // has not finished.
    Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = cardColor)) { ServerDetails(connected, chatGpt, tikTok).invoke(this, currentComposer, 0) }
    c.restart(ScreenUpdateLambda(connected, chatGpt, tikTok, 0, 0))
}

@Composable @NonRestartableComposable
fun connectionToggle(state: UiState, onPower: Function0<*>) {
    val c = currentComposer.startRestartGroup(0x7404)
    val on = state.phase == Phase.ON
    // Green when ON, accent when IDLE, muted for BUSY and OFF.
    val ring = color(if (on) successColor else if (state.phase == Phase.IDLE) accentColor else mutedColor)
    Box(Modifier.size(150.dp).border(4.dp, ring, CircleShape).clickable(onClick = onPower.action())
        .semantics(properties = ConnectionToggleSemantics(on) as SemanticsPropertyReceiver.() -> Unit), contentAlignment = Alignment.Center) {
        // The spinner is drawn in the ring's colour, passed on as its packed Long.
        Canvas(Modifier.size(56.dp), CircleSpinnerDrawer(ring.value.toLong()) as DrawScope.() -> Unit)
    }
    c.restart(ButtonLambda(state, onPower, 0, 0))
}

@Composable @NonRestartableComposable
fun errorMessage(code: String, onBuy: Function0<*>, onDismiss: Function0<*>) {
    val c = currentComposer.startRestartGroup(0x7405)
    // The text key may be a prefix or DEFAULT, while TitledCard still receives the raw code.
    val key = errorKey(code)
    Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = cardColor)) {
        TitledCard(LocalizedStrings.text("err.$key.q"), LocalizedStrings.text("err.$key.a"), code, onBuy, onDismiss).invoke(this, currentComposer, 0)
    }
    c.restart(ScreenUpdateLambda(code, onBuy, onDismiss, 0, 1))
}

// Trial countdown, or plan and expiry; buying while there is no licence.
@Composable @NonRestartableComposable
fun planDetails(state: UiState, onBuy: Function0<*>) {
    val c = currentComposer.startRestartGroup(0x7406)
    Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp), Alignment.CenterHorizontally) {
        if (state.hasEntitlement) {
            // Plan name and expiry on one line, 14 sp.
            note(planName(state.entitlementPlan) + " · " + expiryText(state.entitlementExpiresAt), 14)
        } else {
            // Whole seconds, truncated: 59 999 ms shows 59.
            if (state.trialActive) note(LocalizedStrings.format("trialLeft", Pair("seconds", state.trialRemainingMs / 1000)), 14)
            note(LocalizedStrings.text("buyHint"))
            Button(onBuy.action()) { label(LicenseComposables.BUY_NOW_BUTTON) }
        }
    }
    c.restart(ButtonLambda(state, onBuy, 0, 1))
}

@Composable @NonRestartableComposable
fun settingsSection(controller: TunnelController, state: UiState, onClose: Function0<*>, onOpen: Function1<*, *>) {
    val c = currentComposer.startRestartGroup(0x7407)
    // These states are remembered inside Settings, so typed text survives recomposition but is
    // dropped when Settings closes and leaves composition.
    val key = remember { mutableStateOf("") }
    val keyMessage = remember { mutableStateOf("") }
    val resetMessage = remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp), Arrangement.spacedBy(10.dp)) {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Text(LocalizedStrings.text("settings"), color = color(textColor), fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
            TextButton(onClose.action()) { label(LicenseComposables.DISMISS_BUTTON) }
        }
        subscriptionScreen(controller)
        entitlementSection(controller, state)
        sectionDivider(dividerColor)
        promoSection(controller)
        sectionDivider(dividerColor)
        heading(LocalizedStrings.text("keyTitle"))
        note(LocalizedStrings.text("keyHint"))
        OutlinedTextField(key.value, ClearInputLambda(key, keyMessage, 0) as (String) -> Unit, Modifier.fillMaxWidth(), singleLine = true,
            placeholder = { StatusContent(2, state).invoke(currentComposer, 0) })
        Button(SubmitLicenseAction(controller, key, keyMessage, 0).action()) { label(LicenseComposables.SAVE_BUTTON) }
        note(keyMessage.value)
        sectionDivider(dividerColor)
        StatusContent(0, BuyAction(controller, resetMessage)).invoke(currentComposer, 0)
        note(resetMessage.value)
        sectionDivider(dividerColor)
        clickableText(LocalizedStrings.text("privacy"), LegalLinkLambda(0, onOpen))
        clickableText(LocalizedStrings.text("terms"), LegalLinkLambda(1, onOpen))
        clickableText(LocalizedStrings.text("notices"), LegalLinkLambda(2, onOpen))
        // Not a @Composable function, so the flags (0) and the composer are passed by hand.
        versionText(0, currentComposer)
        note(LocalizedStrings.text("disclaimer"), 12)
        note(LocalizedStrings.text("killSwitchHint"), 12)
    }
    c.restart(ScreenLambda(controller, state, onClose, onOpen, 0))
}

// Purchase: buy on the site, or activate a licence code.
@Composable @NonRestartableComposable
fun subscriptionScreen(controller: TunnelController) {
    val c = currentComposer.startRestartGroup(0x7408)
    val context = LocalContext.current
    // Each section keeps its own input and message, so typing in one does not touch the others.
    val code = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
        heading(LocalizedStrings.text("entitlementTitle"))
        note(LocalizedStrings.text("buyWhere"))
        Button(BuyAction(context, controller, 0).action()) { label(LicenseComposables.BUY_NOW_BUTTON) }
        note(LocalizedStrings.text("entitlementHint"))
        OutlinedTextField(code.value, ClearInputLambda(code, message, 1) as (String) -> Unit, Modifier.fillMaxWidth(), singleLine = true,
            placeholder = { hint(LicenseComposables.PAID_KEY_PLACEHOLDER) })
        Button(SubmitLicenseAction(controller, code, message, 1).action()) { label(LicenseComposables.SAVE_SECONDARY_BUTTON) }
        note(message.value)
    }
    c.restart(ScreenSlotLambda(controller, 0, 0))
}

@Composable @NonRestartableComposable
fun promoSection(controller: TunnelController) {
    val c = currentComposer.startRestartGroup(0x7409)
    val code = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
        heading(LocalizedStrings.text("promoTitle"))
        OutlinedTextField(code.value, ClearInputLambda(code, message, 2) as (String) -> Unit, Modifier.fillMaxWidth(), singleLine = true,
            placeholder = { hint(LicenseComposables.FREE_KEY_PLACEHOLDER) })
        // The trailing index, 2 here, is what sets this button apart from the licence-code and
        // Settings key buttons, which pass 1 and 0.
        Button(SubmitLicenseAction(controller, code, message, 2).action()) { label(LicenseComposables.REDEEM_BUTTON) }
        note(message.value)
    }
    c.restart(ScreenSlotLambda(controller, 0, 1))
}

// Licence status, expiry and renewal.
@Composable @NonRestartableComposable
fun entitlementSection(controller: TunnelController, state: UiState) {
    val c = currentComposer.startRestartGroup(0x740A)
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
        // Without an entitlement the row shows only the "not activated" text, with no plan name.
        labeledRow(LocalizedStrings.text("plan"), if (state.hasEntitlement) LocalizedStrings.text("entitlementActivated") + " · " + planName(state.entitlementPlan) else LocalizedStrings.text("entitlementNotActivated"), Modifier.fillMaxWidth())
        if (state.hasEntitlement) {
            note(expiryText(state.entitlementExpiresAt))
            // Renew appears only for an entitlement that has an end date; one with a null expiry
            // has nothing to renew.
            if (state.entitlementExpiresAt != null) Button(BuyAction(context, controller, 1).action()) { label(LicenseComposables.RENEW_BUTTON) }
        }
    }
    c.restart(LicenseScreenLambda(0, 2, controller, state))
}

// A legal document from res/raw, scrolling, with a close button.
@Composable @NonRestartableComposable
fun legalDocument(name: String, onClose: Function0<*>) {
    val c = currentComposer.startRestartGroup(0x740B)
    val context = LocalContext.current
    // getValue throws NoSuchElementException for any name other than PRIVACY, TERMS or
    // THIRD_PARTY_NOTICES.
    val (title, file) = documents.getValue(name)
    // Keyed on name, so the file is read once per document rather than on every recomposition.
    val text = remember(name) { context.resources.openRawResource(file).bufferedReader().use { it.readText() } }
    Column(Modifier.fillMaxSize().padding(20.dp), Arrangement.spacedBy(12.dp)) {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            heading(LocalizedStrings.text(title))
            TextButton(onClose.action()) { label(LicenseComposables.CLOSE_BUTTON) }
        }
        // weight(1f) gives the text all the height left below the header row.
        Box(Modifier.weight(1f)) { StatusContent(1, text).invoke(currentComposer, 0) }
    }
    c.restart(LicenseScreenLambda(0, 0, name, onClose))
}

@Composable @NonRestartableComposable
fun clickableText(text: String, onClick: Function0<*>) {
    val c = currentComposer.startRestartGroup(0x740C)
    // clickable comes before padding, so the padded area also takes taps.
    Text(text, Modifier.clickable(onClick = onClick.action()).padding(vertical = 4.dp), color = color(accentColor))
    c.restart(LicenseScreenLambda(0, 1, text, onClick))
}

@Composable @NonRestartableComposable
fun labeledRow(label: String, value: String, modifier: Modifier) {
    val c = currentComposer.startRestartGroup(0x740D)
    Row(modifier, Arrangement.SpaceBetween) {
        Text(label, color = color(mutedColor))
        Text(value, color = color(textColor))
    }
    c.restart(ScreenUpdateLambda(label, value, modifier, 0, 2))
}

@Composable
fun infoRow(label: String, value: String, modifier: Modifier) {
    Column(modifier) {
        Text(label, color = color(mutedColor), fontSize = 12.sp)
        Text(value, color = color(textColor), fontSize = 15.sp)
    }
}

@Composable @NonRestartableComposable
fun sectionDivider(lineColor: Long) {
    val c = currentComposer.startRestartGroup(0x740E)
    HorizontalDivider(Modifier.padding(vertical = 4.dp), color = color(lineColor))
    // Only the line's colour is captured, since it is this function's only argument.
    c.restart(ColorLambda(lineColor, 0))
}

/**
 * Kept as a lambda so versionText can call it with an explicit composer.
 */
private val versionLine: @Composable () -> Unit = { note(LocalizedStrings.text("version") + " " + VERSION, 12) }

// Takes its flags before the composer, so it is written without the Compose plugin's help.
fun versionText(changed: Int, composer: Composer) {
    // Opened on the composer passed in, and closed on that same composer by restart.
    val c = composer.startRestartGroup(0x740F)
    (versionLine as Any as Function2<Composer, Int, Any?>).invoke(c, 0)
    // The incoming flags are handed to the restart piece.
    c.restart(ActionLambda(changed))
}
