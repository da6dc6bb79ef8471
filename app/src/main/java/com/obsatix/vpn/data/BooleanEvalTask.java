/*
 * Runs a String-to-Boolean check, meant for a worker thread, and stores the outcome in one slot of
 * a shared boolean array, so several tasks can each fill their own index of the same array without
 * touching each other's slots.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.functions.Function1;
import kotlin.Result.Failure;
import kotlin.ResultKt;

public final class BooleanEvalTask implements Runnable {
   public final boolean[] flags;
   public final int index;
   public final Function1 check;
   public final String input;

   public BooleanEvalTask(boolean[] flags, int index, Function1 check, String input) {
      this.flags = flags;
      this.index = index;
      this.check = check;
      this.input = input;
   }

   @Override
   public final void run() {
      Function1 check = this.check;
      String input = this.input;
      Object result;
      try {
         result = (Boolean) check.invoke(input);
         // getClass throws NullPointerException when the check returned null, and the catch below
         // turns that into a failure value.
         result.getClass();
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }
      // A failed or null check counts as false.
      Boolean fallback = Boolean.FALSE;
      boolean value = (Boolean) (result instanceof Failure ? fallback : result);
      // Writes only flags[index]; an index outside the array throws ArrayIndexOutOfBoundsException
      // from run.
      this.flags[this.index] = value;
   }
}
