/*
 * Zero-argument callable whose a() returns System.currentTimeMillis() boxed as a Long; the single
 * INSTANCE records System, the method name and its JVM descriptor.
 */
package com.obsatix.vpn.data;

public final class CurrentTimeMillisRef extends i2.n_2 implements h2.a {
   public static final CurrentTimeMillisRef INSTANCE = new CurrentTimeMillisRef(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

   @Override
   public final Object a() {
      return System.currentTimeMillis();
   }

   public CurrentTimeMillisRef(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
