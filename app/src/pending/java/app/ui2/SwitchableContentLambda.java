/*
 * Serves as a single composable body for several unrelated pieces of routing UI, with kind
 * choosing the branch and value cast to a different type in each one. Kinds 0 to 3 show a tab
 * label, a CIDR string, a status block for the routing list, or a log message. Any other kind
 * hands value, as content, the composer. Every branch first applies the same two-bit skip test and
 * calls L() instead of drawing when it passes.
 */
package app.ui2;

import app.theme.ThemeColors;
import app.vpn.ui.ComposeHelpers;
import com.obsatix.vpn.data.ClientLogEntry;
import com.obsatix.vpn.data.model.RoutingList;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public final class SwitchableContentLambda implements h2.e_2 {
    /**
     * The kind must match the type stored in value: 0 needs a RoutingTab, 1 a CidrResult, 2 a
     * RoutingListUiState, 3 a ClientLogEntry, and any other kind an R.a. A mismatch fails with a
     * ClassCastException.
     */
    public final int kind;
    public final Object value;

    public SwitchableContentLambda(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        String refreshText;
        U1.F_2 unit = U1.F_2.a;
        switch (this.kind) {
            case 0:
                J.m_2 composer = (J.m_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((J.q_2) composer).x()) {
                    // Tab ordinals 0 to 3 map to the about, domains, added domains and version
                    // history labels. A fifth tab would reach the throw.
                    int ordinal = ((RoutingTab) this.value).ordinal();
                    int labelRes;
                    if (ordinal == 0) {
                        labelRes = com.obsatix.vpn.R.string.label_about;
                    } else if (ordinal == 1) {
                        labelRes = com.obsatix.vpn.R.string.label_domains;
                    } else if (ordinal == 2) {
                        labelRes = com.obsatix.vpn.R.string.label_added_domains;
                    } else if (ordinal == 3) {
                        labelRes = com.obsatix.vpn.R.string.label_version_history;
                    } else {
                        throw new M1.u_2();
                    }
                    G.A1_2.b(ComposeHelpers.getStringRes(labelRes, composer), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    ((J.q_2) composer).L();
                    return unit;
                }
            case 1:
                J.m_2 composer2 = (J.m_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((J.q_2) composer2).x()) {
                    // A CIDR result is shown as its raw string value, with only the sixth optional
                    // argument changed from its default.
                    String cidr = ((CidrResult) this.value).value;
                    I0.g_2.Companion.getClass();
                    G.A1_2.b(cidr, null, 0, 0, null, null, I0.g_2.c, 0, null, null, 0, 0, false, 0, 0, null, null, composer2, 0, 0, 131006);
                    break;
                } else {
                    ((J.q_2) composer2).L();
                    return unit;
                }
            case 2:
                J.m_2 composer3 = (J.m_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((J.q_2) composer3).x()) {
                    V.o_2 paddedModifier = androidx.compose.foundation.layout.b_2.f(V.o_2.Companion, 16);
                    s.b_2 defaultArrangement = s.k_2.a;
                    s.h_2 spacing = new s.h_2(4);
                    V.c_2.Companion.getClass();
                    // The lines from here down to the modifier setter build a layout node inline.
                    // If O is set, a node is created through nodeFactory; otherwise d0() is
                    // called. Then the measure policy, the local map, the key hash and the
                    // materialized modifier are applied.
                    s.v_2 measurePolicy = s.t_2.a(spacing, V.b_2.m, composer3, 6);
                    J.q_2 composerImpl = (J.q_2) composer3;
                    int keyHash = composerImpl.P;
                    J.v0_2 localMap = composerImpl.m();
                    V.o_2 materialized = V.a.d(composer3, paddedModifier);
                    u0.k_2.Companion.getClass();
                    u0.i_2 nodeFactory = u0.j_2.b;
                    composerImpl.U();
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.d0();
                    }
                    J.d_2.P(composer3, u0.j_2.f, measurePolicy);
                    J.d_2.P(composer3, u0.j_2.e, localMap);
                    u0.h_2 setKeyHash = u0.j_2.g;
                    // The key hash is written only when O is set or the value stored in the
                    // composer differs from keyHash, which avoids a redundant update.
                    if (composerImpl.O || !i2.q_2.a(composerImpl.G(), Integer.valueOf(keyHash))) {
                        B.l_2.v(keyHash, composerImpl, keyHash, setKeyHash);
                    }
                    J.d_2.P(composer3, u0.j_2.d, materialized);
                    RoutingListUiState resolvedUi = (RoutingListUiState) this.value;
                    RoutingList routingList = resolvedUi.signedList;
                    ((J.q_2) composer3).Q(800446466);
                    // If a signed list is present, the label shows its version through
                    // label_list_version; otherwise the fallback below uses the plain
                    // current-version label.
                    String format = routingList == null ? null : ComposeHelpers.formatResource(com.obsatix.vpn.R.string.label_list_version, new Object[]{routingList.getVersion()}, composer3);
                    ((J.q_2) composer3).p(false);
                    ((J.q_2) composer3).Q(800445960);
                    if (format == null) {
                        format = ComposeHelpers.getStringRes(com.obsatix.vpn.R.string.label_current_version, composer3);
                    }
                    ((J.q_2) composer3).p(false);
                    I0.r_2.Companion.getClass();
                    G.A1_2.b(format, null, 0, 0, null, I0.r_2.O, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer3, 196608, 0, 131038);
                    long j = resolvedUi.lastRefreshAtMs;
                    // Only a positive timestamp counts as a real refresh. A value of 0 or less
                    // shows the never-refreshed text.
                    if (j > 0) {
                        ((J.q_2) composer3).Q(-955670998);
                        ((J.q_2) composer3).Q(800456982);
                        // The formatted timestamp is remembered until the value changes.
                        boolean changed = composerImpl.e(j);
                        Object cached = composerImpl.G();
                        if (!changed) {
                            J.m_2.Companion.getClass();
                        }
                        if (changed || cached == J.l_2.b) {
                            cached = DateFormat.getDateTimeInstance(2, 3).format(new Date(j));
                            composerImpl.a0(cached);
                        }
                        Object[] formatArgs = {(String) cached};
                        ((J.q_2) composer3).p(false);
                        refreshText = ComposeHelpers.formatResource(com.obsatix.vpn.R.string.routing_status_last_refresh, formatArgs, composer3);
                        ((J.q_2) composer3).p(false);
                    } else {
                        ((J.q_2) composer3).Q(-955333656);
                        refreshText = ComposeHelpers.getStringRes(com.obsatix.vpn.R.string.routing_status_last_refresh_never, composer3);
                        ((J.q_2) composer3).p(false);
                    }
                    G.A1_2.b(refreshText, null, ((G.I_2) ((J.q_2) composer3).k(G.K_2.a)).s, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer3, 0, 0, 131066);
                    List<String> domains;
                    int domainCount;
                    // With no signed list, or a list whose domains are null, the count is 0; the
                    // same rule applies to the CIDR count below.
                    if (routingList != null && (domains = routingList.getDomains()) != null) {
                        domainCount = domains.size();
                    } else {
                        domainCount = 0;
                    }
                    List<String> cidrs;
                    int cidrCount;
                    if (routingList != null && (cidrs = routingList.getCidrs()) != null) {
                        cidrCount = cidrs.size();
                    } else {
                        cidrCount = 0;
                    }
                    // The arguments are, in order, the number of local domains, the number of list
                    // domains and the number of list CIDRs. For example, 3 local domains and no
                    // signed list give 3, 0 and 0.
                    String formatResource = ComposeHelpers.formatResource(com.obsatix.vpn.R.string.routing_status_counts, new Object[]{Integer.valueOf(resolvedUi.localDomains.size()), Integer.valueOf(domainCount), Integer.valueOf(cidrCount)}, composer3);
                    G.A1_2.b(formatResource, null, ((G.I_2) ((J.q_2) composer3).k(G.K_2.a)).s, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer3, 0, 0, 131066);
                    ((J.q_2) composer3).Q(800484064);
                    // The load-failure line appears only when loadFailed is set, drawn in
                    // ThemeColors.Info. It is bracketed by its own Q and p(false) pair.
                    if (resolvedUi.loadFailed) {
                        G.A1_2.b(ComposeHelpers.getStringRes(com.obsatix.vpn.R.string.routing_list_load_failed, composer3), null, ThemeColors.Info, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, composer3, 384, 0, 131066);
                    }
                    ((J.q_2) composer3).p(false);
                    ((J.q_2) composer3).p(true);
                    break;
                } else {
                    ((J.q_2) composer3).L();
                    return unit;
                }
            case 3:
                J.m_2 composer4 = (J.m_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((J.q_2) composer4).x()) {
                    // A log entry shows only its message, styled like the CIDR text in kind 1.
                    String message = ((ClientLogEntry) this.value).message;
                    I0.g_2.Companion.getClass();
                    G.A1_2.b(message, null, 0, 0, null, null, I0.g_2.c, 0, null, null, 0, 0, false, 0, 0, null, null, composer4, 0, 0, 131006);
                    break;
                } else {
                    ((J.q_2) composer4).L();
                    return unit;
                }
            default:
                // For any other kind, value is treated as content and invoked with
                // androidx.compose.foundation.layout.a.a, the composer and a changed mask of 0.
                if ((((Number) obj2).intValue() & 3) != 2 || !((J.q_2) ((J.m_2) obj)).x()) {
                    ((R.a) this.value).f(androidx.compose.foundation.layout.a.a, (J.m_2) obj, 0);
                    break;
                } else {
                    ((J.q_2) ((J.m_2) obj)).L();
                    return unit;
                }
        }
        // Every branch that draws falls through to here, and skipped branches return the same Unit
        // earlier.
        return unit;
    }
}
