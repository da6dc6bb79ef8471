/*
 * Function object wrapping Kotlin's isNotEmpty for strings; EndpointRepository.computeState uses
 * it as the filter step. The super-constructor arguments only name the referenced function and do
 * not affect invoke.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class NotEmptyPredicate extends FunctionReferenceImpl implements Function1 {
   public static final NotEmptyPredicate IS_NOT_EMPTY = new NotEmptyPredicate(1, kotlin.text.StringsKt.class, "isNotEmpty", "isNotEmpty(Ljava/lang/CharSequence;)Z", 1);

   public NotEmptyPredicate(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object value) {
      // A null element throws NullPointerException here instead of counting as empty.
      Intrinsics.checkNotNullParameter((String)value, "p0");
      return Boolean.valueOf(((CharSequence)value).length() > 0);
   }
}
