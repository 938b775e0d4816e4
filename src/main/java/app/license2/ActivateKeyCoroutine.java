/*
 * Runs one license activation. The key is normalized and sent to LicenseClient.activate along with
 * the controller's device id. The returned token, plan and expiry are saved in settings, and the
 * state flow is updated to show the entitlement. The callback then receives true with the plan, or
 * false with a reason code. invoke builds a fresh instance through create and runs its body at
 * once, and nothing in the body suspends.
 */
package app.license2;

import app.storage.Settings;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.license.ActivateResult;
import app.license.LicenseClient;
import app.license.NetworkException;

import kotlin.ResultKt;

import java.util.Locale;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ActivateKeyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2 $callback;
    public final String $key;
    public final TunnelController $viewModel;

    public ActivateKeyCoroutine(String key, TunnelController tunnelController, Function2 callback, Continuation continuation) {
        super(2, continuation);
        this.$key = key;
        this.$viewModel = tunnelController;
        this.$callback = callback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object current;
        ResultKt.throwOnFailure(obj);
        try {
            // Trimming and upper-casing with Locale.ROOT turn " ab12 " into "AB12" whatever the
            // device language.
            ActivateResult activateResult = LicenseClient.INSTANCE.activate(StringsKt.trim((CharSequence) this.$key).toString().toUpperCase(Locale.ROOT), this.$viewModel.getDeviceId());
            String plan = activateResult.plan;
            this.$viewModel.settings.putSecret("ent_token", activateResult.token);
            this.$viewModel.settings.putString("ent_plan", activateResult.plan);
            Settings settingsStore = this.$viewModel.settings;
            Double expiresAt = activateResult.expiresAt;
            // A null expiresAt is stored as null; otherwise its Double.toString form is saved.
            settingsStore.putString("ent_expires", expiresAt != null ? expiresAt.toString() : null);
            this.$viewModel.settings.putLong("ent_last_verified", System.currentTimeMillis());
            MutableStateFlow stateFlow = this.$viewModel.state;
            // If another writer changes the state between getValue and compareAndSet, the copy is
            // rebuilt from the newer value so that change is kept. Mask 15487 keeps every field
            // except bits 128, 256 and 512, so only hasEntitlement, entitlementPlan and
            // entitlementExpiresAt take new values.
            do {
                current = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(current, UiState.copy$default((UiState) current, null, 0, null, null, null, false, null, true, activateResult.plan, activateResult.expiresAt, null, null, false, 0L, 15487)));
            this.$callback.invoke(true, plan);
        } catch (NetworkException e) {
            // The exception's reason is passed through as the code; any other Exception becomes
            // "UNEXPECTED".
            this.$callback.invoke(false, e.reason);
        } catch (Exception e2) {
            this.$callback.invoke(false, "UNEXPECTED");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TunnelController tunnelController = this.$viewModel;
        Function2 function2 = this.$callback;
        return new ActivateKeyCoroutine(this.$key, tunnelController, function2, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ActivateKeyCoroutine coroutine = (ActivateKeyCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
