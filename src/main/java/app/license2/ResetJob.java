/*
 * Wraps settings.clearDevice as a coroutine body that never suspends, so it finishes within one
 * invokeSuspend call. create makes a fresh instance bound to the same controller for each launch,
 * and invoke runs that instance straight away with Unit as its starting result.
 */
package app.license2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Forgets the registered device, so the next connect registers a new one.
 */
public final class ResetJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TunnelController $viewModel;

    public ResetJob(TunnelController tunnelController, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = tunnelController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.$viewModel.settings.clearDevice();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetJob(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ResetJob) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
