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
 */
@Composable
fun MainScreen(
    hero: HeroState,
    entitlement: EntitlementUiState,
    transport: ConnectionSettings?,
    releasedTransport: ConnectionSettings?,
    lockPauseEnabled: Boolean,
    controlStreamEnabled: Boolean,
    checkout: CheckoutState,
    plans: BillingPlansUiState,
    busy: Boolean,
    onConnect: () -> Unit,
    onSelectCarrier: (ConnectionSettings) -> Unit,
    onDismissNotice: () -> Unit,
    onOpenRoutes: () -> Unit,
    onOpenApps: () -> Unit,
    onOpenLogs: () -> Unit,
    onSelectPlan: (String) -> Unit,
    onCheckout: () -> Unit,
    onRefresh: () -> Unit,
    onLockPause: (Boolean) -> Unit,
    onControlStream: (Boolean) -> Unit,
    onShare: () -> Unit,
    shareBusy: Boolean,
    inviteStatus: InviteStatus?,
    onAcceptInvite: (String) -> Unit,
    onClearInvite: () -> Unit,
    payLink: RouteFilter,
    onOpenSubscription: () -> Unit,
    onOpenUrl: (String) -> Unit,
    email: EmailFlowState,
    onRequestCode: (String) -> Unit,
    onSubmitCode: (String) -> Unit,
    onResendCode: () -> Unit,
    onChangeEmail: () -> Unit,
    onShowSubscription: () -> Unit,
    tailCount: Int,
    onResetTail: () -> Unit,
) {
    val listState = rememberLazyListState()
    val emailOnTop = email.phase != EmailFlowPhase.BOUND
    val emailItem: @Composable () -> Unit = {
        ScreenScaffold(email, onRequestCode, onSubmitCode, onResendCode, onChangeEmail, onShowSubscription)
    }
    LaunchedEffect(tailCount) {
        if (tailCount > 0) {
            // the entitlement item: after the email when that is on top
            listState.animateScrollToItem(if (emailOnTop) 7 else 6)
            onResetTail()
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
                    ProtocolSection(transport, releasedTransport, hero.stats.carrier.ifEmpty { hero.transport ?: "" }, onSelectCarrier, onDismissNotice)
                }
                item("hero") { HeroCard(hero, heroEnabled(hero, entitlement), onConnect) }
                item("share") { ShareButton(shareBusy, onShare) }
                item("connection") { ConnectionStatusContent(hero) }
                item("stats") { TrafficStatsCard(hero) }
                item("entitlement") {
                    TimestampedStatusRow(
                        entitlement, checkout, payLink, plans, busy, email.boundEmail,
                        onSelectPlan, onCheckout, onOpenUrl, onOpenSubscription, onRefresh,
                    )
                }
                if (!emailOnTop) item("email") { emailItem() }
                item("invite") { InviteSection(inviteStatus, onAcceptInvite, onClearInvite) }
                item("routing-title") { showTitleText(stringResource(R.string.routing_title)) }
                item("apps-link") { AppsLink(hero, onOpenApps) }
                item("routes-link") { RoutesLink(hero, onOpenRoutes) }
                item("logs-link") { LogsLink(onOpenLogs) }
                item("policy") { TunnelModeSummary(hero) }
                item("lock-pause") { ToggleSection(hero.lockdownEnabled, lockPauseEnabled, onLockPause) }
                item("control-stream") { SettingSwitch(controlStreamEnabled, onControlStream) }
                if (tailCount > 0) item("subscription-tail") { Spacer(Modifier.height(1.dp)) }
            }
        }
    }
}

/** The title-only stand-in the tab host calls until MainActivity passes the view models' state. */
@Composable
fun MainScreen() {
    app.ui.TabTitleScreen("ChameleON")
}
