/*
 * Runs two state updates around controller.tunnelDown, without suspending. Each update is a
 * compare-and-set loop on the controller's StateFlow. The loop rereads and retries when another
 * writer changed the state in between, so no concurrent field change is lost. In copy$default's
 * mask, a set bit keeps the current field and a clear bit takes the argument passed.
 */
package app.license2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Takes the tunnel down: phase OFF while it goes down, then IDLE with the connection cleared.
 */
public final class DisconnectJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TunnelController this$0;

    public DisconnectJob(TunnelController tunnelController, Continuation continuation) {
        super(2, continuation);
        this.this$0 = tunnelController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutableStateFlow stateFlow = this.this$0.state;
        Object current;
        // Mask 16382 replaces only the phase.
        do {
            // 16382 is binary 11111111111110: only bit 0 is clear, so Phase.OFF is taken and the
            // other placeholder arguments are ignored.
            current = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(current, UiState.copy$default((UiState) current, Phase.OFF, 0, null, null, null, false, null, false, null, null, null, null, false, 0L, 16382)));
        // Called between the two updates, so OFF shows while the tunnel goes down; if it throws,
        // the phase stays OFF.
        this.this$0.tunnelDown();
        // Mask 16374 replaces the phase and the connection.
        do {
            current = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(current, UiState.copy$default((UiState) current, Phase.IDLE, 0, null, null, null, false, null, false, null, null, null, null, false, 0L, 16374)));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DisconnectJob(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DisconnectJob) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
