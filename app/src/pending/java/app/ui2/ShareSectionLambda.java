/*
 * Stores every argument of one AppListItem call and replays it unchanged when g runs with a
 * composer. Before the call, $$changed has its low bit set and is passed through J.d_2.S.
 */
package app.ui2;

import common.CommonUtilKt;
import com.obsatix.vpn.data.InstalledApp;

public final class ShareSectionLambda implements h2.e_2 {
    public final int $$changed;
    public final InstalledApp arg0;
    public final boolean arg1;
    public final boolean arg2;
    public final boolean arg3;
    public final h2.e_2 content;
    public final h2.c_2 options;

    public ShareSectionLambda(InstalledApp installedApp, boolean z2, boolean z3, boolean z5, h2.e_2 function2, h2.c_2 action1, int i3) {
        this.arg0 = installedApp;
        this.arg1 = z2;
        this.arg2 = z3;
        this.arg3 = z5;
        this.content = function2;
        this.options = action1;
        this.$$changed = i3;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        J.m_2 composer = (J.m_2) obj;
        ((Integer) obj2).getClass();
        int changed = J.d_2.S(this.$$changed | 1);
        CommonUtilKt.AppListItem(this.arg0, this.arg1, this.arg2, this.arg3, this.content, this.options, composer, changed);
        return U1.F_2.a;
    }
}
