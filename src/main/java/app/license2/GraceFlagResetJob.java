/*
 * A single claim attempt for the controller's device, run as a one-shot coroutine body with no
 * suspension points. applyClaim decides whether the reply changes anything, so its result is not
 * needed here. create gives each start a fresh instance.
 */
package app.license2;

import app.license.LicenseClient;
import app.license.NetworkException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The refresh job: asks the licence server once for an entitlement bound to this device and, when
 * one is found, stores and shows it. A network failure leaves everything as it was.
 */
public final class GraceFlagResetJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TunnelController this$0;

    public GraceFlagResetJob(TunnelController tunnelController, Continuation continuation) {
        super(2, continuation);
        this.this$0 = tunnelController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TunnelController controller = this.this$0;
        try {
            // Unlike ActivationJob there is no retry, and the boolean result is ignored.
            controller.applyClaim(LicenseClient.INSTANCE.claim(controller.getDeviceId()));
        } catch (NetworkException e) {
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GraceFlagResetJob(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((GraceFlagResetJob) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
