/*
 * Supplies the current wall-clock time in milliseconds through the shared CLOCK instance, whose
 * a() calls System.currentTimeMillis().
 */
package com.obsatix.vpn.data;

public final class CurrentTimeSource extends i2.n_2 implements h2.a {
    public static final CurrentTimeSource CLOCK = new CurrentTimeSource(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    @Override
    public final Object a() {
        // The long result is boxed, because a() returns Object.
        return System.currentTimeMillis();
    }

    public CurrentTimeSource(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
