/*
 * A coroutine body written as a SuspendLambda. invoke makes a fresh instance through create and
 * runs invokeSuspend. The controller's active flag drives the loop, and a claim that applyClaim
 * accepts clears that flag and ends the job. label records the pending delay. On resume,
 * invokeSuspend runs from the top, and the loop continues with a new round.
 */
package app.license2;

import app.license.LicenseClient;
import app.license.NetworkException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * After the store page opens, asks the licence server every 5 seconds, while the controller is
 * active, whether a purchase is bound to this device; a found entitlement is stored and shown.
 */
public final class ActivationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TunnelController this$0;
    public int label;

    public ActivationJob(TunnelController tunnelController, Continuation continuation) {
        super(2, continuation);
        this.this$0 = tunnelController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        TunnelController controller = this.this$0;
        // The flag is read before every round; clearing it elsewhere stops the job at the end of
        // the current delay.
        while (controller.getActive()) {
            try {
                // applyClaim's true result means the claim was taken, and the job clears active so
                // no further round starts.
                if (controller.applyClaim(LicenseClient.INSTANCE.claim(controller.getDeviceId()))) {
                    controller.setActive(false);
                    return Unit.INSTANCE;
                }
            } catch (NetworkException e) {
                // Offline or refused: asked again on the next round.
            }
            // Set before delay so the suspension has a resume point; the code has no switch, so
            // resuming simply re-enters the loop.
            this.label = 1;
            // delay returns the suspend marker only when it really suspends. Returning it hands
            // the thread back, and cancellation later resumes with a failure that throwOnFailure
            // rethrows.
            if (DelayKt.delay(5000L, this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per start, so label and the loop never carry over between runs.
        return new ActivationJob(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ActivationJob) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
