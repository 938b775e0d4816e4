/*
 * Redeems a promo code inside a coroutine. The code is trimmed and sent with the controller's
 * persistent device id. On success, the returned token, plan and expiry are stored through
 * storeEntitlement, and then the callback receives true and the plan. Exceptions from redeeming or
 * storing do not leave the coroutine; they become a false callback carrying a reason string.
 * create copies the captured code, controller and callback into a fresh instance, and invoke runs
 * that instance at once.
 */
package app.license2;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import app.license.ActivateResult;
import app.license.LicenseClient;
import app.license.NetworkException;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Redeems a promo code, persists the entitlement, then reports the outcome through callback.
 */
public final class RedeemCodeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives (true, plan) on success or (false, reason) on failure. When the task is launched on
     * the controller's scope, which uses Dispatchers.IO, this call happens off the main thread.
     */
    public final Function2 $callback;
    public final String $code;
    public final TunnelController $viewModel;

    public RedeemCodeTask(String code, TunnelController tunnelController, Function2 callback, Continuation continuation) {
        super(2, continuation);
        this.$code = code;
        this.$viewModel = tunnelController;
        this.$callback = callback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // NetworkException reports its reason to callback. Any other Exception reports UNEXPECTED.
        try {
            // Surrounding whitespace is trimmed before sending, so a pasted code with a trailing
            // space or newline is sent without it.
            ActivateResult activateResult = LicenseClient.INSTANCE.redeem(StringsKt.trim((CharSequence) this.$code).toString(), this.$viewModel.getDeviceId());
            // The entitlement is stored before the callback runs, so when success is reported the
            // token is already persisted and the UI state already shows it.
            this.$viewModel.storeEntitlement(activateResult.token, activateResult.plan, activateResult.expiresAt);
            this.$callback.invoke(true, activateResult.plan);
        } catch (NetworkException e) {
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
        return new RedeemCodeTask(this.$code, tunnelController, function2, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a new instance for this launch and runs its body once. The body never suspends,
        // so it completes within this call.
        RedeemCodeTask coroutine = (RedeemCodeTask) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
