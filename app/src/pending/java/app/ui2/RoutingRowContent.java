/*
 * Compose content for a routing row, drawn in one of two layouts chosen by kind, which the
 * constructor overload fixes. Both branches start with the same skip check. Each then builds
 * nested layout nodes through one repeated sequence: read the key hash P, the context from m() and
 * a materialized modifier, then create or reuse the node and set its properties. Title and
 * subtitle both go through G.A1_2.b, and the subtitle is colored ThemeColors.Success in both
 * layouts.
 */
package app.ui2;

import app.theme.ThemeColors;
import app.vpn.ui.ComposeHelpers;
import java.util.ArrayList;

public final class RoutingRowContent implements h2.e_2 {
    /**
     * Only 0 or 1, set by the chosen constructor; g sends any value other than 0 down the kind 1
     * branch.
     */
    public final int kind;
    /**
     * Packed color. Kind 0 uses it for the icon and, combined with 0.14F through A_2.b, for the
     * badge background; kind 1 uses it only for the icon.
     */
    public final long tint;
    public final i0.g_2 icon;
    public final String title;
    public final String subtitle;

    /**
     * The tint-first overload selects kind 0. The two overloads differ only in argument order, so
     * swapping a caller's first two arguments switches the layout.
     */
    public RoutingRowContent(long tint, i0.g_2 icon, String title, String subtitle) {
        this.kind = 0;
        this.tint = tint;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * The icon-first overload selects kind 1, the column layout.
     */
    public RoutingRowContent(i0.g_2 icon, long tint, String title, String subtitle) {
        this.kind = 1;
        this.icon = icon;
        this.tint = tint;
        this.title = title;
        this.subtitle = subtitle;
    }

    // kind 0: row with a tinted icon badge, title/subtitle column and chevron; kind 1: column with icon and texts.
    @Override
    public final Object g(Object obj, Object obj2) {
        U1.F_2 unit = U1.F_2.a;
        V.e_2 start = V.b_2.m;
        switch (this.kind) {
            case 0: {
                J.m_2 composer = (J.m_2) obj;
                // The low two bits equal 2 only when bit 1 is set and bit 0 is clear. For example,
                // flags 6 give 2 and the row is skipped if x() is true, while flags 7 give 3 and
                // never skip.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    J.q_2 composerImpl = (J.q_2) composer;
                    if (composerImpl.x()) {
                        composerImpl.L();
                        return unit;
                    }
                }
                V.l_2 companion = V.o_2.Companion;
                // The outer row's modifier is built with 15 and materialized below, before the
                // node's properties are set.
                V.o_2 f = androidx.compose.foundation.layout.b_2.f(companion, 15);
                V.c_2.Companion.getClass();
                V.f_2 centerVertically = V.b_2.l;
                s.i0_2 rowMeasurePolicyRow = s.h0_2.a(s.k_2.a, centerVertically, composer, 48);
                J.q_2 composerImpl2 = (J.q_2) composer;
                // The key hash is read before the node is opened, so it can be compared with G()
                // afterwards.
                int keyHash = composerImpl2.P;
                J.v0_2 compositionContextCurrentCompositionContext = composerImpl2.m();
                V.o_2 modifierMaterialize = V.a.d(composer, f);
                u0.k_2.Companion.getClass();
                u0.i_2 composeUiNodeFactory = u0.j_2.b;
                composerImpl2.U();
                // When O is set, the factory is passed to l; otherwise d0 is called. The property
                // sets that follow run in both cases.
                if (composerImpl2.O) {
                    composerImpl2.l(composeUiNodeFactory);
                } else {
                    composerImpl2.d0();
                }
                J.d_2.P(composer, u0.j_2.f, rowMeasurePolicyRow);
                J.d_2.P(composer, u0.j_2.e, compositionContextCurrentCompositionContext);
                u0.h_2 composeUiNodeSetter = u0.j_2.g;
                // The key hash is written through B.l_2.v only when O is set or G() differs from
                // keyHash, so an unchanged node skips the write.
                if (composerImpl2.O || !i2.q_2.a(composerImpl2.G(), Integer.valueOf(keyHash))) {
                    B.l_2.v(keyHash, composerImpl2, keyHash, composeUiNodeSetter);
                }
                J.d_2.P(composer, u0.j_2.d, modifierMaterialize);
                // The badge box is sized with 44, and its background comes from the tint scaled by
                // 0.14F, with corner value 14 from x.e_2.a.
                V.o_2 modifierH = androidx.compose.foundation.layout.c_2.h(companion, 44);
                long tintColor = this.tint;
                V.o_2 modifierB = androidx.compose.foundation.a.b(modifierH, graphics.canvas.A_2.b(tintColor, 0.14F), x.e_2.a(14));
                // The box repeats the row's node sequence and reuses the same factory and setter.
                s0.L_2 boxMeasurePolicy = s.o_2.e(V.b_2.f, false);
                int keyHash2 = composerImpl2.P;
                J.v0_2 compositionContext2 = composerImpl2.m();
                V.o_2 modifierMaterialize2 = V.a.d(composer, modifierB);
                composerImpl2.U();
                if (composerImpl2.O) {
                    composerImpl2.l(composeUiNodeFactory);
                } else {
                    composerImpl2.d0();
                }
                J.d_2.P(composer, u0.j_2.f, boxMeasurePolicy);
                J.d_2.P(composer, u0.j_2.e, compositionContext2);
                if (composerImpl2.O || !i2.q_2.a(composerImpl2.G(), Integer.valueOf(keyHash2))) {
                    B.l_2.v(keyHash2, composerImpl2, keyHash2, composeUiNodeSetter);
                }
                J.d_2.P(composer, u0.j_2.d, modifierMaterialize2);
                // The icon gets the full tint, while the box behind it uses the 0.14F variant.
                G.h0_2.a(this.icon, null, null, tintColor, composer, 48, 4);
                // Closes the badge box. This branch opens three nodes (row, box, column) and
                // closes each with p(true), the row last, just before returning.
                composerImpl2.p(true);
                // An item built with 13 separates the badge from the text column.
                s.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(companion, 13));
                // The column's modifier comes from s.j0_2.a on the row scope, placing it between
                // the badge and the chevron.
                V.o_2 modifierWeight = s.j0_2.a(companion);
                s.v_2 columnMeasurePolicy = s.t_2.a(s.k_2.c, start, composer, 0);
                int keyHash3 = composerImpl2.P;
                J.v0_2 compositionContext3 = composerImpl2.m();
                V.o_2 modifierMaterialize3 = V.a.d(composer, modifierWeight);
                composerImpl2.U();
                if (composerImpl2.O) {
                    composerImpl2.l(composeUiNodeFactory);
                } else {
                    composerImpl2.d0();
                }
                J.d_2.P(composer, u0.j_2.f, columnMeasurePolicy);
                J.d_2.P(composer, u0.j_2.e, compositionContext3);
                if (composerImpl2.O || !i2.q_2.a(composerImpl2.G(), Integer.valueOf(keyHash3))) {
                    B.l_2.v(keyHash3, composerImpl2, keyHash3, composeUiNodeSetter);
                }
                J.d_2.P(composer, u0.j_2.d, modifierMaterialize3);
                J.h1_2 localTypography = G.J1_2.a;
                // The title uses typography slot h with weight I0.r_2.P; the subtitle below uses
                // slot l.
                D0.X_2 textStyle = ((G.I1_2) composerImpl2.k(localTypography)).h;
                I0.r_2.Companion.getClass();
                I0.r_2 fontWeight = I0.r_2.P;
                G.A1_2.b(this.title, null, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 196608, 0, 65502);
                // The same color is reused for the chevron, so the subtitle and chevron always
                // match.
                long subtitleColor = ThemeColors.Success;
                D0.X_2 textStyle2 = ((G.I1_2) composerImpl2.k(localTypography)).l;
                G.A1_2.b(this.subtitle, null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 384, 0, 65530);
                composerImpl2.p(true);
                i0.g_2 chevronIcon = m0.f_2.c;
                if (chevronIcon == null) {
                    // Builds the filled chevron-right vector once and caches it.
                    i0.e_2 imageVectorBuilder = new i0.e_2("Filled.ChevronRight", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = i0.H_2.a;
                    graphics.canvas.A_2.Companion.getClass();
                    c0.u0_2 solidColorBrush = new c0.u0_2(graphics.canvas.A_2.b);
                    c0.w0.Companion.getClass();
                    c0.y0_2.Companion.getClass();
                    // The list starts with capacity 32; seven path entries are added, the last
                    // being i0.k_2.c.
                    ArrayList arrayList = new ArrayList<>(32);
                    arrayList.add(new i0.o_2(10.0F, 6.0F));
                    arrayList.add(new i0.n_2(8.59F, 7.41F));
                    arrayList.add(new i0.n_2(13.17F, 12.0F));
                    arrayList.add(new i0.v_2(-4.58F, 4.59F));
                    arrayList.add(new i0.n_2(10.0F, 18.0F));
                    arrayList.add(new i0.v_2(6.0F, -6.0F));
                    arrayList.add(i0.k_2.c);
                    i0.e_2.a(imageVectorBuilder, arrayList, solidColorBrush);
                    chevronIcon = imageVectorBuilder.b();
                    m0.f_2.c = chevronIcon;
                }
                // The chevron's description comes from string resource 2131361918.
                G.h0_2.a(chevronIcon, ComposeHelpers.getStringRes(2131361918, composer), null, subtitleColor, composer, 3072, 4);
                // Closes the outer row opened at the start of this branch.
                composerImpl2.p(true);
                return unit;
            }
            // Column layout: icon, gap, title and subtitle stacked top to bottom, with the same
            // skip check as kind 0.
            default: {
                J.m_2 composer2 = (J.m_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    J.q_2 composerImpl3 = (J.q_2) composer2;
                    if (composerImpl3.x()) {
                        composerImpl3.L();
                        return unit;
                    }
                }
                V.l_2 companion2 = V.o_2.Companion;
                // The outer column uses the same modifier value of 15 as the kind 0 row.
                V.o_2 f2 = androidx.compose.foundation.layout.b_2.f(companion2, 15);
                s.d_2 top = s.k_2.c;
                V.c_2.Companion.getClass();
                s.v_2 columnMeasurePolicy2 = s.t_2.a(top, start, composer2, 0);
                J.q_2 composerImpl4 = (J.q_2) composer2;
                int keyHash4 = composerImpl4.P;
                J.v0_2 compositionContext4 = composerImpl4.m();
                V.o_2 modifierMaterialize4 = V.a.d(composer2, f2);
                u0.k_2.Companion.getClass();
                u0.i_2 composeUiNodeFactory2 = u0.j_2.b;
                composerImpl4.U();
                if (composerImpl4.O) {
                    composerImpl4.l(composeUiNodeFactory2);
                } else {
                    composerImpl4.d0();
                }
                J.d_2.P(composer2, u0.j_2.f, columnMeasurePolicy2);
                J.d_2.P(composer2, u0.j_2.e, compositionContext4);
                u0.h_2 composeUiNodeSetter2 = u0.j_2.g;
                if (composerImpl4.O || !i2.q_2.a(composerImpl4.G(), Integer.valueOf(keyHash4))) {
                    B.l_2.v(keyHash4, composerImpl4, keyHash4, composeUiNodeSetter2);
                }
                J.d_2.P(composer2, u0.j_2.d, modifierMaterialize4);
                // The icon is sized with 19 and followed by an item built with 10 before the
                // title.
                V.o_2 modifierH2 = androidx.compose.foundation.layout.c_2.h(companion2, 19);
                G.h0_2.a(this.icon, null, modifierH2, this.tint, composer2, 432, 0);
                s.c_2.b(composer2, androidx.compose.foundation.layout.c_2.b(companion2, 10));
                // Instead of a typography slot, the title sets size 18 sp, weight I0.r_2.P and
                // family I0.g_2.c directly, and passes 1 where the subtitle passes 0.
                long fontSize = TextUnits.sp(18);
                I0.r_2.Companion.getClass();
                I0.r_2 fontWeight2 = I0.r_2.P;
                I0.g_2.Companion.getClass();
                I0.t_2 fontFamily = I0.g_2.c;
                G.A1_2.b(this.title, null, 0L, fontSize, null, fontWeight2, fontFamily, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer2, 199680, 3072, 122774);
                // The subtitle is styled exactly as in kind 0: Success color and typography slot
                // l.
                long subtitleColor2 = ThemeColors.Success;
                J.h1_2 localTypography2 = G.J1_2.a;
                D0.X_2 textStyle3 = ((G.I1_2) ((J.q_2) composer2).k(localTypography2)).l;
                G.A1_2.b(this.subtitle, null, subtitleColor2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle3, composer2, 384, 0, 65530);
                // Only the column node is opened in this branch, so this single p(true) closes it.
                composerImpl4.p(true);
                return unit;
            }
        }
    }
}
