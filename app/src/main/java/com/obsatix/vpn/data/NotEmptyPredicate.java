package com.obsatix.vpn.data;

import h2.Function1;
import i2.FunctionReferenceImpl;
import i2.Intrinsics;

public final class NotEmptyPredicate extends FunctionReferenceImpl implements Function1 {
   public static final NotEmptyPredicate IS_NOT_EMPTY = new NotEmptyPredicate(1, q2.n_2.class, "isNotEmpty", "isNotEmpty(Ljava/lang/CharSequence;)Z", 1);

   public NotEmptyPredicate(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object value) {
      Intrinsics.e((String)value, "p0");
      // A whitespace-only string such as " " counts as not empty, so names must be trimmed before
      // this filter.
      return Boolean.valueOf((boolean)(((CharSequence)value).length() > 0));
   }
}
