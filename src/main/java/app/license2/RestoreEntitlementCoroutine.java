/*
 * Rebuilds the key and entitlement part of UiState from stored settings: whether a license and an
 * entitlement token exist, the masked license, the stored plan and the parsed expiry. It reads the
 * same setting names that ActivateKeyCoroutine writes. invoke creates a fresh instance via create
 * and runs the body directly, and nothing in the body suspends.
 */
package app.license2;

import app.storage.Settings;

import format.KeyMask;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.SharedPreferences;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class RestoreEntitlementCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TunnelController $viewModel;

    public RestoreEntitlementCoroutine(TunnelController tunnelController, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = tunnelController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TunnelController viewModel = this.$viewModel;
        // license and entToken are read once. Only whether they are present reaches UiState, and
        // license also feeds KeyMask.mask.
        String license = viewModel.settings.getString("user_license");
        Settings settings = viewModel.settings;
        String entToken = settings.getString("ent_token");
        MutableStateFlow stateFlow;
        Object current;
        String masked;
        String entPlan;
        String entExpires;
        do {
            stateFlow = viewModel.state;
            current = stateFlow.getValue();
            masked = KeyMask.mask(license);
            // ent_plan and ent_expires are read straight from the underlying SharedPreferences on
            // every retry. A missing plan becomes "" because UiState rejects a null
            // entitlementPlan.
            entPlan = ((SharedPreferences) settings.prefs).getString("ent_plan", null);
            if (entPlan == null) {
                entPlan = "";
            }
            entExpires = ((SharedPreferences) settings.prefs).getString("ent_expires", null);
        } while (!stateFlow.compareAndSet(current, UiState.copy$default((UiState) current, null, 0, null, null, null, license != null, masked, entToken != null, entPlan, entExpires != null ? StringsKt.toDoubleOrNull(entExpires) : null, null, null, false, 0L, 15391)));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TunnelController tunnelController = this.$viewModel;
        return new RestoreEntitlementCoroutine(tunnelController, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        RestoreEntitlementCoroutine coroutine = (RestoreEntitlementCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
