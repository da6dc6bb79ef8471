/*
 * Renders the body of a section card: a title and a description in a column, a toggle control
 * beside them in the same row, and a warning line below the row when the section is locked. The
 * three constructor values are the only inputs. The control shows isChecked as given, and onToggle
 * is passed through unchanged, so nothing here keeps a checked state of its own.
 */
package app.ui2;

import androidx.compose.foundation.layout.FillElement;

import app.theme.ThemeColors;
import app.vpn.ui.ComposeHelpers;

public final class ToggleSectionContent implements h2.f_2 {
    public final boolean isLocked;
    public final boolean isChecked;
    public final h2.c_2 onToggle;

    public ToggleSectionContent(boolean isLocked, boolean isChecked, h2.c_2 onToggle) {
        this.isLocked = isLocked;
        this.isChecked = isChecked;
        this.onToggle = onToggle;
    }

    /**
     * Called with the card scope, the composer and an int of flags. When the flags masked by 17
     * equal 16 and x() returns true, only L() runs. Otherwise the full layout is emitted. It
     * always returns U1.F_2.a.
     */
    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        s.w_2 cardScope = (s.w_2) obj;
        J.m_2 composer = (J.m_2) obj2;
        int intValue = ((Number) obj3).intValue();
        i2.q_2.e(cardScope, "$this$ChameleonSectionCard");
        if ((intValue & 17) == 16 && ((J.q_2) composer).x()) {
            ((J.q_2) composer).L();
        } else {
            V.l_2 modifier = V.o_2.Companion;
            FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
            modifier.g(fillMaxWidth);
            V.c_2.Companion.getClass();
            V.f_2 verticalAlignment = V.b_2.l;
            s.i0_2 rowPolicy = s.h0_2.a(s.k_2.a, verticalAlignment, composer, 48);
            J.q_2 composerImpl = (J.q_2) composer;
            // Emits the row node. The key, locals and modifier are captured before U(). The node
            // is created from nodeFactory when O is set, otherwise d0() is called. Then the
            // measure policy, locals, key (only when O is set or the stored key differs) and
            // modifier are written in that order. The column below repeats the same sequence.
            int rowKey = composerImpl.P;
            J.v0_2 rowLocals = composerImpl.m();
            V.o_2 rowModifier = V.a.d(composer, fillMaxWidth);
            u0.k_2.Companion.getClass();
            u0.i_2 nodeFactory = u0.j_2.b;
            composerImpl.U();
            if (composerImpl.O) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.d0();
            }
            u0.h_2 setMeasurePolicy = u0.j_2.f;
            J.d_2.P(composer, setMeasurePolicy, rowPolicy);
            u0.h_2 setLocals = u0.j_2.e;
            J.d_2.P(composer, setLocals, rowLocals);
            u0.h_2 setCompositeKey = u0.j_2.g;
            if (composerImpl.O || !i2.q_2.a(composerImpl.G(), Integer.valueOf(rowKey))) {
                B.l_2.v(rowKey, composerImpl, rowKey, setCompositeKey);
            }
            u0.h_2 setModifier = u0.j_2.d;
            J.d_2.P(composer, setModifier, rowModifier);
            V.o_2 weighted = s.j0_2.a(modifier);
            s.v_2 columnPolicy = s.t_2.a(s.k_2.c, V.b_2.m, composer, 0);
            int columnKey = composerImpl.P;
            J.v0_2 columnLocals = composerImpl.m();
            V.o_2 columnModifier = V.a.d(composer, weighted);
            composerImpl.U();
            if (composerImpl.O) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.d0();
            }
            J.d_2.P(composer, setMeasurePolicy, columnPolicy);
            J.d_2.P(composer, setLocals, columnLocals);
            if (composerImpl.O || !i2.q_2.a(composerImpl.G(), Integer.valueOf(columnKey))) {
                B.l_2.v(columnKey, composerImpl, columnKey, setCompositeKey);
            }
            J.d_2.P(composer, setModifier, columnModifier);
            String title = ComposeHelpers.stringResource(2131361939, composer);
            I0.r_2.Companion.getClass();
            J.h1_2 colorSchemeLocal = G.K_2.a;
            // The title color comes from field q of the color scheme read through G.K_2.a,
            // together with the I0.r_2.O value. The description below uses secondaryColor and
            // typography field l, after a 4-unit spacer.
            G.A1_2.b(title, null, ((G.I_2) composerImpl.k(colorSchemeLocal)).q, 0L, null, I0.r_2.O, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034);
            s.c_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, 4));
            String description = ComposeHelpers.stringResource(2131361937, composer);
            long secondaryColor = ThemeColors.textSecondary;
            J.h1_2 typographyLocal = G.J1_2.a;
            G.A1_2.b(description, null, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((G.I1_2) composerImpl.k(typographyLocal)).l, composer, 384, 0, 65530);
            // Closes the column, so the 12-unit spacer and the toggle sit next to it inside the
            // row.
            composerImpl.p(true);
            s.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(modifier, 12));
            boolean locked = this.isLocked;
            // The fifth argument is the negation of isLocked. A locked section therefore passes
            // false there while still showing isChecked.
            androidx.compose.material3.a.a(this.isChecked, this.onToggle, null, null, !locked, null, null, composer, 0, 108);
            // Closes the row, so the warning that follows appears below it rather than next to the
            // toggle.
            composerImpl.p(true);
            // Only a locked section adds the 10-unit spacer and the warning-colored text. An
            // unlocked one emits nothing more after the row.
            if (locked) {
                s.c_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, 10));
                G.A1_2.b(ComposeHelpers.stringResource(2131361938, composer), null, ThemeColors.warning, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((G.I1_2) composerImpl.k(typographyLocal)).l, composer, 384, 0, 65530);
            }
        }
        return U1.F_2.a;
    }
}
