/*
 * Resume object for BypassListRepository.fetchBypassList.
 */
package com.obsatix.vpn.data;

import com.obsatix.vpn.data.model.BypassList;

public final class BypassFetchContinuation extends a2.c_2 {
   public BypassListRepository savedRepository;
   public BypassList savedList;
   public Object result;
   public int label;
   public final BypassListRepository source;

   public BypassFetchContinuation(BypassListRepository source, a2.c_2 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object l(Object result) {
      this.result = result;
      // Sets the sign bit while keeping label's low bits, then passes this same object back to
      // fetchBypassList.
      this.label |= Integer.MIN_VALUE;
      return this.source.fetchBypassList(this);
   }
}
