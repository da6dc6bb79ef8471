/*
 * Continuation for MainViewModel.refreshEntitlement that holds the resume value, a state field and
 * the label. On resume it stores the result and calls refreshEntitlement again with false and
 * itself.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWithState extends ContinuationImpl {
    public Object result;
    public t2.f0_2 state;
    public int label;
    public final MainViewModel viewModel;

    public ContinuationWithState(MainViewModel mainViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return MainViewModel.refreshEntitlement(this.viewModel, false, this);
    }
}
