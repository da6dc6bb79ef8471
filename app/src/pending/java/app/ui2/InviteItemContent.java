/*
 * Supplies a fixed set of three-argument composable callbacks in which a single int kind, set at
 * construction, picks what f draws. f casts its first argument to the receiver scope the case
 * expects, its second to the composer and its third to the changed flags. It then either emits one
 * piece of UI or skips. Most kinds draw text read from a string resource, a few wrap card content
 * from ShareLambdas or InviteLambdas, and the rest supply button labels. The static block creates
 * one instance for each kind from 0 to 23 and stores each in a public field.
 */
package app.ui2;

import common.CommonUtilKt;
import app.theme.ThemeColors;
import app.vpn.ui.ComposeHelpers;

public final class InviteItemContent implements h2.f_2 {
    public static final InviteItemContent spacerItem;
    public static final InviteItemContent titleItem;
    public static final InviteItemContent hintItem;
    public static final InviteItemContent closeItem;
    public static final InviteItemContent cancelItem;
    public static final InviteItemContent iconItem;
    public static final InviteItemContent trailingIconItem;
    public static final InviteItemContent helpItem;
    public static final InviteItemContent retryItem;
    public static final InviteItemContent removeItem;
    public static final InviteItemContent supportItem;
    public static final InviteItemContent emptyStateItem;
    public static final InviteItemContent actionIconItem;
    public static final InviteItemContent confirmItem;
    public static final InviteItemContent removeAllItem;
    public static final InviteItemContent outlinedButtonItem;
    public static final InviteItemContent buttonItem;
    public static final InviteItemContent textButtonItem;
    public static final InviteItemContent linkButtonItem;
    public static final InviteItemContent dismissButtonItem;
    public static final InviteItemContent iconTextButtonItem;
    public static final InviteItemContent coloredTextButtonItem;
    public static final InviteItemContent coloredLabelButtonItem;
    public static final InviteItemContent emptyListItem;
    /**
     * Selects the case in f. Values 0 to 22 each have their own case, and every other value
     * reaches default; among the static instances, only 23 does.
     */
    public final int kind;

    public InviteItemContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        J.m_2 composer = (J.m_2) obj2;
        // These are the changed flags from the caller. Only bits 0 and 4 are examined, by the test
        // at the top of each case.
        int intValue = ((Number) obj3).intValue();
        // kind selects which slot content is rendered
        switch (i) {
            case 0: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                // The receiver is checked against the label "$this$item". With flags 16, 16 & 17
                // gives 16, so composer.x() is consulted; if it returns true, only L() runs and
                // nothing is emitted. With flags 17 or 0 the result is 17 or 0, so the content is
                // emitted. Every case repeats this test.
                i2.q_2.e(lazyItemScope, "$this$item");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    // Only a modifier built from 24 is passed. The last argument, 30 (binary
                    // 11110), marks arguments 1 to 4 as defaulted, which matches the placeholder
                    // values 0L, 0.0f, 0L and 0 given for them.
                    G.U0_2.a(androidx.compose.foundation.layout.b_2.f(V.o_2.Companion, 24), 0L, 0.0f, 0L, 0, composer, 6, 30);
                }
                return U1.F_2.a;
            }
            case 1: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                i2.q_2.e(lazyItemScope, "$this$item");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    String stringRes = ComposeHelpers.getStringRes(2131361797, composer);
                    J.h1_2 colorsLocal = G.K_2.a;
                    // The colour is field w of the value read through composer.k(G.K_2.a). In the
                    // final mask, a set bit k leaves argument k at its default. 131070 sets bits 1
                    // to 16, so every argument after the text is defaulted; 131066 is that value
                    // with bit 2 cleared, which keeps the colour passed in third position.
                    G.A1_2.b(stringRes, null, ((G.I_2) ((J.q_2) composer).k(colorsLocal)).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return U1.F_2.a;
            }
            case 2: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                i2.q_2.e(lazyItemScope, "$this$item");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    // Cases 2, 3 and 4 differ only in the resource id. Each is shown through
                    // CommonUtilKt.SectionTitle with flags 0.
                    CommonUtilKt.SectionTitle(ComposeHelpers.getStringRes(2131361801, composer), composer, 0);
                }
                return U1.F_2.a;
            }
            case 3: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                i2.q_2.e(lazyItemScope, "$this$item");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    CommonUtilKt.SectionTitle(ComposeHelpers.getStringRes(2131361794, composer), composer, 0);
                }
                return U1.F_2.a;
            }
            case 4: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                i2.q_2.e(lazyItemScope, "$this$item");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    CommonUtilKt.SectionTitle(ComposeHelpers.getStringRes(2131361806, composer), composer, 0);
                }
                return U1.F_2.a;
            }
            case 5: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                i2.q_2.e(lazyItemScope, "$this$item");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    String stringRes = ComposeHelpers.getStringRes(2131361798, composer);
                    J.h1_2 colorsLocal = G.K_2.a;
                    // This is the same as case 1, except that the colour is field s instead of w.
                    G.A1_2.b(stringRes, null, ((G.I_2) ((J.q_2) composer).k(colorsLocal)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return U1.F_2.a;
            }
            case 6: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                i2.q_2.e(lazyItemScope, "$this$item");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    // Cases 6, 7 and 12 each pass a shape built from 16 and a colour to G.s1_2.a
                    // together with fixed card content. Mask 121 (binary 1111001) defaults
                    // arguments 0, 3, 4, 5 and 6 and keeps the shape and colour at positions 1 and
                    // 2. Case 6 uses colour c with ShareLambdas.primaryCardContent.
                    x.d_2 shape = x.e_2.a(16);
                    J.h1_2 colorsLocal = G.K_2.a;
                    G.s1_2.a(null, shape, ((G.I_2) ((J.q_2) composer).k(colorsLocal)).c, 0L, 0.0f, 0.0f, null, ShareLambdas.primaryCardContent, composer, 12582912, 121);
                }
                return U1.F_2.a;
            }
            case 7: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                i2.q_2.e(lazyItemScope, "$this$item");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    x.d_2 shape = x.e_2.a(16);
                    J.h1_2 colorsLocal = G.K_2.a;
                    // Case 7 uses colour y with ShareLambdas.secondaryCardContent.
                    G.s1_2.a(null, shape, ((G.I_2) ((J.q_2) composer).k(colorsLocal)).y, 0L, 0.0f, 0.0f, null, ShareLambdas.secondaryCardContent, composer, 12582912, 121);
                }
                return U1.F_2.a;
            }
            case 8: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                i2.q_2.e(lazyItemScope, "$this$item");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    String stringRes = ComposeHelpers.getStringRes(2131361796, composer);
                    J.h1_2 colorsLocal = G.K_2.a;
                    composerImpl = (J.q_2) composer;
                    // Besides colour s, this passes field l of the value read through G.J1_2.a as
                    // argument 16. The mask therefore drops to 65530, which is 131066 minus bit 16
                    // (65536).
                    G.A1_2.b(stringRes, null, ((G.I_2) composerImpl.k(colorsLocal)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((G.I1_2) composerImpl.k(G.J1_2.a)).l, composer, 0, 0, 65530);
                }
                return U1.F_2.a;
            }
            case 9: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                i2.q_2.e(lazyItemScope, "$this$item");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    String stringRes = ComposeHelpers.getStringRes(2131362042, composer);
                    J.h1_2 colorsLocal = G.K_2.a;
                    composerImpl = (J.q_2) composer;
                    // Case 9 matches case 8 but uses a different resource id.
                    G.A1_2.b(stringRes, null, ((G.I_2) composerImpl.k(colorsLocal)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((G.I1_2) composerImpl.k(G.J1_2.a)).l, composer, 0, 0, 65530);
                }
                return U1.F_2.a;
            }
            case 10: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                i2.q_2.e(lazyItemScope, "$this$item");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    String stringRes = ComposeHelpers.getStringRes(2131362032, composer);
                    J.h1_2 colorsLocal = G.K_2.a;
                    // Case 10 has the same shape as case 5, with colour s and a different resource
                    // id.
                    G.A1_2.b(stringRes, null, ((G.I_2) ((J.q_2) composer).k(colorsLocal)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return U1.F_2.a;
            }
            case 11: {
                s.j0_2 rowScope = (s.j0_2) obj;
                // From this case on, some cases run in a row scope. The checked label names the
                // button ($this$OutlinedButton, $this$Button or $this$TextButton) whose content
                // the case supplies.
                i2.q_2.e(rowScope, "$this$OutlinedButton");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    // Draws, in order, an icon from m0.f_2.Q(), a gap element from a modifier
                    // built with 4, and then the label text with every later argument defaulted
                    // (131070). The icon mask 12 defaults arguments 2 and 3.
                    G.h0_2.a(m0.f_2.Q(), null, null, 0L, composer, 48, 12);
                    s.c_2.b(composer, androidx.compose.foundation.layout.b_2.h(V.o_2.Companion, 4, 0.0f, 2));
                    G.A1_2.b(ComposeHelpers.getStringRes(2131362014, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return U1.F_2.a;
            }
            case 12: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                i2.q_2.e(lazyItemScope, "$this$item");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    x.d_2 shape = x.e_2.a(16);
                    J.h1_2 colorsLocal = G.K_2.a;
                    // Case 12 uses colour c like case 6, but renders InviteLambdas.cardContent.
                    G.s1_2.a(null, shape, ((G.I_2) ((J.q_2) composer).k(colorsLocal)).c, 0L, 0.0f, 0.0f, null, InviteLambdas.cardContent, composer, 12582912, 121);
                }
                return U1.F_2.a;
            }
            case 13: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                i2.q_2.e(lazyItemScope, "$this$item");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    String stringRes = ComposeHelpers.getStringRes(2131362033, composer);
                    J.h1_2 colorsLocal = G.K_2.a;
                    // Case 13 has the same shape as case 5, with another resource id.
                    G.A1_2.b(stringRes, null, ((G.I_2) ((J.q_2) composer).k(colorsLocal)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return U1.F_2.a;
            }
            case 14: {
                t.c_2 lazyItemScope = (t.c_2) obj;
                i2.q_2.e(lazyItemScope, "$this$item");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    // The title text goes through ComposeHelpers.showTitleText, the same helper
                    // InviteContentLambda uses for its non-zero kind.
                    ComposeHelpers.showTitleText(ComposeHelpers.getStringRes(2131361919, composer), composer, 0);
                }
                return U1.F_2.a;
            }
            case 15: {
                s.j0_2 rowScope = (s.j0_2) obj;
                i2.q_2.e(rowScope, "$this$OutlinedButton");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    // This is a plain label with all defaults (131070). Cases 15 and 16 differ
                    // only in the resource id and the receiver label.
                    G.A1_2.b(ComposeHelpers.getStringRes(2131361931, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return U1.F_2.a;
            }
            case 16: {
                s.j0_2 rowScope = (s.j0_2) obj;
                i2.q_2.e(rowScope, "$this$Button");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    G.A1_2.b(ComposeHelpers.getStringRes(2131361923, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return U1.F_2.a;
            }
            case 17: {
                s.j0_2 rowScope = (s.j0_2) obj;
                i2.q_2.e(rowScope, "$this$TextButton");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    // This case also supplies argument 12 (false) and argument 13 (1). The mask
                    // 118782 is therefore 131070 minus bits 12 and 13, that is, 131070 minus 4096
                    // + 8192 = 12288.
                    G.A1_2.b(ComposeHelpers.getStringRes(2131361891, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 3456, 118782);
                }
                return U1.F_2.a;
            }
            case 18: {
                s.j0_2 rowScope = (s.j0_2) obj;
                i2.q_2.e(rowScope, "$this$TextButton");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    // This adds ThemeColors.Success as the colour, so bit 2 is cleared as well:
                    // 118782 − 4 = 118778. The first flag word becomes 384.
                    G.A1_2.b(ComposeHelpers.getStringRes(2131361876, composer), null, ThemeColors.Success, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 384, 3456, 118778);
                }
                return U1.F_2.a;
            }
            case 19: {
                s.j0_2 rowScope = (s.j0_2) obj;
                i2.q_2.e(rowScope, "$this$TextButton");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    // This case is identical to case 18, with the same resource, colour and
                    // arguments.
                    G.A1_2.b(ComposeHelpers.getStringRes(2131361876, composer), null, ThemeColors.Success, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 384, 3456, 118778);
                }
                return U1.F_2.a;
            }
            case 20: {
                s.j0_2 rowScope = (s.j0_2) obj;
                i2.q_2.e(rowScope, "$this$TextButton");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    i0.g_2 icon = V1.D.O();
                    V.l_2 modifier = V.o_2.Companion;
                    // The icon from V1.D.O() takes a modifier built from 16, so its mask is 8
                    // (only argument 3 defaulted) rather than 12 as in case 11. A gap built with 6
                    // and the label follow; the label uses the same arguments and mask as case 17.
                    G.h0_2.a(icon, null, androidx.compose.foundation.layout.c_2.h(modifier, 16), 0L, composer, 432, 8);
                    s.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(modifier, 6));
                    G.A1_2.b(ComposeHelpers.getStringRes(2131361890, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 3456, 118782);
                }
                return U1.F_2.a;
            }
            case 21: {
                s.j0_2 rowScope = (s.j0_2) obj;
                i2.q_2.e(rowScope, "$this$TextButton");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    // Cases 21 and 22 pass ThemeColors.Success without arguments 12 and 13, so
                    // their mask is 131066, as in case 1.
                    G.A1_2.b(ComposeHelpers.getStringRes(2131362005, composer), null, ThemeColors.Success, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
                }
                return U1.F_2.a;
            }
            case 22: {
                s.j0_2 rowScope = (s.j0_2) obj;
                i2.q_2.e(rowScope, "$this$TextButton");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    G.A1_2.b(ComposeHelpers.getStringRes(2131361930, composer), null, ThemeColors.Success, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
                }
                return U1.F_2.a;
            }
            default: {
                s.w_2 columnScope = (s.w_2) obj;
                // Reached by kind 23 and by any kind outside 0 to 22. The receiver is a column
                // scope labelled $this$ChameleonSectionCard.
                i2.q_2.e(columnScope, "$this$ChameleonSectionCard");
                J.q_2 composerImpl;
                if ((intValue & 17) == 16 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    J.h1_2 typographyLocal = G.J1_2.a;
                    composerImpl = (J.q_2) composer;
                    // Both texts are literal strings rather than resource lookups, so they do not
                    // come from getStringRes. Their styles are fields h and k of the value read
                    // through G.J1_2.a. Masks 65534 and 65530 are 131070 and 131066 with bit 16
                    // cleared for that style.
                    G.A1_2.b("Записей пока нет", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((G.I1_2) composerImpl.k(typographyLocal)).h, composer, 6, 0, 65534);
                    G.A1_2.b("События подключения и политики появятся здесь.", null, ThemeColors.Success, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((G.I1_2) composerImpl.k(typographyLocal)).k, composer, 390, 0, 65530);
                }
                return U1.F_2.a;
            }
        }
    }

    static {
        // Each field takes the instance whose kind equals its position in this block, from 0 for
        // spacerItem to 23 for emptyListItem. A field's content is therefore the case with that
        // number.
        InviteItemContent inviteItemContent = new InviteItemContent(0);
        spacerItem = inviteItemContent;
        InviteItemContent inviteItemContent2 = new InviteItemContent(1);
        titleItem = inviteItemContent2;
        InviteItemContent inviteItemContent3 = new InviteItemContent(2);
        hintItem = inviteItemContent3;
        InviteItemContent inviteItemContent4 = new InviteItemContent(3);
        closeItem = inviteItemContent4;
        InviteItemContent inviteItemContent5 = new InviteItemContent(4);
        cancelItem = inviteItemContent5;
        InviteItemContent inviteItemContent6 = new InviteItemContent(5);
        iconItem = inviteItemContent6;
        InviteItemContent inviteItemContent7 = new InviteItemContent(6);
        trailingIconItem = inviteItemContent7;
        InviteItemContent inviteItemContent8 = new InviteItemContent(7);
        helpItem = inviteItemContent8;
        InviteItemContent inviteItemContent9 = new InviteItemContent(8);
        retryItem = inviteItemContent9;
        InviteItemContent inviteItemContent10 = new InviteItemContent(9);
        removeItem = inviteItemContent10;
        InviteItemContent inviteItemContent11 = new InviteItemContent(10);
        supportItem = inviteItemContent11;
        // emptyStateItem is kind 11, the OutlinedButton content made of an icon, a gap and a
        // label.
        InviteItemContent inviteItemContent12 = new InviteItemContent(11);
        emptyStateItem = inviteItemContent12;
        InviteItemContent inviteItemContent13 = new InviteItemContent(12);
        actionIconItem = inviteItemContent13;
        InviteItemContent inviteItemContent14 = new InviteItemContent(13);
        confirmItem = inviteItemContent14;
        InviteItemContent inviteItemContent15 = new InviteItemContent(14);
        removeAllItem = inviteItemContent15;
        InviteItemContent inviteItemContent16 = new InviteItemContent(15);
        outlinedButtonItem = inviteItemContent16;
        InviteItemContent inviteItemContent17 = new InviteItemContent(16);
        buttonItem = inviteItemContent17;
        InviteItemContent inviteItemContent18 = new InviteItemContent(17);
        textButtonItem = inviteItemContent18;
        InviteItemContent inviteItemContent19 = new InviteItemContent(18);
        linkButtonItem = inviteItemContent19;
        InviteItemContent inviteItemContent20 = new InviteItemContent(19);
        dismissButtonItem = inviteItemContent20;
        InviteItemContent inviteItemContent21 = new InviteItemContent(20);
        iconTextButtonItem = inviteItemContent21;
        InviteItemContent inviteItemContent22 = new InviteItemContent(21);
        coloredTextButtonItem = inviteItemContent22;
        InviteItemContent inviteItemContent23 = new InviteItemContent(22);
        coloredLabelButtonItem = inviteItemContent23;
        // emptyListItem, kind 23, is the only static instance that reaches the default case.
        InviteItemContent inviteItemContent24 = new InviteItemContent(23);
        emptyListItem = inviteItemContent24;
    }
}
