/*
 * Saved suspension state for ConnectionViewModel.fetchQuota; on resume, l stores the result and
 * calls fetchQuota again with this same object.
 */
package app.ui2;

public final class RoutingContinuation extends a2.c_2 {
    public ConnectionViewModel L$0;
    public Object result;
    public int label;
    public final ConnectionViewModel this$0;

    public RoutingContinuation(ConnectionViewModel connectionViewModel, Y1.d_2 continuation) {
        super(continuation);
        this.this$0 = connectionViewModel;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // ORs in the sign bit, so label carries a resume flag alongside its stored state number.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchQuota(null, false, this);
    }
}
