package app.vpn.ui

import androidx.compose.runtime.Composable
import app.ui.TabTitleScreen
import app.ui2.InviteStatus
import app.vpn.HeroState
import com.obsatix.vpn.data.BillingPlansUiState
import com.obsatix.vpn.data.CheckoutState
import com.obsatix.vpn.data.ConnectionSettings
import com.obsatix.vpn.data.EmailFlowState
import com.obsatix.vpn.data.EntitlementUiState
import com.obsatix.vpn.data.RouteFilter

/**
 * The CONNECT tab (dashboard; decompiled MainScreenLambda / DashboardContent, called as
 * ComposeHelpers.MainScreen from the composition root with the arguments of MainContent:702).
 * Until its issue lands it shows only its title.
 *
 * [hero] is the service state (VpnViewModel.uiStateFlow); [entitlement], [checkoutState], [plans]
 * and [busy] come from MainViewModel; [tunnelMode] and [region] are VpnViewModel.tunnelModeFlow
 * (the chosen carrier) and selectedRegionFlow (a released carrier, or null); [connecting] is
 * VpnViewModel.isConnectingFlow, which holds the lock-pause setting, and [enabled] is isEnabledFlow,
 * the control-stream setting. [connect] is ConnectAction kind 0; [carrier] selectCarrier;
 * [dismissNotice] dismissReleaseNotice; [lockPause]/[ctlStream] store the two switches; [share]
 * mints an invite (StartupAction tag 1) while [shareBusy]; [inviteStatus], [acceptInvite] and
 * [clearInvite] belong to the invite-code field; [payLink] is the pay-link state opened by
 * [openSubscription] (StartupAction tag 2); [openUrl] opens a checkout page; [email] and its
 * actions are the email binding; [tailCount] > 0 shows the subscription tail, [resetTail] clears it.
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
    TabTitleScreen("ChameleON")
}
