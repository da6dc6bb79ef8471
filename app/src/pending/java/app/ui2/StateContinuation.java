/*
 * Continuation for a suspending call in Coroutines. invokeSuspend stores the resumed result and
 * re-enters Coroutines.runWith, passing this object as its state.
 */
package app.ui2;

import continuation.ContinuationImpl;
import suspending.Coroutines;

public final class StateContinuation extends ContinuationImpl {
    public Coroutines target;
    public Object result;
    public int label;
    public final Coroutines this$0;

    public StateContinuation(Coroutines coroutines, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = coroutines;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The result must be stored before runWith is called, because this object is the state
        // that the call receives.
        this.result = $result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return Coroutines.runWith(this.this$0, this);
    }
}
