/*
 * A continuation for MainViewModel.runTask: on resume it stores the result, sets the sign bit of
 * label and calls runTask again with itself.
 */
package app.ui2;

import coroutines.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
  public MainViewModel stateMachine;

  public Object result;

  public int label;

  public final MainViewModel owner;

  public SuspendContinuation(MainViewModel owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= -2147483648;
    return this.owner.runTask(this);
  }
}
