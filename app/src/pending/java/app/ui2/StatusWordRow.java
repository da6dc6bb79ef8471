/*
 * Emits one row holding a fixed-size box, a spacer and a status word, with each level bracketed by
 * a U() … p(true) pair on the same ComposerImpl. The box holds one of two indicators, chosen by
 * isActive, and both get tintColor. statusWord.word is passed to h.a.h along with a weight
 * element, a spec from n.e_2.n(350, 6, null), the label "status word" and a lambda wrapping
 * WordText(color).
 */
package app.ui2;

import androidx.compose.foundation.layout.LayoutWeightElement;
import h2.Function2;
import i2.Intrinsics;
import J.Composer;
import J.ComposerImpl;
import U1.Unit;

/**
 * Строка статуса: индикатор (прогресс или иконка) и слово статуса с анимированной сменой.
 */
public final class StatusWordRow implements Function2 {
    /**
     * Only its word field is read, once per invoke.
     */
    public final StatusLine statusWord;
    public final boolean isActive;
    /**
     * Passed to both the indicator and WordText, so the two share one color.
     */
    public final long tintColor;

    public StatusWordRow(StatusLine statusLine, boolean isActive, long tintColor) {
        this.statusWord = statusLine;
        this.isActive = isActive;
        this.tintColor = tintColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        Unit unit = Unit.INSTANCE;
        // Skip path: if the low two bits of changed equal 2 and x() is true, only L() runs. Any
        // other case, including bits equal to 2 with x() false, emits the whole row.
        if ((((Number) changed).intValue() & 3) == 2) {
            ComposerImpl skippingComposer = (ComposerImpl) composer;
            if (skippingComposer.x()) {
                skippingComposer.L();
                return unit;
            }
        }
        V.o_2 rowModifier = androidx.compose.foundation.layout.b_2.g(V.o_2.Companion, 16, 10);
        V.c_2.Companion.getClass();
        V.f_2 verticalAlignment = V.b_2.l;
        s.i0_2 rowMeasurePolicy = s.h0_2.a(s.k_2.e, verticalAlignment, composer, 54);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Read before U(), so the later comparison uses the value from entry. The box repeats this
        // step for its own hash.
        int rowKeyHash = composerImpl.P;
        J.v0_2 rowLocalMap = composerImpl.m();
        V.o_2 rowMaterialized = V.a.d(composer, rowModifier);
        u0.k_2.Companion.getClass();
        u0.i_2 nodeFactory = u0.j_2.b;
        composerImpl.U();
        if (composerImpl.O) {
            composerImpl.l(nodeFactory);
        } else {
            composerImpl.d0();
        }
        // The setter handles are kept in locals because the box below writes the same properties
        // with them.
        u0.h_2 setMeasurePolicy = u0.j_2.f;
        J.d_2.P(composer, setMeasurePolicy, rowMeasurePolicy);
        u0.h_2 setLocalMap = u0.j_2.e;
        J.d_2.P(composer, setLocalMap, rowLocalMap);
        u0.h_2 setKeyHash = u0.j_2.g;
        if (composerImpl.O || !Intrinsics.areEqual(composerImpl.G(), rowKeyHash)) {
            B.l_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
        }
        u0.h_2 setModifier = u0.j_2.d;
        J.d_2.P(composer, setModifier, rowMaterialized);
        // The box nests inside the row. It is opened by the second U() and closed by p(true) after
        // the indicator, before the spacer and the word join the row.
        V.o_2 boxModifier = androidx.compose.foundation.layout.c_2.h(V.o_2.Companion, 18);
        s0.L_2 boxMeasurePolicy = s.o_2.e(V.b_2.f, false);
        int boxKeyHash = composerImpl.P;
        J.v0_2 boxLocalMap = composerImpl.m();
        V.o_2 boxMaterialized = V.a.d(composer, boxModifier);
        composerImpl.U();
        if (composerImpl.O) {
            composerImpl.l(nodeFactory);
        } else {
            composerImpl.d0();
        }
        J.d_2.P(composer, setMeasurePolicy, boxMeasurePolicy);
        J.d_2.P(composer, setLocalMap, boxLocalMap);
        if (composerImpl.O || !Intrinsics.areEqual(composerImpl.G(), boxKeyHash)) {
            B.l_2.v(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
        }
        J.d_2.P(composer, setModifier, boxMaterialized);
        boolean active = this.isActive;
        long color = this.tintColor;
        if (active) {
            // Each branch sits between Q with its own key and p(false), so the two indicator
            // choices are keyed separately when isActive changes between calls.
            composerImpl.Q(361434367);
            G.U0_2.a(androidx.compose.foundation.layout.c_2.h(V.o_2.Companion, 16), color, 2, 0L, 0, composer, 390, 24);
            composerImpl.p(false);
        } else {
            composerImpl.Q(361692845);
            // Inactive branch: the image from k2.a.T0() with a size-17 modifier, a null second
            // argument and tintColor.
            G.h0_2.a(k2.a.T0(), null, androidx.compose.foundation.layout.c_2.h(V.o_2.Companion, 17), color, composer, 432, 0);
            composerImpl.p(false);
        }
        // Closes only the box. The row stays open for the spacer and the word.
        composerImpl.p(true);
        s.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(V.o_2.Companion, 9));
        LineStatus lineStatus = this.statusWord.word;
        n.s0_2 animationSpec = n.e_2.n(350, 6, null);
        if (!(1.0F > 0.0)) {
            throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
        }
        // The LayoutWeightElement with weight 1 gives the word the width the row has left after
        // the box and the spacer.
        h.a.h(lineStatus, new LayoutWeightElement(W2.q_2.S(1.0F, Float.MAX_VALUE), false), animationSpec, "status word", R.g_2.c(362358497, new WordText(color), composer), composer, 28032);
        composerImpl.p(true);
        return unit;
    }
}
