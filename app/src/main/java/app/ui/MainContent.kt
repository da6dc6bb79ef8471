package app.ui

import android.app.Application
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.model.FallbackContent
import app.routing.LocalDomainsScreen
import app.ui2.ConnectionViewModel
import app.ui2.InviteViewModel
import app.vpn.ServiceCallAdapter
import com.obsatix.vpn.data.TrafficModeStore
import common.AppPickerScreen

/**
 * The tab state of the composition root (decompiled MainContent): CONNECT at first, kept across
 * recreation.
 */
@Composable
fun rememberTabState(): MutableState<MainTab> = rememberSaveable { mutableStateOf(MainTab.CONNECT) }

/**
 * Shows the screen of the current tab and handles system back: off CONNECT, back leaves APPS for
 * the previous tab and every other tab for CONNECT (ToggleTabAction kind 1). The ROUTES and APPS
 * view models are created here until MainActivity holds them (inviteViewModel, pinViewModel).
 */
@Composable
fun MainTabs(tabState: MutableState<MainTab>, previousTabState: MutableState<MainTab>) {
    val backAction = remember(tabState, previousTabState) { ToggleTabAction(tabState, previousTabState, 1) }
    BackHandler(tabState.value != MainTab.CONNECT) { backAction.invoke() }
    val application = LocalContext.current.applicationContext as Application
    val inviteViewModel = viewModel { InviteViewModel(application) }
    val pinViewModel = viewModel { ConnectionViewModel(application) }
    val routingList by inviteViewModel.state.collectAsState()
    val appRouting by pinViewModel.listTabState.collectAsState()
    when (tabState.value) {
        // The dashboard (app.vpn.ui.MainScreen) is called once MainActivity holds its view models.
        MainTab.CONNECT -> TabTitleScreen("ChameleON")
        MainTab.ROUTES -> {
            val context = LocalContext.current
            val trafficModeStore = remember { TrafficModeStore(context.applicationContext) }
            val trafficMode = remember { mutableStateOf(trafficModeStore.currentTrafficMode()) }
            val toConnect = remember(tabState) { TabSelectAction(tabState, 0) }
            val addDomain = remember(inviteViewModel) { ServiceCallAdapter(2, inviteViewModel, InviteViewModel::class.java, "addLocalDomain", "addLocalDomain(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 4) }
            val removeDomain = remember(inviteViewModel) { ServiceCallAdapter(2, inviteViewModel, InviteViewModel::class.java, "removeLocalDomain", "removeLocalDomain-g232bGs(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 5) }
            LocalDomainsScreen(
                routingList,
                null,
                appRouting.selectedPackages.size,
                Build.VERSION.SDK_INT >= 29,
                trafficMode.value,
                onTrafficModeChanged = { mode ->
                    // ValueChangeAction kind 2: the choice is shown and stored for the VPN.
                    trafficMode.value = mode
                    trafficModeStore.saveTrafficMode(mode)
                },
                onBack = { toConnect.invoke() },
                onOpenApps = {
                    // NavigateAction kind 0: refresh the app list, back returns to ROUTES.
                    pinViewModel.load()
                    previousTabState.value = MainTab.ROUTES
                    tabState.value = MainTab.APPS
                },
                onAddDomain = { raw, continuation -> addDomain.invoke(raw, continuation) },
                onRemoveDomain = { domain, continuation -> removeDomain.invoke(domain, continuation) },
                onRoutesChanged = {},
            )
        }
        MainTab.APPS -> {
            val toPrevious = remember(tabState, previousTabState) { ToggleTabAction(previousTabState, tabState, 0) }
            val setSelected = remember(pinViewModel) { BridgeReference(3, pinViewModel, ConnectionViewModel::class.java, "setSelected", "setSelected(Ljava/lang/String;ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0) }
            val loadIcon = remember(pinViewModel) { ServiceCallAdapter(2, pinViewModel, ConnectionViewModel::class.java, "loadIcon", "loadIcon(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 6) }
            AppPickerScreen(
                appRouting,
                Build.VERSION.SDK_INT >= 29,
                onBack = { toPrevious.invoke() },
                onSetSelected = { name, on, continuation -> setSelected.invoke(name, on, continuation) },
                onPolicyChanged = {},
                loadIcon = { name, continuation -> loadIcon.invoke(name, continuation) },
            )
        }
        MainTab.LOGS -> {
            val toConnect = remember(tabState) { TabSelectAction(tabState, 1) }
            FallbackContent.Content(onBack = { toConnect.invoke() })
        }
    }
}

/** A tab whose screen is not written yet: its title, and back where the tab has one. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TabTitleScreen(title: String, onBack: (() -> Unit)? = null) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title, style = MaterialTheme.typography.headlineSmall) },
                navigationIcon = {
                    if (onBack != null) {
                        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Назад") }
                    }
                },
            )
        },
    ) { padding -> Box(Modifier.fillMaxSize().padding(padding)) }
}
