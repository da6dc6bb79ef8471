/*
 * Singleton predicate whose h answers whether a string has at least one character.
 */
package com.obsatix.vpn.data;

public final class IsNotEmptyFunction extends i2.n_2 implements h2.c_2 {
    public static final IsNotEmptyFunction INSTANCE = new IsNotEmptyFunction(1, q2.n_2.class, "isNotEmpty", "isNotEmpty(Ljava/lang/CharSequence;)Z", 1);

    @Override
    public final Object h(Object obj) {
        String str = (String) obj;
        i2.q_2.e(str, "p0");
        // Returns a boxed Boolean: an empty string gives false and any other string gives true.
        return Boolean.valueOf(str.length() > 0);
    }

    public IsNotEmptyFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
