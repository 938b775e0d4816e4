/*
 * Coordinates the app's WireGuard tunnel. It registers or reuses a device through WarpApi,
 * searches for an endpoint that works, brings the tunnel up, and tracks licence and trial
 * entitlement. Long-running work runs as job classes launched on one IO scope, whose SupervisorJob
 * stops one failing job from cancelling the others. Progress and results go into the single state
 * flow, which is always changed by compare-and-set retry loops so that concurrent writers such as
 * recordProbe and TrialExpiryJob keep each other's updates. Settings holds everything persistent:
 * the device, the entitlement, the trial start and the recently working endpoints.
 */
package app.license2

import android.content.Context
import app.api.WarpApi
import app.license.ClaimResult
import app.license.ConfigBuilder
import app.license.Device
import app.license.EndpointValidator
import app.license.LicenseClient
import app.license.NetworkException
import app.license.RateLimitException
import app.license.RegistrationException
import app.probe.Probes
import app.storage.Settings
import com.wireguard.android.backend.BackendException
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import com.wireguard.crypto.KeyPair
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.LinkedHashSet
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.Continuation
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class TunnelController(ctx: Context, @JvmField val settings: Settings) {

    @JvmField
    val backend = GoBackend(ctx)
    /**
     * Every setState in this class and in TunnelUpJob uses this one tunnel object; its
     * state-change callback does nothing.
     */
    @JvmField
    val tunnel = object : Tunnel { override fun getName() = "wg0"; override fun onStateChange(newState: Tunnel.State) {} }

    /**
     * With SupervisorJob, a job that throws, such as a failed TunnelUpJob, does not cancel the
     * scope's other jobs. Dispatchers.IO keeps the blocking network and backend calls off the main
     * thread.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The job handles are kept so that a new launch can cancel or skip the previous one. start
     * replaces retryJob, startTrial and stop cancel trialJob, and startMonitor does nothing while
     * monitorJob is active.
     */
    var monitorJob: Job? = null
    var trialJob: Job? = null
    var retryJob: Job? = null

    val mutex = Mutex()
    var refreshJob: Job? = null

    /**
     * Starts in the IDLE phase at stage 0, with no candidates, no entitlement and no trial.
     * JvmField exposes the flow directly to the Java job classes, which update it with
     * compareAndSet; other readers use the read-only public view.
     */
    @JvmField
    val state = MutableStateFlow(UiState(Phase.IDLE, 0, emptyList<Candidate>(), null, null, false, "", false, "", null, null, null, false, 0L))
    val public: StateFlow<UiState> = state

    /**
     * Volatile, so a write from one thread is seen by readers on other threads.
     */
    @Volatile var active = false

    /**
     * Failures are ignored, so this can be called whether or not the tunnel is up.
     */
    fun tunnelDown() { try { backend.setState(tunnel, Tunnel.State.DOWN, null) } catch (_: Exception) {} }

    /**
     * Returns a usable device and its base64 private key. A fully stored device is reused after
     * the server is asked for its current account type; otherwise a new device is registered and
     * stored. Server failures become the ProbeException codes RATE_LIMIT, REGISTER or NO_INTERNET,
     * which connect passes on to its caller. The stored license is applied on both paths before
     * returning.
     */
    suspend fun registerDevice(): Pair<Device, String> {
        val id = settings.prefs.getString("dev_id", null)
        val token = settings.getSecret("dev_token")
        val privateKey = settings.getSecret("dev_priv")
        // All three values must be present for reuse. If any one is missing, the stored device is
        // ignored, and a new registration overwrites the saved fields.
        if (id != null && token != null && privateKey != null) {
            val prefs = settings.prefs
            val peer = prefs.getString("dev_peer", null)!!
            val v4 = prefs.getString("dev_v4", null)!!
            val v6 = prefs.getString("dev_v6", null)
            val defaultEndpoint = prefs.getString("dev_defep", null)!!
            // A device stored without a type counts as free, so applyLicense will try the stored
            // license on it.
            val type = prefs.getString("dev_type", null) ?: "free"
            var device = Device(id, token, peer, v4, v6, defaultEndpoint, type)
            val currentType = try {
                WarpApi.fetchAccountType(device)
            } catch (_: RateLimitException) {
                throw ProbeException("RATE_LIMIT")
            } catch (_: RegistrationException) {
                throw ProbeException("REGISTER")
            } catch (_: IOException) {
                throw ProbeException("NO_INTERNET")
            }
            // A null type means the server no longer knows this device.
            if (currentType != null) {
                // A changed type is written back, so the next connect compares against the new
                // type instead of the old one.
                if (currentType != type) {
                    device = Device.withAccountType(device, currentType)
                    settings.putString("dev_type", currentType)
                }
                return Pair(applyLicense(device), privateKey)
            }
            // The stored device is no longer known; register a new one
            settings.clearDevice()
        }
        // The key pair is made once, before the loop, so every rate-limited retry registers the
        // same public key that is then stored.
        val keyPair = KeyPair()
        var attempts = 0
        var registered: Device? = null
        // registered stays null only while rate limits repeat; any other failure leaves the loop
        // by throwing.
        while (registered == null) {
            try {
                registered = WarpApi.register(keyPair.publicKey.toBase64())
            } catch (_: RateLimitException) {
                attempts++
                if (attempts >= 4) throw ProbeException("RATE_LIMIT")
                // The backoff grows linearly: waits of 30 s, 60 s and 90 s, and the fourth rate
                // limit gives up after about 3 minutes in total.
                delay(attempts * 30000L)
            } catch (_: RegistrationException) {
                throw ProbeException("REGISTER")
            } catch (_: IOException) {
                throw ProbeException("NO_INTERNET")
            }
        }
        // All fields are saved before the license is applied, so a failing applyLicense still
        // leaves a device that can be reused. dev_type starts as the registered type, and
        // applyLicense overwrites it if the license takes effect.
        settings.putString("dev_id", registered.id)
        settings.putSecret("dev_token", registered.token)
        settings.putSecret("dev_priv", keyPair.privateKey.toBase64())
        settings.putString("dev_peer", registered.peerPublicKey)
        settings.putString("dev_v4", registered.addressV4)
        settings.putString("dev_v6", registered.addressV6)
        settings.putString("dev_defep", registered.defaultEndpoint)
        settings.putString("dev_type", registered.accountType)
        val device = applyLicense(registered)
        // The private key is encoded again from keyPair; this is the same value just stored as
        // dev_priv.
        return Pair(device, keyPair.privateKey.toBase64())
    }

    /**
     * Called on both the reused and the newly registered device, so a license stored after
     * registration is applied on the next connect. On success the new type is also persisted as
     * dev_type.
     */
    fun applyLicense(device: Device): Device {
        val license = settings.getSecret("user_license")
        var result = device
        // Only free devices get the stored license applied. Any failure is ignored, and the device
        // keeps its current type.
        if (license != null && result.accountType == "free") {
            try {
                val type = WarpApi.applyLicense(result, license)
                settings.putString("dev_type", type)
                result = Device.withAccountType(result, type)
            } catch (_: Exception) {}
        }
        return result
    }

    /**
     * Probes receives this backend and tunnel at construction, before any connect can call
     * Probes.awaitHandshake. Restoring the entitlement starts as soon as the controller is built.
     */
    init {
        Probes.backend = backend; Probes.tunnel = tunnel
        scope.launch(block = RestoreEntitlementCoroutine(this, null))
    }

    /**
     * The old trialJob is cancelled first, so at most one countdown writes trialActive and
     * trialRemainingMs.
     */
    fun startTrial() {
        trialJob?.cancel()
        // A stored value of 0 or less counts as no trial started yet.
        val savedStart = settings.getLong("trial_started_at").let { if (it > 0) it else null }
        // The first start time is saved and reused, so restarting the trial never resets its
        // clock.
        val start = savedStart ?: System.currentTimeMillis().also { settings.putLong("trial_started_at", it) }
        trialJob = scope.launch(block = TrialExpiryJob(start, this, null))
    }

    /**
     * Marks the controller active, replaces any ActivationJob that is running, and makes sure the
     * refresh job runs. Calling start twice still leaves a single ActivationJob.
     */
    fun start() {
        active = true
        retryJob?.cancel()
        retryJob = scope.launch(block = ActivationJob(this, null))
        ensureRefreshJob()
    }

    /**
     * The trial countdown is cancelled and cleared here, so it ends when the tunnel stops, and
     * only startTrial begins a new one. The rest of the teardown runs in DisconnectJob on the
     * scope, so stop returns without waiting for it.
     */
    fun stop() {
        monitorJob?.cancel()
        trialJob?.cancel()
        trialJob = null
        scope.launch(block = DisconnectJob(this, null))
    }

    /**
     * Returns at once. A parse or backend failure is thrown inside TunnelUpJob, where the scope's
     * SupervisorJob keeps it from cancelling other jobs.
     */
    fun startTunnel(configText: String) {
        scope.launch(block = TunnelUpJob(this, configText, null))
    }

    /**
     * Finds a working endpoint in three passes: saved unblock endpoints, then recent last_good
     * endpoints, then a fresh scan of up to 10 candidates followed by a fallback over those that
     * handshook. Each pass returns the first endpoint that handshakes and passes the trace check.
     * A success is saved by saveLastGood and leaves the tunnel up on that endpoint; a failure
     * takes the tunnel down before the next try. The stage in the state is set to 3 while saved or
     * fallback endpoints are tried and to 2 during the scan.
     */
    suspend fun connect(): Connected {
        val (device, privateKey) = registerDevice()
        val plan = device.accountType
        // The context is captured once so the loops can call ensureActive. A cancelled connect
        // therefore stops before it configures the next endpoint.
        val context = coroutineContext

        // Endpoints that got through on a blocked network before
        val unblockEndpoints = settings.prefs.getString("last_good_unblock", null)
            ?.split(',')?.filter { EndpointValidator.isValid(it) } ?: emptyList()
        if (unblockEndpoints.isNotEmpty()) {
            // Retries the copy until no other writer has replaced the state in between, so
            // concurrent updates such as recordProbe appending candidates are not lost.
            while (true) { val old = state.value; if (state.compareAndSet(old, old.copy(stage = 3))) break }
            // Only the first two saved entries are tried. A failed handshake, a failed trace, or a
            // ping outside 1 to 80 moves on to the next entry.
            for (endpoint in unblockEndpoints.take(2)) {
                context.ensureActive()
                if (applyConfig(privateKey, device, endpoint) && Probes.awaitHandshake(6) != null) {
                    val trace = Probes.trace(5000)
                    if (Probes.isTraceOk(trace)) {
                        val speed = Probes.speedTest()
                        // Saved unblock endpoints count only with a ping from 1 to 80 ms; a ping
                        // of 0 is treated as a failed measurement.
                        if (speed.pingMs in 1L..80L) {
                            val connected = Connected(endpoint, trace?.ip ?: "", trace?.loc ?: "", speed.mbps, speed.pingMs, plan)
                            saveLastGood(connected)
                            return connected
                        }
                    }
                }
                // The tunnel is taken down after each failed endpoint before the next one is
                // configured.
                tunnelDown()
            }
            // Stage returns to 2 once both unblock endpoints have failed, before the
            // recent-endpoint check.
            while (true) { val old = state.value; if (state.compareAndSet(old, old.copy(stage = 2))) break }
        }

        // Recently working endpoints, only if the last success is under 6 hours old
        val lastGood = settings.prefs.getString("last_good", null)
            ?.split(',')?.filter { EndpointValidator.isValid(it) } ?: emptyList()
        // 21600000 ms is 6 hours. A missing last_at reads as 0, which is always older than that.
        if (lastGood.isNotEmpty() && System.currentTimeMillis() - settings.getLong("last_at") < 21600000L) {
            while (true) { val old = state.value; if (state.compareAndSet(old, old.copy(stage = 3))) break }
            // Up to three recent endpoints are tried, newest first, in the order saveLastGood
            // keeps them. Unlike the unblock pass, any ping is accepted here.
            for (endpoint in lastGood.take(3)) {
                context.ensureActive()
                if (applyConfig(privateKey, device, endpoint) && Probes.awaitHandshake(6) != null) {
                    val trace = Probes.trace(5000)
                    if (Probes.isTraceOk(trace)) {
                        val speed = Probes.speedTest()
                        val connected = Connected(endpoint, trace?.ip ?: "", trace?.loc ?: "", speed.mbps, speed.pingMs, plan)
                        saveLastGood(connected)
                        return connected
                    }
                }
                tunnelDown()
            }
            while (true) { val old = state.value; if (state.compareAndSet(old, old.copy(stage = 2))) break }
        }
        // Stage is set to 2 again even if a branch above already did this, so the scan always
        // starts at stage 2 whichever passes ran.
        while (true) { val old = state.value; if (state.compareAndSet(old, old.copy(stage = 2))) break }

        // Build up to 10 candidates: the device's default endpoint plus random hosts and ports
        val defaultEndpoint = device.defaultEndpoint
        // If the device's endpoint fails validation, this fixed address is tried first instead.
        val firstEndpoint = if (!EndpointValidator.isValid(defaultEndpoint)) "162.159.192.1:2408" else defaultEndpoint
        val rnd: Random = Random.Default
        // LinkedHashSet keeps insertion order, so the first endpoint is always probed first, and a
        // repeated endpoint is stored only once.
        val endpoints = LinkedHashSet<String>()
        endpoints.add(firstEndpoint)
        val hosts = HashSet<String>()
        var attempts = 0
        while (endpoints.size < 10) {
            // After 500 draws the loop ends even if random hosts keep repeating, so fewer than 10
            // candidates may be tried.
            if (attempts++ >= 500) break
            val prefixes = EndpointValidator.SUBNET_PREFIXES
            // The last part ranges from 1 to 254, because the upper bound of nextInt is exclusive;
            // a draw of 37 gives the chosen prefix followed by .37.
            val host = "${prefixes[rnd.nextInt(prefixes.size)]}.${rnd.nextInt(1, 255)}"
            // Each host is used once, so no two candidates differ only by port.
            if (hosts.add(host)) {
                val ports = EndpointValidator.PORTS
                endpoints.add(host + ":" + ports[rnd.nextInt(ports.size)])
            }
        }

        // Holds each endpoint that handshook, with its speed, in scan order, for the fallback
        // pass.
        val measured = ArrayList<Res>()
        var index = 0
        for (endpoint in endpoints.toList()) {
            // index starts at 1 and counts every candidate, failed or not, so the recorded
            // Candidate numbers follow the scan order.
            index++
            context.ensureActive()
            if (applyConfig(privateKey, device, endpoint) && Probes.awaitHandshake(7) != null) {
                val speed = Probes.speedTest()
                recordProbe(Candidate(index, endpoint, true, speed.mbps, speed.pingMs))
                measured.add(Res(endpoint, speed.mbps, speed.pingMs))
                // The first candidate reaching 20 Mbps with a passing trace wins at once; slower
                // ones are kept in measured for the fallback pass.
                if (speed.mbps >= 20.0) {
                    val trace = Probes.trace(6000)
                    if (Probes.isTraceOk(trace)) {
                        while (true) { val old = state.value; if (state.compareAndSet(old, old.copy(stage = 3))) break }
                        val connected = Connected(endpoint, trace?.ip ?: "", trace?.loc ?: "", speed.mbps, speed.pingMs, plan)
                        saveLastGood(connected)
                        return connected
                    }
                }
                // A handshaken endpoint that is slow or fails the trace is also taken down, so
                // every attempt starts from a tunnel that is down.
                tunnelDown()
                // Scanning stops after 4 endpoints have handshaken, even if untried candidates
                // remain.
                if (measured.size >= 4) break
            } else {
                recordProbe(Candidate(index, endpoint, false, 0.0, 0L))
                tunnelDown()
            }
        }
        // Reached only when no candidate handshook. FINAL_HANDSHAKE, by contrast, means some
        // candidates handshook but none passed the fallback.
        if (measured.isEmpty()) throw ProbeException("NO_WORKING_NODE")

        // No fast node passed the trace check; retry the measured ones in order
        while (true) { val old = state.value; if (state.compareAndSet(old, old.copy(stage = 3))) break }
        // The fallback tries the measured endpoints in the order given by MbpsDescending,
        // with a handshake allowance of 10 instead of the scan's 7.
        for (measurement in measured.sortedWith(ChainedComparator(MbpsDescending(), 0) as Comparator<Res>)) {
            context.ensureActive()
            // Speed is measured again here, so the returned Connected describes this connection
            // rather than the reading taken during the scan.
            if (applyConfig(privateKey, device, measurement.ep) && Probes.awaitHandshake(10) != null) {
                val trace = Probes.trace(6000)
                if (Probes.isTraceOk(trace)) {
                    val speed = Probes.speedTest()
                    val connected = Connected(measurement.ep, trace?.ip ?: "", trace?.loc ?: "", speed.mbps, speed.pingMs, plan)
                    saveLastGood(connected)
                    return connected
                }
            }
            tunnelDown()
        }
        throw ProbeException("FINAL_HANDSHAKE")
    }

    /**
     * Returns null when connecting is allowed; otherwise it returns an error code. Without a
     * token, the trial path gives ENTITLEMENT_REQUIRED once 5 minutes have passed since the trial
     * start. With a token, the code is first checked against the stored expiry, then verified
     * online with LicenseClient.verify, and when offline it falls back on the last verification
     * time.
     */
    fun checkEntitlement(): String? {
        val tok = settings.getSecret("ent_token")
        if (tok == null) {
            ensureRefreshJob()
            val start = settings.getLong("trial_started_at").let { if (it > 0) it else null }
            // Trial lasts 5 minutes
            val remaining = if (start != null) 300000L - (System.currentTimeMillis() - start) else 300000L
            return if (remaining <= 0) "ENTITLEMENT_REQUIRED" else null
        }
        val expires = settings.prefs.getString("ent_expires", null)?.toDoubleOrNull()
        // ent_expires is held in seconds, so the clock is converted from milliseconds before
        // comparing.
        if (expires != null && System.currentTimeMillis() / 1000.0 > expires) {
            // A token that has only expired locally is kept, and verify is not called.
            ensureRefreshJob()
            return "ENTITLEMENT_EXPIRED"
        }
        try {
            val result = LicenseClient.verify(tok)
            if (!result.valid) {
                // The rejected token is removed, so the next call takes the trial path.
                settings.putSecret("ent_token", null)
                while (true) { val old = state.value; if (state.compareAndSet(old, old.copy(hasEntitlement = false))) break }
                if (result.reason == "EXPIRED") {
                    return "ENTITLEMENT_EXPIRED"
                }
                return "ENTITLEMENT_INVALID"
            }
            // A successful verification restarts the 5-day offline window that the catch below
            // checks.
            settings.putLong("ent_last_verified", System.currentTimeMillis())
            val expAt = result.expiresAt
            if (expAt != null) settings.putString("ent_expires", "$expAt")
            // A null expiry from the server keeps the value already shown.
            while (true) { val old = state.value; if (state.compareAndSet(old, old.copy(entitlementExpiresAt = expAt ?: old.entitlementExpiresAt))) break }
            // A valid entitlement ends any trial countdown that is running.
            trialJob?.cancel()
            trialJob = null
            return null
        } catch (_: NetworkException) {
            // Offline: accept the last successful verification for 5 days
            val lastVerified = settings.getLong("ent_last_verified")
            // 432000000 ms is 5 days. A stored value of 0 means it was never verified, which
            // always counts as expired.
            if (lastVerified <= 0 || System.currentTimeMillis() - lastVerified >= 432000000L) {
                return "ENTITLEMENT_OFFLINE_EXPIRED"
            }
            // Example: a verification 4 days ago is 345600000 ms, which is under 432000000, so
            // connecting is allowed offline.
            return null
        }
    }

    fun ensureRefreshJob() {
        // At most one refresh job runs; repeated calls while it is active do nothing.
        if (refreshJob?.isActive == true) return
        // The isActive check above means a finished or cancelled GraceFlagResetJob is replaced by
        // a new launch.
        refreshJob = scope.launch(block = GraceFlagResetJob(this, null))
    }

    /**
     * Builds the config text from the key, device and endpoint, parses it, and brings the tunnel
     * up. true means only that the backend accepted the config, not that a handshake happened;
     * callers check that next with Probes.awaitHandshake.
     */
    fun applyConfig(privateKey: String, device: Device, endpoint: String): Boolean = try {
        val cfg = Config.parse(ByteArrayInputStream(ConfigBuilder.buildConfig(privateKey, device, endpoint).toByteArray(Charsets.UTF_8)))
        backend.setState(tunnel, Tunnel.State.UP, cfg)
        true
    } catch (e: BackendException) {
        // A missing VPN permission is rethrown instead of returning false, so the whole search
        // stops rather than failing on every remaining endpoint.
        if (e.reason == BackendException.Reason.VPN_NOT_AUTHORIZED) throw ProbeException("VPN_PERMISSION")
        // Other backend failures, and any other exception in the next clause such as a config that
        // fails to parse, only mark this endpoint as failed.
        false
    } catch (_: Exception) { false }

    /**
     * Starts LicenseCheckLoop unless one is already active; stop cancels it.
     */
    fun startMonitor() {
        if (monitorJob?.isActive == true) return
        monitorJob = scope.launch(block = LicenseCheckLoop(this, null))
    }

    /**
     * Generated once and persisted, so later calls return the same id.
     */
    fun getDeviceId(): String {
        val existing = settings.getString("app_device_id")
        if (existing != null) return existing
        val newId = UUID.randomUUID().toString()
        settings.putString("app_device_id", newId)
        return newId
    }

    /**
     * ent_expires is held in seconds as a decimal string. A missing or unparsable value gives
     * null.
     */
    fun getEntitlementExpires(): Double? = settings.getString("ent_expires")?.toDoubleOrNull()

    fun recordProbe(c: Candidate) {
        // Builds a new list with c appended, so the candidates in state keep every probe in the
        // order it was recorded.
        while (true) { val old = state.value; if (state.compareAndSet(old, old.copy(candidates = old.candidates + c))) break }
    }

    fun saveLastGood(c: Connected) {
        // Example: with A,B,C stored, reconnecting to C saves C,A,B. A sixth distinct endpoint
        // pushes out the oldest entry.
        val previous = settings.prefs.getString("last_good", null)?.split(',') ?: emptyList()
        val endpoint = c.endpoint
        // Newest first, without duplicates, at most 5 entries
        settings.putString("last_good", (listOf(endpoint) + previous.filter { it != endpoint }).take(5).joinToString(","))
        settings.putString("last_ep", endpoint)
        // last_at drives the 6-hour check on last_good in connect.
        settings.putLong("last_at", System.currentTimeMillis())
        settings.putString("last_mbps", "${c.mbps}")
        settings.putString("last_ping", "${c.pingMs}")
        settings.putString("last_plan", c.plan)
    }

    /**
     * Stores a claimed entitlement and shows it; false when none was found.
     */
    fun applyClaim(claim: ClaimResult): Boolean {
        // A found claim that has no token is treated as not found, and nothing is stored.
        if (!claim.found || claim.token == null) return false
        storeEntitlement(claim.token, claim.plan, claim.expiresAt)
        return true
    }

    /** Persists an entitlement and shows it, as ActivateKeyCoroutine does. */
    fun storeEntitlement(token: String, plan: String?, expiresAt: Double?) {
        // Writing ent_token ends a running TrialExpiryJob on its next tick, because that job
        // checks for this secret.
        settings.putSecret("ent_token", token)
        settings.putString("ent_plan", plan)
        settings.putString("ent_expires", expiresAt?.toString())
        // Setting the verification time to now lets a freshly stored entitlement pass the 5-day
        // offline check in checkEntitlement before its first online verification.
        settings.putLong("ent_last_verified", System.currentTimeMillis())
        // Mask 15487 replaces only hasEntitlement, entitlementPlan and entitlementExpiresAt.
        while (true) { val old = state.value; if (state.compareAndSet(old, UiState.`copy$default`(old, null, 0, null, null, null, false, null, true, plan ?: "", expiresAt, null, null, false, 0L, 15487))) break }
    }

    companion object {
        /**
         * Three groups of exactly 8 ASCII letters or digits joined by hyphens, 26 characters in
         * all. The anchors reject any extra text before or after.
         */
        @JvmField
        val LICENSE_KEY_PATTERN = Regex("^[A-Za-z0-9]{8}-[A-Za-z0-9]{8}-[A-Za-z0-9]{8}$")

        /** The static form of connect that ResultContinuation re-enters. */
        @JvmStatic
        fun connect(controller: TunnelController, continuation: Continuation<Any?>): Any? =
            (controller::connect as suspend () -> Any?).startCoroutineUninterceptedOrReturn(continuation)
    }
}

/** Kotlin's copy form for the Java UiState. */
fun UiState.copy(stage: Int = this.stage, candidates: List<Any?> = this.candidates, hasEntitlement: Boolean = this.hasEntitlement, entitlementExpiresAt: Double? = this.entitlementExpiresAt) =
    UiState(phase, stage, candidates, connected, errorCode, hasKey, keyMasked, hasEntitlement, entitlementPlan, entitlementExpiresAt, openaiProbe, tiktokProbe, trialActive, trialRemainingMs)

/** Launches one of the Java job classes, which are suspend lambdas compiled by hand. */
@Suppress("UNCHECKED_CAST")
fun CoroutineScope.launch(block: Function2<*, *, *>): Job = launch(block = block as suspend CoroutineScope.() -> Unit)
