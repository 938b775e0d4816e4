/*
 * Runs one of three no-argument actions. Id 0 probes the tunnel backend, sets the UiState phase to
 * match whether the tunnel is up, rebuilds connection details from saved preferences when none are
 * present, and then decides whether to start a refresh job. Id 1 resets part of the UiState
 * through the same kind of compare-and-set loop. Any other id just invokes the Function0 it holds.
 * The state writes retry on MutableStateFlow.compareAndSet, so a concurrent writer's change is
 * re-read before the copy is built again.
 */
package app.i18n;

import android.content.SharedPreferences;

import app.license2.Connected;

import app.license2.Phase;

import app.license2.TunnelController;

import app.license2.UiState;

import com.wireguard.android.backend.Tunnel;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.storage.Settings;

import kotlin.text.StringsKt;

public final class ViewModelActionLambda implements Function0 {

    public final int id;

    /**
     * The target's type depends on the id: a TunnelController for ids 0 and 1, and a Function0 for
     * any other id. The cast in invoke throws if the two disagree.
     */
    public final Object target;

    public ViewModelActionLambda(int id, Object targetValue) {
        this.id = id;
        this.target = targetValue;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                TunnelController tunnelController = (TunnelController) this.target;
                tunnelController.getClass();
                // isUp is used as a 0/1 flag. Any exception from getState leaves it at 0, so a
                // failed probe is treated as the tunnel not being up.
                int isUp = 0;
                try {
                    if (tunnelController.backend.getState(tunnelController.tunnel) == Tunnel.State.UP) {
                        isUp = 1;
                    }
                } catch (Exception e) {}
                MutableStateFlow state;
                Object current;
                UiState uiState;
                Settings settings;
                // Sync the phase with the tunnel, restoring the last connection details if missing.
                do {
                    // state and settings are the controller's fields, so only the UiState value
                    // really changes from one retry to the next.
                    state = tunnelController.state;
                    Object value;
                    current = value = state.getValue();
                    uiState = (UiState) value;
                    Phase phase = uiState.phase;
                    Phase busy = Phase.BUSY;
                    settings = tunnelController.settings;
                    // BUSY and OFF phases are left alone. In that case uiState is written back
                    // unchanged, and compareAndSet still has to succeed for the loop to end.
                    if (phase != busy && phase != Phase.OFF) {
                        // Any other phase becomes ON when the tunnel is up and IDLE otherwise.
                        // When the tunnel is not up, null is passed as connected.
                        Phase newPhase = isUp != 0 ? Phase.ON : Phase.IDLE;
                        Connected connected = null;
                        if (isUp != 0) {
                            Connected existing = uiState.connected;
                            if (existing == null) {
                                // Existing details take precedence. Saved values are read only
                                // when the state has no Connected, and only if a last endpoint was
                                // saved.
                                String lastEndpoint = settings.prefs.getString("last_ep", null);
                                if (lastEndpoint != null) {
                                    SharedPreferences prefs = settings.prefs;
                                    String lastMbps = prefs.getString("last_mbps", null);
                                    Double mbps;
                                    double speedMbps;
                                    // A missing or unparseable speed becomes 0.0: "12.5" gives
                                    // 12.5, but "fast" gives 0.0. The ping below falls back to 0
                                    // in the same way.
                                    if (lastMbps != null && (mbps = StringsKt.toDoubleOrNull(lastMbps)) != null) {
                                        speedMbps = mbps;
                                    } else {
                                        speedMbps = 0.0;
                                    }
                                    String lastPing = prefs.getString("last_ping", null);
                                    Long ping;
                                    long pingMs;
                                    if (lastPing != null && (ping = StringsKt.toLongOrNull(lastPing)) != null) {
                                        pingMs = ping;
                                    } else {
                                        pingMs = 0L;
                                    }
                                    String lastPlan = prefs.getString("last_plan", null);
                                    if (lastPlan == null) {
                                        // A missing saved plan defaults to "free".
                                        lastPlan = "free";
                                    }
                                    // The two empty strings fill Connected fields that are not
                                    // saved in preferences.
                                    connected = new Connected(lastEndpoint, "", "", speedMbps, pingMs, lastPlan);
                                }
                            } else {
                                connected = existing;
                            }
                        }
                        uiState = UiState.copy$default(uiState, newPhase, 0, null, connected, null, false, null, false, null, null, null, null, false, 0L, 16374);
                    }
                } while (!state.compareAndSet(current, uiState));
                // Refresh when there is no token or it has expired.
                if (settings.getString("ent_token") != null) {
                    Double expiry = tunnelController.getEntitlementExpires();
                    // The expiry is compared in seconds, so the millisecond clock is divided by
                    // 1000.0. For example, 5000 ms becomes 5.0, which is past an expiry of 4.0. A
                    // null expiry with a token present starts no refresh.
                    if (expiry != null && System.currentTimeMillis() / 1000.0 > expiry) {
                        // Runs after the UiState loop, so the phase update has already been
                        // written when ensureRefreshJob is called.
                        tunnelController.ensureRefreshJob();
                    }
                } else {
                    tunnelController.ensureRefreshJob();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Every value passed to the copy is null, false or 0, so this resets whichever
                // fields the 16367 mask leaves to the arguments. It uses the same
                // retry-until-compareAndSet pattern as case 0.
                MutableStateFlow state = ((TunnelController) this.target).state;
                Object value;
                while (!state.compareAndSet(value = state.getValue(),
                        UiState.copy$default((UiState) value, null, 0, null, null, null, false, null, false, null, null, null,
                        null, false, 0L, 16367))) {}
                return Unit.INSTANCE;
            }
            default: {
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
