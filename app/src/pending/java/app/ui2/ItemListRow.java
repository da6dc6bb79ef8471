/*
 * Builds one row of a lazy list from an index into items. Kind 0 treats each item as a String and
 * shows it with CommonUtilKt.SettingRow; any other kind treats it as a ClientLogEntry and shows a
 * clipped card whose color follows the entry's level. Both branches test the incoming flags first
 * and may return early, and otherwise follow each row with a G.Y0_2.b call.
 */
package app.ui2;

import app.theme.ThemeColors;
import app.vpn.ui.ComposeHelpers;
import app.vpn.ui.ModifierUtils;
import com.obsatix.vpn.data.ClientLogEntry;
import h2.g_2;
import i2.r_2;
import J.Composer;
import J.ComposerImpl;
import common.CommonUtilKt;
import U1.Unit;
import java.util.List;

public final class ItemListRow extends r_2 implements g_2 {
    public final int kind;
    public final List items;

    public ItemListRow(int kind, List list) {
        // The 4 given to r_2 matches the four arguments c takes: item scope, index, composer and
        // flags.
        super(4);
        this.kind = kind;
        this.items = list;
    }

    @Override
    public final Object c(Object obj, Comparable comparable, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        List list = this.items;
        switch (this.kind) {
            case 0:
                t.c_2 itemScope = (t.c_2) obj;
                int intValue = ((Number) comparable).intValue();
                Composer composer = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                // The bits under mask 6 get 4 or 2 from f(itemScope) only when the caller left
                // them empty; the bits under mask 48 likewise get 32 or 16 from d(index), but that
                // result only feeds the test below.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= ((ComposerImpl) composer).f(itemScope) ? 4 : 2;
                }
                // Masked with 147 the value must be exactly 146, which needs bit 128 from the
                // caller plus the 2 and 16 set above; for incoming flags 128 with both checks
                // false, 128|2|16 = 146. Only then is x() consulted, and a true answer ends with
                // L() and no row.
                if ((((intValue2 & 48) == 0 ? intValue2 | (((ComposerImpl) composer).d(intValue) ? 32 : 16) : intValue2) & 147) == 146) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.x()) {
                        composerImpl.L();
                        return unit;
                    }
                }
                String str = (String) list.get(intValue);
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                composerImpl2.Q(521519024);
                CommonUtilKt.SettingRow(str, false, ComposeHelpers.getStringRes(2131361803, composerImpl2), null, composerImpl2, 3120);
                G.Y0_2.b(null, 0.0f, 0L, composerImpl2, 0);
                composerImpl2.p(false);
                return unit;
            default:
                t.c_2 itemScope2 = (t.c_2) obj;
                int intValue3 = ((Number) comparable).intValue();
                Composer composer2 = (Composer) obj2;
                int intValue4 = ((Number) obj3).intValue();
                if ((intValue4 & 6) == 0) {
                    intValue4 |= ((ComposerImpl) composer2).f(itemScope2) ? 4 : 2;
                }
                if ((((intValue4 & 48) == 0 ? intValue4 | (((ComposerImpl) composer2).d(intValue3) ? 32 : 16) : intValue4) & 147) == 146) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                    if (composerImpl3.x()) {
                        composerImpl3.L();
                        return unit;
                    }
                }
                ClientLogEntry clientLogEntry = (ClientLogEntry) list.get(intValue3);
                ComposerImpl composerImpl4 = (ComposerImpl) composer2;
                composerImpl4.Q(1772226445);
                // Levels map by ordinal, 0 to Success, 1 to Highlight and 2 to Info; any further
                // ordinal throws, so a new level needs its own color here.
                int ordinal = clientLogEntry.level.ordinal();
                long color;
                if (ordinal == 0) {
                    color = ThemeColors.Success;
                } else if (ordinal == 1) {
                    color = ThemeColors.Highlight;
                } else if (ordinal == 2) {
                    color = ThemeColors.Info;
                } else {
                    throw new M1.u_2();
                }
                V.o_2 modifier = ModifierUtils.clip(V.o_2.Companion, x.e_2.a(16));
                float cardDefault = G.k0_2.a;
                // The color handed to G.k0_2.a is the F color of the value read through G.K_2.a,
                // combined with 0.9f by graphics.canvas.A_2.b.
                G.j0_2 colors = G.k0_2.a(graphics.canvas.A_2.b(((G.I_2) composerImpl4.k(G.K_2.a)).F, 0.9f), composerImpl4, 510);
                G.r0.a(R.g_2.c(415676044, new SwitchableContentLambda(3, clientLogEntry), composerImpl4), modifier, R.g_2.c(-279702898, new LogEntryRow(clientLogEntry, color), composerImpl4), null, null, null, colors, 0.0f, 0.0f, composerImpl4, 390, 440);
                composerImpl4.p(false);
                return unit;
        }
    }
}
