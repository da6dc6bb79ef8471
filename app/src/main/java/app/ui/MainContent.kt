/*
 * Builds the app's whole screen from the activity's view models, and MainActivity installs it
 * through mainContent inside the app theme. Each flow is collected as Compose state, so a new
 * value recomposes this function, and the current MainTab picks which screen to draw. Navigation
 * lives in two saveable MutableState holders, the current tab and the previous one, which are
 * handed to the tab actions. Screen callbacks go through remembered action objects, each built
 * with a receiver and a method name, so these objects keep their identity across recompositions
 * and are rebuilt only when their keys change.
 */
package app.ui

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.action.ValueChangeAction
import app.model.FallbackContent
import app.routing.LocalDomainsScreen
import app.theme.ThemeDefaults
import app.ui2.ConnectionViewModel
import app.ui2.InviteViewModel
import app.ui2.InviteViewModel2
import app.ui2.MainViewModel
import app.ui2.MainViewModel2
import app.vpn.ActionHandler
import app.vpn.HeroState
import app.vpn.LambdaAction
import app.vpn.ServiceCallAdapter
import app.vpn.VpnStateTask
import app.vpn.VpnViewModel
import app.vpn.ui.MainScreen
import com.obsatix.vpn.MainActivity
import com.obsatix.vpn.data.ConnectionSettings
import com.obsatix.vpn.data.LocalDomains
import common.AppPickerScreen
import kotlinx.coroutines.CoroutineScope

/**
 * The tab state of the composition root (decompiled MainContent): CONNECT at first, kept across
 * recreation.
 */
@Composable
fun rememberTabState(): MutableState<MainTab> = rememberSaveable { mutableStateOf(MainTab.CONNECT) }

/** The content MainActivity sets: the app theme around the composition root (MainContent kind 1). */
fun mainContent(activity: MainActivity): @Composable () -> Unit = {
    ThemeDefaults.RenderButton { MainContent(activity) }
}

/** A decompiled LaunchedEffect job (a SuspendLambda) as the block LaunchedEffect runs. */
@Suppress("UNCHECKED_CAST")
private fun Function2<*, *, *>.effect() = this as suspend CoroutineScope.() -> Unit

/**
 * The composition root (decompiled MainContent kind 0): collects the view models' flows, runs the
 * payment-page, error-toast, share, subscription and entitlement jobs, handles system back (off
 * CONNECT, back leaves APPS for the previous tab and every other tab for CONNECT) and shows the
 * current tab's screen. The tab state is kept across recreation; a caller may hold it.
 */
@Composable
fun MainContent(
    activity: MainActivity,
    tabState: MutableState<MainTab> = rememberTabState(),
    previousTabState: MutableState<MainTab> = rememberSaveable { mutableStateOf(MainTab.CONNECT) },
) {
    // Every remember below keyed on one of these instances rebuilds its action when the activity
    // hands back a different instance.
    val vpn = activity.getAccountViewModel()
    val session = activity.getSessionViewModel()
    val email = MainActivity.vpnViewModelOf(activity)
    val link = activity.getLinkViewModel()
    // These unchecked casts throw ClassCastException if the holders contain another type;
    // routingList and appRouting depend on them.
    val inviteViewModel = activity.inviteViewModel.value as InviteViewModel
    val pinViewModel = activity.pinViewModel.value as ConnectionViewModel
    // Values read with by are unwrapped at once. The others stay State objects because they are
    // passed whole to jobs or actions, or serve both as remember keys and for their current value,
    // as heroFlow, checkout, share, payLink and connected do.
    val heroFlow = vpn.uiStateFlow.collectAsState()
    val tunnelMode = vpn.tunnelModeFlow.collectAsState()
    val region = vpn.selectedRegionFlow.collectAsState()
    val routingList by inviteViewModel.state.collectAsState()
    val appRouting by pinViewModel.listTabState.collectAsState()
    val lockPause = vpn.isConnectingFlow.collectAsState()
    val controlStream = vpn.isEnabledFlow.collectAsState()
    val entitlement by session.entitlement.collectAsState()
    val checkout = session.connection.collectAsState()
    val plans by session.dataLoad.collectAsState()
    val busy by session.busy.collectAsState()
    val emailState by email.state.collectAsState()
    val share = link.uiState.collectAsState()
    val payLink = session.serverList.collectAsState()
    val connected = email.connectedState.collectAsState()
    // Plain remember, not rememberSaveable, so the counter restarts at 0 when the activity is
    // recreated, while the tab holders survive. It goes to EntitlementJob, is shown as tailCount
    // and is reset through LambdaAction.
    val tail = remember { mutableIntStateOf(0) }
    // The heading of the routing lists counts the selected apps; per-app routing needs API 29.
    val hero = (heroFlow.value as HeroState).copy(
        appRuleCount = appRouting.selectedPackages.size,
        perAppAvailable = Build.VERSION.SDK_INT >= 29,
    )

    // Each job is remembered on its State holder and the activity, while its LaunchedEffect is
    // keyed on the current value. A new value cancels the running job and starts it again: a
    // change of checkout.value restarts statusJob, and an unchanged value leaves it running.
    val statusJob = remember(checkout, activity) { StatusMessageJob(activity, checkout, null) }
    LaunchedEffect(checkout.value, statusJob.effect())
    val errorJob = remember(activity) { ShowErrorToast(activity, null) }
    // Keyed only on inviteNotice, so other changes to the share state do not restart this job.
    LaunchedEffect(share.value.inviteNotice, errorJob.effect())
    val shareJob = remember(share, activity) { ShareConfigJob(activity, share, null) }
    // Keyed on pending alone, so changes to busy or inviteStatus leave this job running.
    LaunchedEffect(share.value.pending, shareJob.effect())
    val subscriptionJob = remember(payLink, activity) { OpenSubscriptionJob(activity, payLink, null) }
    LaunchedEffect(payLink.value, subscriptionJob.effect())
    // Of the five jobs, only this one receives tabState and the tail counter as well as its own
    // State holder.
    val entitlementJob = remember(connected, activity, tabState) { EntitlementJob(activity, connected, tabState, tail, null) }
    LaunchedEffect(connected.value, entitlementJob.effect())

    // Built with the current tab first and last argument 1. The APPS branch builds the same class
    // with the holders swapped and 0, so the order of the two holders matters.
    val backAction = remember(tabState, previousTabState) { ToggleTabAction(tabState, previousTabState, 1) }
    // Disabled on CONNECT, so back there falls through to the activity's default handling instead
    // of changing tabs.
    BackHandler(tabState.value != MainTab.CONNECT) { backAction.invoke() }
    // Actions remembered inside a branch last only while that tab is shown; switching tabs drops
    // them, and returning builds them again.
    when (tabState.value) {
        MainTab.CONNECT -> {
            // connect and openRoutes are both ConnectAction, told apart by their second argument
            // (heroFlow or tabState) and their last number.
            val connect = remember(heroFlow, activity) { ConnectAction(activity, heroFlow, 0) }
            // In these method-reference holders, the leading number equals the target's parameter
            // count, Continuation included. It is 0 for dismissReleaseNotice()V, 1 for
            // selectCarrier, 2 for addLocalDomain(String, Continuation) and 3 for setSelected.
            // Within each holder class, the last number differs for every target.
            val carrier = remember(vpn) { ActionHandler(1, vpn, VpnViewModel::class.java, "selectCarrier", "selectCarrier(Lcom/obsatix/vpn/data/ConnectionSettings;)V", 0, 12) }
            val dismissNotice = remember(vpn) { VpnStateTask(0, vpn, VpnViewModel::class.java, "dismissReleaseNotice", "dismissReleaseNotice()V", 0, 10) }
            val openRoutes = remember(activity, tabState) { ConnectAction(activity, tabState, 1) }
            val openApps = remember(activity, previousTabState, tabState) { NavigateAction(activity, previousTabState, tabState, 1) }
            val openLogs = remember(tabState) { TabSelectAction(tabState, 2) }
            val plan = remember(session) { ActionHandler(1, session, MainViewModel::class.java, "selectPlan", "selectPlan(Ljava/lang/String;)V", 0, 13) }
            val startCheckout = remember(session) { VpnStateTask(0, session, MainViewModel::class.java, "startCheckout", "startCheckout()V", 0, 11) }
            val refresh = remember(session) { VpnStateTask(0, session, MainViewModel::class.java, "refresh", "refresh()V", 0, 12) }
            val setLockPause = remember(vpn) { ActionHandler(1, vpn, VpnViewModel::class.java, "setLockPauseEnabled", "setLockPauseEnabled(Z)V", 0, 10) }
            val setControlStream = remember(vpn) { ActionHandler(1, vpn, VpnViewModel::class.java, "setControlStreamEnabled", "setControlStreamEnabled(Z)V", 0, 11) }
            val shareInvite = remember(activity) { StartupAction(activity, 1) }
            val acceptInvite = remember(link) { ActionHandler(1, link, InviteViewModel2::class.java, "acceptInvite", "acceptInvite(Ljava/lang/String;)V", 0, 14) }
            val clearInvite = remember(link) { VpnStateTask(0, link, InviteViewModel2::class.java, "clearInviteStatus", "clearInviteStatus()V", 0, 13) }
            val openSubscription = remember(activity) { StartupAction(activity, 2) }
            val openUrl = remember(activity) { ActionHandler(1, activity, MainActivity::class.java, "openCheckoutPage", "openCheckoutPage(Ljava/lang/String;)V", 0, 15) }
            val requestCode = remember(email) { ActionHandler(1, email, MainViewModel2::class.java, "requestCode", "requestCode(Ljava/lang/String;)V", 0, 16) }
            val submitCode = remember(email) { ActionHandler(1, email, MainViewModel2::class.java, "submitCode", "submitCode(Ljava/lang/String;)V", 0, 17) }
            val resendCode = remember(email) { VpnStateTask(0, email, MainViewModel2::class.java, "resendCode", "resendCode()V", 0, 14) }
            val changeEmail = remember(email) { VpnStateTask(0, email, MainViewModel2::class.java, "changeEmail", "changeEmail()V", 0, 15) }
            val showSubscription = remember(email) { VpnStateTask(0, email, MainViewModel2::class.java, "showSubscription", "showSubscription()V", 0, 16) }
            // Keyless remember: the same holder is kept for as long as CONNECT stays shown, since
            // tail never changes identity.
            val resetTail = remember { LambdaAction(5, tail) }
            // The casts of the tunnelMode, lockPause and controlStream values throw if a flow
            // emits null or another type; only region may be null. Reading share.value,
            // payLink.value and tail.intValue here makes this branch recompose when they change.
            MainScreen(
                hero,
                entitlement,
                tunnelMode.value as ConnectionSettings,
                region.value as ConnectionSettings?,
                lockPause.value as Boolean,
                controlStream.value as Boolean,
                checkout.value,
                plans,
                busy,
                connect = { connect.invoke() },
                carrier = { carrier.invoke(it) },
                dismissNotice = { dismissNotice.invoke() },
                openRoutes = { openRoutes.invoke() },
                openApps = { openApps.invoke() },
                openLogs = { openLogs.invoke() },
                plan = { plan.invoke(it) },
                checkout = { startCheckout.invoke() },
                refresh = { refresh.invoke() },
                lockPause = { setLockPause.invoke(it) },
                ctlStream = { setControlStream.invoke(it) },
                share = { shareInvite.invoke() },
                shareBusy = share.value.busy,
                inviteStatus = share.value.inviteStatus,
                acceptInvite = { acceptInvite.invoke(it) },
                clearInvite = { clearInvite.invoke() },
                payLink = payLink.value,
                openSubscription = { openSubscription.invoke() },
                openUrl = { openUrl.invoke(it) },
                email = emailState,
                reqCode = { requestCode.invoke(it) },
                submitCode = { submitCode.invoke(it) },
                resend = { resendCode.invoke() },
                changeEmail = { changeEmail.invoke() },
                showSub = { showSubscription.invoke() },
                tailCount = tail.intValue,
                resetTail = { resetTail.invoke() },
            )
        }
        // ROUTES takes routingPolicy and perAppAvailable from hero, and the selected-app count
        // from appRouting.
        MainTab.ROUTES -> {
            // The traffic-mode holder comes from StartupAction with 3, cast unchecked to
            // MutableState<LocalDomains>. Keyed on activity, rememberSaveable calls it again only
            // for a new activity, so ValueChangeAction keeps writing to the same holder.
            @Suppress("UNCHECKED_CAST")
            val trafficMode = rememberSaveable(activity) { StartupAction(activity, 3).invoke() as MutableState<LocalDomains> }
            val onTrafficMode = remember(trafficMode, activity) { ValueChangeAction(activity, 2, trafficMode) }
            val toConnect = remember(tabState) { TabSelectAction(tabState, 0) }
            val openApps = remember(activity, previousTabState, tabState) { NavigateAction(activity, previousTabState, tabState, 0) }
            // Both domain edits are suspend calls: the screen supplies the Continuation, and the
            // adapter passes it on with the domain string.
            val addDomain = remember(inviteViewModel) { ServiceCallAdapter(2, inviteViewModel, InviteViewModel::class.java, "addLocalDomain", "addLocalDomain(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 4) }
            val removeDomain = remember(inviteViewModel) { ServiceCallAdapter(2, inviteViewModel, InviteViewModel::class.java, "removeLocalDomain", "removeLocalDomain-g232bGs(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 5) }
            // onRoutesChanged casts this call's result to Boolean, matching the ()Z signature.
            val domainsChanged = remember(vpn) { VpnStateTask(0, vpn, VpnViewModel::class.java, "localDomainsChanged", "localDomainsChanged()Z", 0, 8) }
            LocalDomainsScreen(
                routingList,
                hero.routingPolicy,
                appRouting.selectedPackages.size,
                hero.perAppAvailable,
                trafficMode.value,
                onTrafficModeChanged = { onTrafficMode.invoke(it) },
                onBack = { toConnect.invoke() },
                onOpenApps = { openApps.invoke() },
                onAddDomain = { raw, continuation -> addDomain.invoke(raw, continuation) },
                onRemoveDomain = { domain, continuation -> removeDomain.invoke(domain, continuation) },
                onRoutesChanged = { domainsChanged.invoke() as Boolean },
            )
        }
        // APPS reuses hero.perAppAvailable, so the picker and the CONNECT heading agree on the API
        // 29 check.
        MainTab.APPS -> {
            // onBack uses this holder. System back on APPS goes through backAction instead, a
            // separate ToggleTabAction with the holders in the other order and last argument 1.
            val toPrevious = remember(tabState, previousTabState) { ToggleTabAction(previousTabState, tabState, 0) }
            // BridgeReference kind 0 casts its arguments to String, Boolean and Continuation, then
            // calls applySelection on the ConnectionViewModel receiver. Any other kind throws
            // IllegalArgumentException, so the trailing 0 is needed.
            val setSelected = remember(pinViewModel) { BridgeReference(3, pinViewModel, ConnectionViewModel::class.java, "setSelected", "setSelected(Ljava/lang/String;ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0) }
            val policyChanged = remember(vpn) { VpnStateTask(0, vpn, VpnViewModel::class.java, "appSelectionChanged", "appSelectionChanged()Z", 0, 9) }
            // A suspend call like the domain edits: the picker passes the name and its own
            // Continuation.
            val loadIcon = remember(pinViewModel) { ServiceCallAdapter(2, pinViewModel, ConnectionViewModel::class.java, "loadIcon", "loadIcon(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 6) }
            AppPickerScreen(
                appRouting,
                hero.perAppAvailable,
                onBack = { toPrevious.invoke() },
                onSetSelected = { name, on, continuation -> setSelected.invoke(name, on, continuation) },
                onPolicyChanged = { policyChanged.invoke() },
                loadIcon = { name, continuation -> loadIcon.invoke(name, continuation) },
            )
        }
        // LOGS reads no flows of its own; it draws FallbackContent with one back callback bound to
        // tabState.
        MainTab.LOGS -> {
            val toConnect = remember(tabState) { TabSelectAction(tabState, 1) }
            FallbackContent.Content(onBack = { toConnect.invoke() })
        }
    }
}
