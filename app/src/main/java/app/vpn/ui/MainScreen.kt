@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.vpn.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.InviteStatus
import app.vpn.HeroState
import com.obsatix.vpn.R
import com.obsatix.vpn.data.BillingPlansUiState
import com.obsatix.vpn.data.CheckoutState
import com.obsatix.vpn.data.ConnectionSettings
import com.obsatix.vpn.data.EmailFlowPhase
import com.obsatix.vpn.data.EmailFlowState
import com.obsatix.vpn.data.EntitlementUiState
import com.obsatix.vpn.data.RouteFilter

/**
 * The CONNECT tab (decompiled MainScreenLambda / DashboardContent): the backdrop, a transparent
 * Scaffold and the list of items in their on-screen order: header, email (on top until an address
 * is bound, else after the subscription), protocol, hero, share, connection, stats, entitlement,
 * invite, the routing title with the APPS, ROUTES and LOGS links, the policy, the pause-on-lock and
 * control-stream switches, and the subscription tail while [tailCount] is positive (the list then
 * scrolls to the subscription and [resetTail] clears the count).
 *
 * [tunnelMode] is the chosen carrier and [region] a released one (or null); [connecting] holds the
 * lock-pause setting and [enabled] the control-stream setting (VpnViewModel's flows of those
 * names); [checkoutState], [plans] and [busy] (the subscription card opened in full) come from
 * MainViewModel.
 */
@Composable
fun MainScreen(
    hero: HeroState,
    entitlement: EntitlementUiState,
    tunnelMode: ConnectionSettings,
    region: ConnectionSettings?,
    connecting: Boolean,
    enabled: Boolean,
    checkoutState: CheckoutState,
    plans: BillingPlansUiState,
    busy: Boolean,
    connect: () -> Unit,
    carrier: (ConnectionSettings) -> Unit,
    dismissNotice: () -> Unit,
    openRoutes: () -> Unit,
    openApps: () -> Unit,
    openLogs: () -> Unit,
    plan: (String) -> Unit,
    checkout: () -> Unit,
    refresh: () -> Unit,
    lockPause: (Boolean) -> Unit,
    ctlStream: (Boolean) -> Unit,
    share: () -> Unit,
    shareBusy: Boolean,
    inviteStatus: InviteStatus?,
    acceptInvite: (String) -> Unit,
    clearInvite: () -> Unit,
    payLink: RouteFilter,
    openSubscription: () -> Unit,
    openUrl: (String) -> Unit,
    email: EmailFlowState,
    reqCode: (String) -> Unit,
    submitCode: (String) -> Unit,
    resend: () -> Unit,
    changeEmail: () -> Unit,
    showSub: () -> Unit,
    tailCount: Int,
    resetTail: () -> Unit,
) {
    val listState = rememberLazyListState()
    val emailOnTop = email.phase != EmailFlowPhase.BOUND
    val emailItem: @Composable () -> Unit = {
        ScreenScaffold(email, reqCode, submitCode, resend, changeEmail, showSub)
    }
    LaunchedEffect(tailCount) {
        if (tailCount > 0) {
            // the entitlement item: after the email when that is on top
            listState.animateScrollToItem(if (emailOnTop) 7 else 6)
            resetTail()
        }
    }
    ChameleonBackdrop {
        Scaffold(containerColor = Color.Transparent, contentColor = MaterialTheme.colorScheme.onBackground) { padding ->
            LazyColumn(
                Modifier.fillMaxSize().padding(padding),
                state = listState,
                contentPadding = PaddingValues(18.dp, 14.dp, 18.dp, 32.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                item("header") { DashboardHeader(hero) }
                if (emailOnTop) item("email") { emailItem() }
                item("protocol") {
                    ProtocolSection(tunnelMode, region, hero.stats.carrier.ifEmpty { hero.transport ?: "" }, carrier, dismissNotice)
                }
                item("hero") { HeroCard(hero, heroEnabled(hero, entitlement), connect) }
                item("share") { ShareButton(shareBusy, share) }
                item("connection") { ConnectionStatusContent(hero) }
                item("stats") { TrafficStatsCard(hero) }
                item("entitlement") {
                    TimestampedStatusRow(
                        entitlement, checkoutState, payLink, plans, busy, email.boundEmail,
                        plan, checkout, openUrl, openSubscription, refresh,
                    )
                }
                if (!emailOnTop) item("email") { emailItem() }
                item("invite") { InviteSection(inviteStatus, acceptInvite, clearInvite) }
                item("routing-title") { showTitleText(stringResource(R.string.routing_title)) }
                item("apps-link") { AppsLink(hero, openApps) }
                item("routes-link") { RoutesLink(hero, openRoutes) }
                item("logs-link") { LogsLink(openLogs) }
                item("policy") { TunnelModeSummary(hero) }
                item("lock-pause") { ToggleSection(hero.lockdownEnabled, connecting, lockPause) }
                item("control-stream") { SettingSwitch(enabled, ctlStream) }
                if (tailCount > 0) item("subscription-tail") { Spacer(Modifier.height(1.dp)) }
            }
        }
    }
}

