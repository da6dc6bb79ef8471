/*
 * Shows one row per label of a lazy list: the label at the given index goes to
 * CommonUtilKt.SettingRow with a string resource and a toggle callback that is kept across passes.
 * The callback is an ItemToggleCallback of kind 2, so toggling a row hands the label string itself
 * to CommonUtilKt.toggleSetItem.
 */
package app.ui2;

import h2.g_2;
import i2.r_2;
import J.Composer;
import J.ComposerImpl;
import common.CommonUtilKt;
import U1.Unit;
import app.vpn.ui.ComposeHelpers;
import java.util.List;

public final class LabelRowItem extends r_2 implements g_2 {
    public final List labels;
    public final y2.c_2 scope;
    public final h2.f_2 onPick;
    public final h2.a onClick;
    public final J.g0_2 stateHolder;

    public LabelRowItem(List list, y2.c_2 scope, h2.f_2 onPick, h2.a onClick, J.g0_2 stateHolder) {
        super(4);
        this.labels = list;
        this.scope = scope;
        this.onPick = onPick;
        this.onClick = onClick;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object c(Object obj, Comparable comparable, Object obj2, Object obj3) {
        t.c_2 itemScope = (t.c_2) obj;
        int intValue = ((Number) comparable).intValue();
        Composer composer = (Composer) obj2;
        int intValue2 = ((Number) obj3).intValue();
        if ((intValue2 & 6) == 0) {
            intValue2 |= ((ComposerImpl) composer).f(itemScope) ? 4 : 2;
        }
        // This is the same flag test as the other rows: only a masked value of exactly 146 lets
        // x() and L() end the call early without a row.
        if ((((intValue2 & 48) == 0 ? intValue2 | (((ComposerImpl) composer).d(intValue) ? 32 : 16) : intValue2) & 147) == 146) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return Unit.INSTANCE;
            }
        }
        String str = (String) this.labels.get(intValue);
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        composerImpl2.Q(522881629);
        String stringRes = ComposeHelpers.getStringRes(2131361805, composerImpl2);
        composerImpl2.Q(848158240);
        y2.c_2 scope = this.scope;
        // A single | evaluates all four checks on every pass instead of stopping at the first true
        // one, and any true result replaces the stored callback below.
        boolean invalid = composerImpl2.h(scope) | composerImpl2.h(this.onPick) | composerImpl2.f(this.onClick) | composerImpl2.f(str);
        Object remembered = composerImpl2.G();
        if (invalid || remembered == J.l_2.b) {
            remembered = new ItemToggleCallback(str, scope, this.stateHolder, this.onPick, this.onClick, 2);
            composerImpl2.a0(remembered);
        }
        composerImpl2.p(false);
        CommonUtilKt.SettingRow(str, true, stringRes, (h2.c_2) remembered, composerImpl2, 48);
        G.Y0_2.b(null, 0.0f, 0L, composerImpl2, 0);
        composerImpl2.p(false);
        return Unit.INSTANCE;
    }
}
