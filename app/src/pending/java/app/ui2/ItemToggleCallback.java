/*
 * Forwards a Boolean to CommonUtilKt.toggleSetItem together with the stored scope, state holder
 * and two callbacks, using a String key taken from the item. Kinds 0 and 1 expect an InstalledApp
 * and use its packageName, while any other kind expects the item to be that String already.
 * ServerListItem builds kinds 0 and 1, and LabelRowItem builds kind 2.
 */
package app.ui2;

import common.CommonUtilKt;
import com.obsatix.vpn.data.InstalledApp;
import U1.Unit;

public final class ItemToggleCallback implements h2.c_2 {
    public final int kind;
    public final Object item;
    public final y2.c_2 scope;
    public final J.g0_2 stateHolder;
    public final h2.f_2 onPick;
    public final h2.a onClick;

    public ItemToggleCallback(Object item, y2.c_2 scope, J.g0_2 stateHolder, h2.f_2 onPick, h2.a onClick, int kind) {
        this.kind = kind;
        this.item = item;
        this.scope = scope;
        this.stateHolder = stateHolder;
        this.onPick = onPick;
        this.onClick = onClick;
    }

    @Override
    public final Object h(Object obj) {
        switch (this.kind) {
            case 0:
                // A non-Boolean argument, or an item whose type does not match the kind, fails
                // here with ClassCastException.
                boolean checked = ((Boolean) obj).booleanValue();
                InstalledApp installedApp = (InstalledApp) this.item;
                CommonUtilKt.toggleSetItem(this.scope, this.stateHolder, this.onPick, this.onClick, installedApp.packageName, checked);
                return Unit.INSTANCE;
            case 1:
                boolean checked2 = ((Boolean) obj).booleanValue();
                InstalledApp installedApp2 = (InstalledApp) this.item;
                CommonUtilKt.toggleSetItem(this.scope, this.stateHolder, this.onPick, this.onClick, installedApp2.packageName, checked2);
                return Unit.INSTANCE;
            default:
                boolean checked3 = ((Boolean) obj).booleanValue();
                y2.c_2 scope = this.scope;
                J.g0_2 stateHolder = this.stateHolder;
                h2.f_2 onPick = this.onPick;
                h2.a onClick = this.onClick;
                String str = (String) this.item;
                CommonUtilKt.toggleSetItem(scope, stateHolder, onPick, onClick, str, checked3);
                return Unit.INSTANCE;
        }
    }
}
