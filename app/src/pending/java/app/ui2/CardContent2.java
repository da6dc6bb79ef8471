/*
 * Takes a padding value and fills the remaining space, offset by that padding, with
 * CommonUtilKt.SelectableRow. The rows come from a SettingsListLambda built from the twenty stored
 * values. That lambda is cached in the composer and rebuilt only when some stored value reports a
 * change or nothing is cached. Both paths close the group opened by Q and then make the same
 * SelectableRow call.
 */
package app.ui2;

import androidx.compose.foundation.layout.FillElement;

import java.util.List;
import app.state.SelectionState;
import app.vpn.TunnelInfo;
import com.obsatix.vpn.data.LocalDomains;

public final class CardContent2 implements h2.f_2 {

    public final RoutingListUiState uiState;
    public final LocalDomains localDomains;
    public final h2.c_2 onSelect;
    public final boolean editable;
    /**
     * Receives BackdropContent's count.
     */
    public final int selectedIndex;
    public final TunnelInfo tunnelInfo;
    public final List items;
    public final h2.a onShare;
    public final J.g0_2 stateA;
    public final J.g0_2 stateB;
    public final h2.a onDismiss;
    public final J.g0_2 stateC;
    public final J.g0_2 stateD;
    public final J.g0_2 stateE;
    public final J.g0_2 stateF;
    public final List extras;
    public final boolean showHeader;
    public final SelectionState selection;
    public final h2.e_2 content;
    public final h2.a onRetry;

    public CardContent2(
            int selectedIndex,
            TunnelInfo tunnelInfo,
            J.g0_2 stateA,
            J.g0_2 stateB,
            J.g0_2 stateC,
            J.g0_2 stateD,
            J.g0_2 stateE,
            J.g0_2 stateF,
            LocalDomains localDomains,
            h2.a onShare,
            h2.a onDismiss,
            h2.a onRetry,
            h2.c_2 onSelect,
            h2.e_2 content,
            List items,
            List extras,
            RoutingListUiState uiState,
            SelectionState selection,
            boolean editable,
            boolean showHeader) {
        this.uiState = uiState;
        this.localDomains = localDomains;
        this.onSelect = onSelect;
        this.editable = editable;
        this.selectedIndex = selectedIndex;
        this.tunnelInfo = tunnelInfo;
        this.items = items;
        this.onShare = onShare;
        this.stateA = stateA;
        this.stateB = stateB;
        this.onDismiss = onDismiss;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.extras = extras;
        this.showHeader = showHeader;
        this.selection = selection;
        this.content = content;
        this.onRetry = onRetry;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        s.c0_2 scaffoldPadding = (s.c0_2) obj;
        J.m_2 composer = (J.m_2) obj2;
        int intValue = ((Number) obj3).intValue();
        i2.q_2.e(scaffoldPadding, "scaffoldPadding");
        // This combines two steps. If bits 6 are clear, 4 or 2 is added from f(scaffoldPadding).
        // The result is then masked with 19, and 18 plus x() leads to L() and an early return.
        if ((((intValue & 6) == 0 ? intValue | (((J.q_2) composer).f(scaffoldPadding) ? 4 : 2) : intValue) & 19) == 18) {
            J.q_2 skipComposer = (J.q_2) composer;
            if (skipComposer.x()) {
                skipComposer.L();
                return U1.F_2.a;
            }
        }

        V.l_2 companion = V.o_2.Companion;
        FillElement fillElement = androidx.compose.foundation.layout.c_2.b;
        companion.getClass();
        // The fill modifier is offset by the incoming padding. The padding values below are fixed
        // and independent of it.
        V.o_2 modifier = androidx.compose.foundation.layout.b_2.e(fillElement, scaffoldPadding);
        s.d0_2 contentPadding = new s.d0_2(16, 12, 16, 12);
        s.b_2 topArrangement = s.k_2.a;
        s.h_2 spacing = new s.h_2(12);
        J.q_2 composerImpl = (J.q_2) composer;
        composerImpl.Q(1593367664);
        // Each field has its own change check, so a new field must be added both here and to the
        // SettingsListLambda call. Otherwise the cached lambda keeps the old value. The single |
        // runs every check on each pass.
        boolean z = composerImpl.h(this.uiState) | composerImpl.f(this.localDomains) | composerImpl.f(this.onSelect) | composerImpl.g(this.editable) | composerImpl.d(this.selectedIndex) | composerImpl.h(this.tunnelInfo) | composerImpl.h(this.items) | composerImpl.f(this.onShare) | composerImpl.f(this.stateA) | composerImpl.f(this.stateB) | composerImpl.f(this.onDismiss) | composerImpl.f(this.stateC) | composerImpl.f(this.stateD) | composerImpl.f(this.stateE) | composerImpl.f(this.stateF) | composerImpl.h(this.extras) | composerImpl.g(this.showHeader) | composerImpl.h(this.selection) | composerImpl.h(this.content) | composerImpl.f(this.onRetry);
        Object cached = composerImpl.G();
        // Cache hit: the stored lambda is reused, and the rest of this path matches the rebuild
        // path.
        if (!z) {
            J.m_2.Companion.getClass();
            if (cached != J.l_2.b) {
                h2.c_2 listContent = (h2.c_2) cached;
                composerImpl.p(false);
                CommonUtilKt.SelectableRow(modifier, null, contentPadding, false, spacing, null, null, false, listContent, composerImpl, 24960, 234);
                return U1.F_2.a;
            }
        }

        // SettingsListLambda takes stateC before stateB, and extras before items. This order
        // differs from this class's constructor and must be kept when changing either.
        cached = new SettingsListLambda(this.selectedIndex, this.tunnelInfo, this.stateA, this.stateC, this.stateB, this.stateD, this.stateE, this.stateF, this.localDomains, this.onShare, this.onDismiss, this.onRetry, this.onSelect, this.content, this.extras, this.items, this.uiState, this.selection, this.editable, this.showHeader);
        // a0 stores the new lambda, so that G() returns it on the next unchanged pass.
        composerImpl.a0(cached);

        h2.c_2 listContent = (h2.c_2) cached;
        // p(false) must run before SelectableRow on both paths so that the group covers only the
        // cache lookup.
        composerImpl.p(false);
        CommonUtilKt.SelectableRow(modifier, null, contentPadding, false, spacing, null, null, false, listContent, composerImpl, 24960, 234);
        return U1.F_2.a;
    }
}
