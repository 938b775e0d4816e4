/*
 * Continuation that resumes TunnelController.connect. invokeSuspend stores the incoming result,
 * sets the sign bit of label while keeping its lower bits, and calls connect again with this same
 * continuation as its state holder.
 */
package app.license2;

import org.json.JSONException;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public TunnelController controller;
    public Object result;
    public int label;
    public final TunnelController this$0;

    public ResultContinuation(TunnelController connect, Continuation continuation) {
        super(continuation);
        this.this$0 = connect;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return TunnelController.connect(this.this$0, this);
    }
}
