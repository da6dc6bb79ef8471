/*
 * Stores the suspended state of ActiveRequestWaiter.waitWhileActive in a resume label, the last
 * result and two long fields. Each resumption goes back into that method.
 */
package com.obsatix.vpn.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStepContinuation extends ContinuationImpl {
    public ActiveRequestWaiter machine;
    public long timeoutMillis;
    public int label;
    public Object result;
    public final ActiveRequestWaiter waiter;
    public long elapsedMillis;

    public SuspendStepContinuation(ActiveRequestWaiter machine, ContinuationImpl next) {
        super(next);
        this.waiter = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumption of the suspended call
        label |= Integer.MIN_VALUE;

        // Passes 0L and this continuation back into waitWhileActive, which receives the saved
        // state through this object.
        return this.waiter.waitWhileActive(0L, this);
    }
}
