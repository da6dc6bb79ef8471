/*
 * Returns an initial value by kind: kind 0 wraps an empty string, and any other kind wraps
 * Boolean.FALSE, both through J.d_2.I with J.a0_2.P.
 */
package app.ui2;

public final class DefaultValueSupplier implements h2.a {
    public final int kind;

    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return J.d_2.I("", J.a0_2.P);
            default:
                return J.d_2.I(Boolean.FALSE, J.a0_2.P);
        }
    }
}
