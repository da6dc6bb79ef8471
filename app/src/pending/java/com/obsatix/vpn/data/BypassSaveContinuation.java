/*
 * Resume object whose l stores the incoming result in result and marks label before calling back
 * in.
 */
package com.obsatix.vpn.data;

import com.obsatix.vpn.data.model.BypassList;

public final class BypassSaveContinuation extends a2.c_2 {
   public BypassListRepository savedRepository;
   public BypassList savedList;
   public Object result;
   public int label;
   public final BypassListRepository source;

   public BypassSaveContinuation(BypassListRepository source, a2.c_2 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object l(Object result) {
      this.result = result;
      // Sets the sign bit while keeping label's low bits; the call goes to refreshFromServer, not
      // to a save method, with this object.
      this.label |= Integer.MIN_VALUE;
      return this.source.refreshFromServer(this);
   }
}
