/*
 * Does the work of startTunnel on the controller's scope. It parses the configuration text as
 * UTF-8 and passes the resulting Config to the shared backend and tunnel. Unlike applyConfig, it
 * rethrows any failure, including a parse error or a BackendException, instead of turning it into
 * a result, so the job ends with that exception. create and invoke make a fresh instance per
 * launch and run its body, which never suspends.
 */
package app.license2;

import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.Config;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Brings the tunnel up with the given WireGuard configuration text (startTunnel).
 */
public final class TunnelUpJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TunnelController this$0;
    public final String $configText;

    public TunnelUpJob(TunnelController tunnelController, String configText, Continuation continuation) {
        super(2, continuation);
        this.this$0 = tunnelController;
        this.$configText = configText;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            Config config = Config.parse(new ByteArrayInputStream(this.$configText.getBytes(StandardCharsets.UTF_8)));
            this.this$0.backend.setState(this.this$0.tunnel, Tunnel.State.UP, config);
        } catch (Exception e) {
            // rethrow never returns. The throw statement is needed only so that Java sees this
            // branch end.
            throw rethrow(e);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TunnelUpJob(this.this$0, this.$configText, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TunnelUpJob) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    // passes checked exceptions through without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception, checked or not, is
        // thrown unchanged.
        throw (T) thrown;
    }
}
