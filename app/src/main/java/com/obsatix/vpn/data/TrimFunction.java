/*
 * Function object wrapping Kotlin's trim for strings; EndpointRepository.computeState uses it as
 * the mapping step before filtering out empty names.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class TrimFunction extends FunctionReferenceImpl implements Function1 {
   public static final TrimFunction TRIM = new TrimFunction(1, kotlin.text.StringsKt.class, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1);

   public TrimFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object value) {
      String text = (String) value;
      // A null element throws NullPointerException instead of mapping to null.
      Intrinsics.checkNotNullParameter(text, "p0");
      // For example, "  com.app " becomes "com.app", and a string of only whitespace becomes "",
      // which the later filter removes.
      return kotlin.text.StringsKt.trim((CharSequence) text).toString();
   }
}
