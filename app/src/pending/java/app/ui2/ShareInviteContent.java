/*
 * On each call to g, emits one row whose children are a fixed-size element and a label call. Both
 * children are fed the a_2 value read from state, and the label also receives maxWidth and shape.
 * The body runs U, a node branch, four property updates, the two children and then p(true), in
 * that order.
 */
package app.ui2;

public final class ShareInviteContent implements h2.e_2 {
    public final float maxWidth;
    public final String label;
    public final D0.X_2 shape;
    public final J.g1_2 state;

    public ShareInviteContent(float f, String str, D0.X_2 textStyle, J.g1_2 animatedFloat) {
        this.maxWidth = f;
        this.label = str;
        this.shape = textStyle;
        this.state = animatedFloat;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        J.m_2 composer = (J.m_2) obj;
        J.q_2 skipper;
        // When the low two bits of the Integer equal 2 (for example 6) and x() returns true, only
        // L() runs and nothing else is emitted. Any other value, such as 3, takes the full path.
        if ((((Number) obj2).intValue() & 3) == 2 && (skipper = (J.q_2) composer).x()) {
            skipper.L();
        } else {
            V.l_2 companion = V.o_2.Companion;
            float f = 7;
            V.o_2 padding = androidx.compose.foundation.layout.b_2.g(companion, 11, f);
            V.c_2.Companion.getClass();
            V.f_2 alignment = V.b_2.l;
            s.i0_2 rowPolicy = s.h0_2.a(s.k_2.a, alignment, composer, 48);
            J.q_2 composerImpl = (J.q_2) composer;
            int compoundKey = composerImpl.P;
            J.v0_2 localMap = composerImpl.m();
            V.o_2 modifier = V.a.d(composer, padding);
            u0.k_2.Companion.getClass();
            u0.i_2 constructor = u0.j_2.b;
            composerImpl.U();
            // O chooses between l(constructor) and d0(). The compound key below is also written
            // whenever O is true.
            if (composerImpl.O) {
                composerImpl.l(constructor);
            } else {
                composerImpl.d0();
            }
            J.d_2.P(composer, u0.j_2.f, rowPolicy);
            J.d_2.P(composer, u0.j_2.e, localMap);
            u0.h_2 setCompoundKey = u0.j_2.g;
            // Otherwise the key is written only when i2.q_2.a(G(), compoundKey) returns false.
            if (composerImpl.O || !i2.q_2.a(composerImpl.G(), compoundKey)) {
                B.l_2.v(compoundKey, composerImpl, compoundKey, setCompoundKey);
            }
            J.d_2.P(composer, u0.j_2.d, modifier);
            s.o_2.a(androidx.compose.foundation.a.b(androidx.compose.foundation.layout.c_2.h(companion, f), ((graphics.canvas.A_2) this.state.getValue()).a_2, x.e_2.a), composer, 0);
            s.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(companion, f));
            // state is read again here instead of reusing the earlier value, so each child sees
            // the value current at its own read.
            long j4 = ((graphics.canvas.A_2) this.state.getValue()).a_2;
            O0.N_2.Companion.getClass();
            O0.w_2.Companion.getClass();
            G.A1_2.b(this.label, androidx.compose.foundation.layout.c_2.k(companion, this.maxWidth), j4, 0L, null, null, null, 0L, null, new O0.w_2(3), 0L, 2, false, 1, 0, null, this.shape, composer, 0, 3504, 50680);
            composerImpl.p(true);
        }
        return U1.F_2.a;
    }
}
