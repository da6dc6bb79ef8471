/*
 * Holds two small content lambdas selected by kind. Kind 0 shows a list item through
 * ComposeHelpers.showSurfaceCard, with showIndicator and value as its action. Every other kind
 * fills a TextButton with an optional indicator followed by value as text. Both skip to L() when
 * the flag bits mask to 16 and x() returns true.
 */
package app.ui2;

import app.vpn.ui.ComposeHelpers;

public final class TextButtonLambda implements h2.f_2 {

    public final int kind;

    public final boolean showIndicator;
    public final Object value;

    /**
     * The argument order is kind, value, flag. value must be an h2.a for kind 0 and a String for
     * any other kind; otherwise the cast in f fails.
     */
    public TextButtonLambda(int i, Object obj, boolean z) {
        this.kind = i;
        this.showIndicator = z;
        this.value = obj;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                t.c_2 item = (t.c_2) obj;
                J.m_2 composer = (J.m_2) obj2;
                int intValue = ((Number) obj3).intValue();
                i2.q_2.e(item, "$this$item");
                if ((intValue & 17) != 16 || !((J.q_2) composer).x()) {
                    ComposeHelpers.showSurfaceCard(this.showIndicator, (h2.a) this.value, composer, 0);
                    break;
                }
                ((J.q_2) composer).L();
                return U1.F_2.a;
            default:
                s.j0_2 TextButton = (s.j0_2) obj;
                J.m_2 composer2 = (J.m_2) obj2;
                int intValue2 = ((Number) obj3).intValue();
                i2.q_2.e(TextButton, "$this$TextButton");
                if ((intValue2 & 17) != 16 || !((J.q_2) composer2).x()) {
                    J.q_2 composerImpl = (J.q_2) composer2;
                    // Q and p(false) bracket the optional indicator, so the group is opened and
                    // closed whether or not the indicator is drawn.
                    composerImpl.Q(-1634143526);
                    if (this.showIndicator) {
                        V.l_2 companion = V.o_2.Companion;
                        // With showIndicator set, an element sized 16 and a gap of 8 come before
                        // the label; otherwise only the label is emitted.
                        G.U0_2.a(androidx.compose.foundation.layout.c_2.h(companion, 16), 0L, 2, 0L, 0, composerImpl, 390, 26);
                        s.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.k(companion, 8));
                    }
                    composerImpl.p(false);
                    G.A1_2.b((String) this.value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070);
                    break;
                } else {
                    ((J.q_2) composer2).L();
                    return U1.F_2.a;
                }
        }
        return U1.F_2.a;
    }
}
