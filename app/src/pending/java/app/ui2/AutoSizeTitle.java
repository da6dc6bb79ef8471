/*
 * Finds the largest font size at which a fixed title string measures no wider than the width read
 * from the receiver's constraints, then passes that string with a rescaled copy of titleStyle to
 * G.A1_2.b. The chosen size is stored in the composer and reused on later passes. It is recomputed
 * only when the string, the style, the width or the measurer reports a change, or when nothing is
 * stored yet.
 */
package app.ui2;

public final class AutoSizeTitle implements h2.f_2 {

    public final D0.X_2 titleStyle;
    public final P0.c_2 measurer;
    /**
     * Only used as the lower bound of the font-size search: the loop stops once fontSize is no
     * longer above P0.u_2.c(maxWidth). No width comparison uses it.
     */
    public final long maxWidth;
    public final D0.T_2 textMeasurer;

    public AutoSizeTitle(
            D0.X_2 titleStyle,
            P0.c_2 measurer,
            long maxWidth,
            D0.T_2 textMeasurer) {
        this.titleStyle = titleStyle;
        this.measurer = measurer;
        this.maxWidth = maxWidth;
        this.textMeasurer = textMeasurer;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        s.s_2 BoxWithConstraints = (s.s_2) obj;
        J.m_2 composer = (J.m_2) obj2;
        int intValue = ((Number) obj3).intValue();
        i2.q_2.e(BoxWithConstraints, "$this$BoxWithConstraints");
        // When bits 6 are clear, bit 4 or bit 2 is added depending on f(receiver), so the test
        // below sees the receiver's change state.
        if ((intValue & 6) == 0) {
            intValue |= (((J.q_2) composer).f(BoxWithConstraints) ? 4 : 2);
        }
        // With bits 19 equal to 18 and x() true, L() is called and nothing is measured or emitted
        // on this pass.
        if ((intValue & 19) == 18) {
            J.q_2 skipComposer = (J.q_2) composer;
            if (skipComposer.x()) {
                skipComposer.L();
                return U1.F_2.a;
            }
        }

        // This width, not maxWidth, is what each measured candidate is compared against.
        int availableWidth = P0.b_2.h(BoxWithConstraints.b);
        J.q_2 composerImpl = (J.q_2) composer;
        composerImpl.Q(1075372759);
        // The single | makes every change check run on each pass, rather than stopping at the
        // first one that reports true.
        boolean z = composerImpl.f("ChameleON") | composerImpl.f(this.titleStyle) | composerImpl.d(availableWidth) | composerImpl.f(this.measurer);
        Object cached = composerImpl.G();
        D0.I_2 spanStyle = this.titleStyle.a;

        if (z || cached == J.l_2.b) {
            // Steps the font size down by one until the measured title fits the available width.
            float fontSize;
            // Example with a base size of 24 and a floor of 12: sizes 24, 23 and so on are
            // measured, and the first that fits wins. If none fits, the loop exits at 12 without
            // measuring it. A base size at or below the floor is returned unmeasured, and a
            // fractional start such as 12.5 is measured once before 11.5 ends the loop.
            for (fontSize = P0.u_2.c(spanStyle.b); fontSize > P0.u_2.c(this.maxWidth); fontSize -= 1f) {
                D0.X_2 candidate = D0.X_2.a(this.titleStyle, 0L, TextUnits.pack(4294967296L, fontSize), null, null, 0L, 0L, null, null, 16777213);
                // The measured width is the upper 32 bits of the result's c field, truncated to
                // int.
                if ((int) (D0.T_2.a(this.textMeasurer, "ChameleON", candidate).c >> 32) <= availableWidth) {
                    break;
                }
            }
            // a0 stores the boxed size, so that G() returns it on the next pass and the search is
            // skipped.
            cached = Float.valueOf(fontSize);
            composerImpl.a0(cached);
        }

        float floatValue = ((Number) cached).floatValue();
        // p(false) closes the group opened by Q before the text is emitted, so the group covers
        // only the cached lookup.
        composerImpl.p(false);

        // The same ratio scales the second unit value taken from titleStyle.b.c. With a base of 24
        // and a chosen size of 18, the ratio is 0.75 and 20 becomes 15.
        float scale = floatValue / P0.u_2.c(spanStyle.b);
        D0.X_2 scaledStyle = D0.X_2.a(this.titleStyle, 0L, TextUnits.pack(4294967296L, floatValue), null, null, 0L, TextUnits.pack(4294967296L, P0.u_2.c(this.titleStyle.b.c) * scale), null, null, 16646141);
        O0.N_2.Companion.getClass();
        G.A1_2.b("ChameleON", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 1, false, 1, 0, null, scaledStyle, composerImpl, 0, 3504, 51198);

        return U1.F_2.a;
    }
}
