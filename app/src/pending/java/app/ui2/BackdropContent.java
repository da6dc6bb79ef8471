/*
 * Holds the values for a list screen built around RoutingListUiState and forwards them when
 * invoked with a receiver, a composer and flags. onTap is wrapped as the top-bar lambda, and every
 * other field goes into a CardContent2 body lambda. Both lambdas are passed to G.f1_2.a with
 * graphics.canvas.A_2.f. No field is read for anything but forwarding.
 */
package app.ui2;

import java.util.List;
import app.state.SelectionState;
import app.vpn.TunnelInfo;
import com.obsatix.vpn.data.LocalDomains;

public final class BackdropContent implements h2.f_2 {

    /**
     * Only consumed through ActionLambda2 with argument 3, which becomes the top-bar lambda.
     */
    public final h2.a onTap;
    public final RoutingListUiState uiState;
    public final LocalDomains localDomains;
    public final h2.c_2 onSelect;
    public final boolean expanded;
    /**
     * Becomes CardContent2's selectedIndex.
     */
    public final int count;
    public final TunnelInfo tunnelInfo;
    public final List entries;
    /**
     * Becomes CardContent2's onShare, not a refresh callback there.
     */
    public final h2.a onRefresh;
    public final J.g0_2 stateA;
    public final J.g0_2 stateB;
    /**
     * Becomes CardContent2's onDismiss.
     */
    public final h2.a onShareAction;
    public final J.g0_2 stateC;
    public final J.g0_2 stateD;
    public final J.g0_2 stateE;
    public final J.g0_2 stateF;
    public final List extras;
    public final boolean showHeader;
    public final SelectionState selection;
    public final h2.e_2 content;
    public final h2.a onRetry;

    public BackdropContent(
            h2.a onTap,
            RoutingListUiState uiState,
            LocalDomains localDomains,
            h2.c_2 onSelect,
            boolean expanded,
            int count,
            TunnelInfo tunnelInfo,
            List entries,
            h2.a onRefresh,
            J.g0_2 stateA,
            J.g0_2 stateB,
            h2.a onShareAction,
            J.g0_2 stateC,
            J.g0_2 stateD,
            J.g0_2 stateE,
            J.g0_2 stateF,
            List extras,
            boolean showHeader,
            SelectionState selection,
            h2.e_2 content,
            h2.a onRetry) {
        this.onTap = onTap;
        this.uiState = uiState;
        this.localDomains = localDomains;
        this.onSelect = onSelect;
        this.expanded = expanded;
        this.count = count;
        this.tunnelInfo = tunnelInfo;
        this.entries = entries;
        this.onRefresh = onRefresh;
        this.stateA = stateA;
        this.stateB = stateB;
        this.onShareAction = onShareAction;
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
        s.r_2 ChameleonBackdrop = (s.r_2) obj;
        J.m_2 composer = (J.m_2) obj2;
        int intValue = ((Number) obj3).intValue();
        i2.q_2.e(ChameleonBackdrop, "$this$ChameleonBackdrop");

        J.q_2 composerImpl;
        // composerImpl is assigned only when the flag test passes, because && short-circuits. On
        // that path, L() is called instead of building any lambda.
        if ((intValue & 0x11) == 16 && (composerImpl = (J.q_2) composer).x()) {
            composerImpl.L();
        } else {
            graphics.canvas.A_2.Companion.getClass();
            long f = graphics.canvas.A_2.f;
            h2.a action0 = this.onTap;
            // The key number passed to R.g_2.c must stay fixed so that the wrapped lambda is
            // matched across passes.
            R.a topBar = R.g_2.c(-1355145332, new ActionLambda2(action0, 3), composer);

            SelectionState selectionState = this.selection;
            J.g0_2 resultE = this.stateE;
            J.g0_2 resultF = this.stateF;
            h2.e_2 body = this.content;
            h2.a retryAction = this.onRetry;
            RoutingListUiState routingListUiState = this.uiState;
            LocalDomains domains = this.localDomains;
            h2.c_2 selectAction = this.onSelect;
            boolean z = this.expanded;
            int i = this.count;
            TunnelInfo info = this.tunnelInfo;
            List list = this.entries;
            h2.a refreshAction = this.onRefresh;
            J.g0_2 resultA = this.stateA;
            J.g0_2 resultB = this.stateB;
            h2.a shareAction = this.onShareAction;
            J.g0_2 resultC = this.stateC;
            J.g0_2 resultD = this.stateD;
            List list2 = this.extras;
            boolean z2 = this.showHeader;

            // Field-to-parameter mapping, to keep when either constructor changes: count becomes
            // selectedIndex, expanded becomes editable, entries becomes items, onRefresh becomes
            // onShare, and onShareAction becomes onDismiss. stateA to stateF are passed in order,
            // and showHeader is passed last.
            G.f1_2.a(null, topBar, null, null, null, 0, f, 0L, null, R.g_2.c(-1440705887, new CardContent2(i, info, resultA, resultB, resultC, resultD, resultE, resultF, domains, refreshAction, shareAction, retryAction, selectAction, body, list, list2, routingListUiState, selectionState, z, z2), composer), composer, 806879280, 445);
        }
        // Both branches return the same U1.F_2.a value.
        return U1.F_2.a;
    }
}
