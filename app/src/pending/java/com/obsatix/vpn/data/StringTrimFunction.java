/*
 * Singleton function object whose h maps a String to the string form of q2.n_2.L0 applied to it.
 */
package com.obsatix.vpn.data;

public final class StringTrimFunction extends i2.n_2 implements h2.c_2 {
    public static final StringTrimFunction INSTANCE = new StringTrimFunction(1, q2.n_2.class, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1);

    @Override
    public final Object h(Object obj) {
        // Casts without checking, so a non-String argument throws ClassCastException.
        String str = (String) obj;
        i2.q_2.e(str, "p0");
        return q2.n_2.L0(str).toString();
    }

    public StringTrimFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
