/*
 * Emits a button's content in three steps. First comes one of two elements, chosen by
 * showProgress. Next comes a fixed item built with 8. Last is a label text resolved from one of
 * three string resources, chosen by showLink and then showField.
 */
package app.ui2;

import app.vpn.ui.ComposeHelpers;

public final class ButtonContentLambda implements h2.f_2 {
    public final boolean $showField;
    public final boolean $showLink;
    public final boolean $showProgress;

    public ButtonContentLambda(boolean showProgress, boolean showLink, boolean showField) {
        this.$showProgress = showProgress;
        this.$showLink = showLink;
        this.$showField = showField;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        s.j0_2 Button = (s.j0_2) obj;
        J.m_2 composer = (J.m_2) obj2;
        int i = ((Number) obj3).intValue();
        i2.q_2.e(Button, "$this$Button");
        J.q_2 composerImpl;
        // (i & 17) == 16 holds only when bit 4 is set and bit 0 is clear, for example i = 16 or
        // 18. In that case, if x() also returns true, only L() runs and no content is emitted.
        if ((i & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
            composerImpl.L();
        } else {
            // Each branch is bracketed by Q with its own key and a closing p(false).
            if (this.$showProgress) {
                J.q_2 progressComposer = (J.q_2) composer;
                progressComposer.Q(-1709614173);
                G.U0_2.a(androidx.compose.foundation.layout.c_2.h(V.o_2.Companion, 18),
                        ((G.I_2) progressComposer.k(G.K_2.a)).b, 2, 0L, 0, progressComposer, 390, 24);
                progressComposer.p(false);
            } else {
                J.q_2 iconComposer = (J.q_2) composer;
                iconComposer.Q(-1709403931);
                G.h0_2.a(V1.D.O(), null, null, 0L, iconComposer, 48, 12);
                iconComposer.p(false);
            }
            s.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(V.o_2.Companion, 8));
            // showLink takes priority over showField, and when both are false the third id is
            // used; showLink false with showField true picks 2131361821. showProgress never
            // affects the label.
            G.A1_2.b(ComposeHelpers.getStringRes(this.$showLink ? 2131361817 : this.$showField ? 2131361821 : 2131361809, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return U1.F_2.a;
    }
}
