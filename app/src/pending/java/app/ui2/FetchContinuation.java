/*
 * Holds the suspended state of InviteViewModel.fetchInvites between resumptions; on resume it
 * keeps the result, sets the top bit of label and calls fetchInvites again with itself.
 */
package app.ui2;

import coroutine.context.Continuation;

// Continuation state of InviteViewModel.fetchInvites
public final class FetchContinuation extends continuations.ContinuationImpl {
    public final InviteViewModel owner;
    public int label;
    public Object result;
    public InviteViewModel repository;

    public FetchContinuation(InviteViewModel invitation, Continuation completion) {
        super(completion);
        this.owner = invitation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchInvites(null, this);
    }
}
