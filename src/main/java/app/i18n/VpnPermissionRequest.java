/*
 * Handles a tap on the power control based on the current phase in the UiState. With phase ordinal
 * 0 it checks VPN consent, launching the system consent screen when needed and otherwise calling
 * startMonitor; with ordinal 2 it stops the controller.
 */
package app.i18n;

import androidx.activity.compose.ManagedActivityResultLauncher;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import app.license2.TunnelController;
import app.license2.UiState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class VpnPermissionRequest extends FunctionReferenceImpl implements Function0 {
    public final Context context;
    public final ManagedActivityResultLauncher launcher;
    public final TunnelController controller;
    public final State state;

    public VpnPermissionRequest(Context context, ManagedActivityResultLauncher managedActivityResultLauncher, TunnelController vpnController, MutableState mutableState) {
        // Records arity 0 and the owner, name and signature of the referenced function, which the
        // function-reference base class uses for equality and display.
        super(0, SubscriptionScreenKt.class, "onPower", "Screen$onPower(Landroid/content/Context;Landroidx/activity/compose/ManagedActivityResultLauncher;Lapp/novalink/mobile/vpn/VpnController;Landroidx/compose/runtime/State;)V", 0);
        this.context = context;
        this.launcher = managedActivityResultLauncher;
        this.controller = vpnController;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // The phase is read from the state when tapped, not when built, so the latest phase
        // decides.
        int ordinal = ((UiState) this.state.getValue()).phase.ordinal();
        TunnelController vpnController = this.controller;
        // Any ordinal other than 0 and 2, such as 1, does nothing.
        if (ordinal != 0) {
            if (ordinal == 2) {
                vpnController.stop();
            }
        } else {
            // the system asks for VPN consent first when prepare returns an intent
            Intent intent = VpnService.prepare(this.context);
            if (intent != null) {
                this.launcher.launch(intent);
            } else {
                // A null from prepare means consent is already granted, so monitoring starts
                // directly; after a launched consent screen, the result goes to the launcher's
                // callback instead.
                vpnController.startMonitor();
            }
        }
        return Unit.INSTANCE;
    }
}
