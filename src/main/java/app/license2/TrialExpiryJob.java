/*
 * Runs as the controller's trialJob and ticks about once a second. Each tick recomputes the
 * remaining time from the saved start instead of decrementing a counter, so time spent suspended,
 * or before a restarted job, is still counted. A tick first checks for a stored ent_token, then
 * for expiry, and otherwise publishes the remaining milliseconds to the controller's state flow.
 * Every state change uses a compare-and-set loop so that concurrent writers are not overwritten.
 * On expiry it updates the state before calling controller.stop, so the cancel of trialJob inside
 * stop reaches a job that is already returning.
 */
package app.license2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Counts the 5-minute trial down once a second from its saved start. An entitlement ends the
 * countdown; at zero without one the tunnel stops and TRIAL_EXPIRED shows.
 */
public final class TrialExpiryJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $start;
    public final TunnelController this$0;
    public int label;

    public TrialExpiryJob(long start, TunnelController tunnelController, Continuation continuation) {
        super(2, continuation);
        this.$start = start;
        this.this$0 = tunnelController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Every resume re-enters the loop at its top, so the label only marks a started job.
        ResultKt.throwOnFailure(obj);
        TunnelController controller = this.this$0;
        MutableStateFlow stateFlow = controller.state;
        Object current;
        while (true) {
            if (controller.settings.getSecret("ent_token") != null) {
                // Mask 12287 replaces only trialActive.
                do {
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current, UiState.copy$default((UiState) current, null, 0, null, null, null, false, null, false, null, null, null, null, false, 0L, 12287)));
                return Unit.INSTANCE;
            }
            // Example: a start 120000 ms ago gives 300000 - 120000 = 180000 ms left. A start later
            // than the current clock gives more than 300000.
            long remaining = 300000L - (System.currentTimeMillis() - this.$start);
            // Zero counts as expired, so the state never shows an active trial with 0 ms
            // remaining.
            if (remaining <= 0) {
                // Mask 4079 replaces errorCode, trialActive and trialRemainingMs.
                do {
                    current = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(current, UiState.copy$default((UiState) current, null, 0, null, null, "TRIAL_EXPIRED", false, null, false, null, null, null, null, false, 0L, 4079)));
                controller.stop();
                return Unit.INSTANCE;
            }
            // Mask 4095 replaces trialActive and trialRemainingMs.
            do {
                current = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(current, UiState.copy$default((UiState) current, null, 0, null, null, null, false, null, false, null, null, null, null, true, remaining, 4095)));
            // delay is cancellable, so cancelling trialJob ends the loop here, between ticks.
            this.label = 1;
            if (DelayKt.delay(1000L, this) == suspended) {
                return suspended;
            }
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrialExpiryJob(this.$start, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TrialExpiryJob) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
