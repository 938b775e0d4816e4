/*
 * A coroutine body whose single suspension point is controller.connect, with label selecting the
 * first run (0) or the resume after connect (1). All UI changes go through compare-and-set loops
 * on the controller's StateFlow. In copy$default's mask, a clear bit takes the argument passed,
 * and a set bit keeps the current field. The try wraps the switch, so a ProbeException caught on
 * either run takes the tunnel down and shows the error.
 */
package app.license2;

import app.license.BlockDetector;
import app.license.Reachability;
import app.storage.Settings;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The monitor: checks the entitlement (starting the trial when there is no token), connects, shows
 * the connection, then probes the two services through it. A ProbeException or an entitlement error
 * becomes errorCode, with the tunnel down and the phase IDLE.
 */
public final class LicenseCheckLoop extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TunnelController this$0;
    public int label;

    public LicenseCheckLoop(TunnelController tunnelController, Continuation continuation) {
        super(2, continuation);
        this.this$0 = tunnelController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Compared with connect's result to tell a real suspension from an immediate return.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        TunnelController controller = this.this$0;
        MutableStateFlow stateFlow = controller.state;
        Object current;
        Object result;
        try {
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(obj);
                    // Mask 13280 replaces phase, stage, candidates, connected, errorCode and both probes.
                    do {
                        current = stateFlow.getValue();
                    } while (!stateFlow.compareAndSet(current, UiState.copy$default((UiState) current, Phase.BUSY, 1, java.util.Collections.emptyList(), null, null, false, null, false, null, null, null, null, false, 0L, 13280)));
                    // A non-null result is an error code; thrown as ProbeException, it reaches
                    // errorCode through the catch below.
                    String error = controller.checkEntitlement();
                    if (error != null) {
                        throw new ProbeException(error);
                    }
                    // With no stored entitlement token, the trial is started before connecting.
                    if (controller.settings.getSecret("ent_token") == null) {
                        controller.startTrial();
                    }
                    // Set before calling connect, so a later resume lands in case 1.
                    this.label = 1;
                    // connect may finish without suspending; its result then falls through to the
                    // code after the switch, as on a resume.
                    result = controller.connect(this);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    // obj is connect's outcome; a failure is rethrown here, and a ProbeException
                    // among them is caught below.
                    ResultKt.throwOnFailure(obj);
                    result = obj;
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            // Mask 16374 replaces the phase and the connection.
            do {
                current = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(current, UiState.copy$default((UiState) current, Phase.ON, 0, null, (Connected) result, null, false, null, false, null, null, null, null, false, 0L, 16374)));
            BlockDetector detector = BlockDetector.INSTANCE;
            // Each probe's result is shown as soon as it is known, before the next probe starts.
            Reachability openai = detector.probe(8000, Settings.address("https://chatgpt.com/"), detector.getBlockMarkers(), true);
            // Mask 15359 replaces only openaiProbe.
            do {
                current = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(current, UiState.copy$default((UiState) current, null, 0, null, null, null, false, null, false, null, null, openai, null, false, 0L, 15359)));
            Reachability tiktok = detector.probe(8000, Settings.address("https://www.tiktok.com/"), detector.getRegionMarkers(), true);
            // Mask 14335 replaces only tiktokProbe.
            do {
                current = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(current, UiState.copy$default((UiState) current, null, 0, null, null, null, false, null, false, null, null, null, tiktok, false, 0L, 14335)));
        } catch (ProbeException e) {
            // Also reached before any connection exists, when the entitlement check failed; the
            // tunnel is taken down in both cases.
            controller.tunnelDown();
            // Mask 16366 replaces the phase and errorCode.
            do {
                current = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(current, UiState.copy$default((UiState) current, Phase.IDLE, 0, null, null, e.message, false, null, false, null, null, null, null, false, 0L, 16366)));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per start, so label begins at 0.
        return new LicenseCheckLoop(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LicenseCheckLoop) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
