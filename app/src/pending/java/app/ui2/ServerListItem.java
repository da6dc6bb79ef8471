/*
 * Shows one installed-app row of a lazy list from an index into items, marking it by two checks on
 * the app's packageName: membership in selection.selectedPackages and membership in the Set held
 * by stateHolder. Kind 0 and the other kinds differ only in the ItemToggleCallback kind they
 * remember (1 versus 0), the group constants and the fourth AppListItem argument (false versus
 * true). Both paths may return early after the flag test, and otherwise end each row with a
 * G.Y0_2.b call.
 */
package app.ui2;

import common.CommonUtilKt;
import com.obsatix.vpn.data.InstalledApp;
import h2.g_2;
import i2.r_2;
import J.Composer;
import J.ComposerImpl;
import U1.Unit;
import java.util.ArrayList;
import java.util.Set;

public final class ServerListItem extends r_2 implements g_2 {
    public final int kind;
    public final ArrayList items;
    public final AppRoutingUiState selection;
    public final h2.e_2 itemContent;
    public final y2.c_2 scope;
    public final h2.f_2 onSelect;
    public final h2.a onAction;
    public final J.g0_2 stateHolder;

    public ServerListItem(ArrayList arrayList, AppRoutingUiState appRoutingUiState, h2.e_2 itemContent, y2.c_2 scope, h2.f_2 onSelect, h2.a onAction, J.g0_2 stateHolder, int kind) {
        // Four arguments reach c: item scope, index, composer and flags.
        super(4);
        this.kind = kind;
        this.items = arrayList;
        this.selection = appRoutingUiState;
        this.itemContent = itemContent;
        this.scope = scope;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object c(Object obj, Comparable comparable, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                t.c_2 itemScope = (t.c_2) obj;
                int intValue = ((Number) comparable).intValue();
                Composer composer = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                // The bits under mask 6 are filled from f(itemScope) only when empty, giving 4 or
                // 2.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= ((ComposerImpl) composer).f(itemScope) ? 4 : 2;
                }
                // The test is exact. For incoming flags 128 with f and d both false, the value is
                // 128|2|16 = 146, and x() decides whether L() ends the call. With d true it is
                // 128|2|32, which masks to 130, so the row is drawn.
                if ((((intValue2 & 48) == 0 ? intValue2 | (((ComposerImpl) composer).d(intValue) ? 32 : 16) : intValue2) & 147) == 146) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.x()) {
                        composerImpl.L();
                        return Unit.INSTANCE;
                    }
                }
                InstalledApp installedApp = (InstalledApp) this.items.get(intValue);
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                composerImpl2.Q(522130592);
                // These are two independent flags: the first comes from the routing state passed
                // in, the second from the current value of stateHolder, which must hold a Set or
                // the cast fails.
                boolean contains = this.selection.selectedPackages.contains(installedApp.packageName);
                boolean contains2 = ((Set) this.stateHolder.getValue()).contains(installedApp.packageName);
                composerImpl2.Q(848136772);
                y2.c_2 scope = this.scope;
                // All four checks run because of the single |; any true one, or G() returning
                // J.l_2.b, swaps in a new callback bound to this app.
                boolean invalid = composerImpl2.h(scope) | composerImpl2.h(this.onSelect) | composerImpl2.f(this.onAction) | composerImpl2.h(installedApp);
                Object remembered = composerImpl2.G();
                if (invalid || remembered == J.l_2.b) {
                    remembered = new ItemToggleCallback(installedApp, scope, this.stateHolder, this.onSelect, this.onAction, 1);
                    composerImpl2.a0(remembered);
                }
                composerImpl2.p(false);
                // AppListItem receives false as its fourth argument here and true in the other
                // branch, with the remembered value cast to h2.c_2.
                CommonUtilKt.AppListItem(installedApp, contains, contains2, false, this.itemContent, (h2.c_2) remembered, composerImpl2, 3072);
                G.Y0_2.b(null, 0.0f, 0L, composerImpl2, 0);
                composerImpl2.p(false);
                return Unit.INSTANCE;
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
                        return Unit.INSTANCE;
                    }
                }
                InstalledApp installedApp2 = (InstalledApp) this.items.get(intValue3);
                ComposerImpl composerImpl4 = (ComposerImpl) composer2;
                composerImpl4.Q(520913377);
                boolean contains3 = this.selection.selectedPackages.contains(installedApp2.packageName);
                boolean contains4 = ((Set) this.stateHolder.getValue()).contains(installedApp2.packageName);
                composerImpl4.Q(848097476);
                y2.c_2 scope2 = this.scope;
                boolean invalid2 = composerImpl4.h(scope2) | composerImpl4.h(this.onSelect) | composerImpl4.f(this.onAction) | composerImpl4.h(installedApp2);
                Object remembered2 = composerImpl4.G();
                if (invalid2 || remembered2 == J.l_2.b) {
                    // This branch remembers a kind 0 callback, and both callback kinds pass
                    // packageName to toggleSetItem.
                    remembered2 = new ItemToggleCallback(installedApp2, scope2, this.stateHolder, this.onSelect, this.onAction, 0);
                    composerImpl4.a0(remembered2);
                }
                composerImpl4.p(false);
                CommonUtilKt.AppListItem(installedApp2, contains3, contains4, true, this.itemContent, (h2.c_2) remembered2, composerImpl4, 3072);
                G.Y0_2.b(null, 0.0f, 0L, composerImpl4, 0);
                composerImpl4.p(false);
                return Unit.INSTANCE;
        }
    }
}
