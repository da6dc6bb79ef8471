package app.ui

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.model.FallbackContent
import app.routing.LocalDomainsScreen
import app.vpn.ui.MainScreen
import common.AppPickerScreen

/**
 * The tab state of the composition root (decompiled MainContent): CONNECT at first, kept across
 * recreation.
 */
@Composable
fun rememberTabState(): MutableState<MainTab> = rememberSaveable { mutableStateOf(MainTab.CONNECT) }

/**
 * Shows the screen of the current tab and handles system back: off CONNECT, back leaves APPS for
 * the previous tab and every other tab for CONNECT (ToggleTabAction kind 1).
 */
@Composable
fun MainTabs(tabState: MutableState<MainTab>, previousTabState: MutableState<MainTab>) {
    val backAction = remember(tabState, previousTabState) { ToggleTabAction(tabState, previousTabState, 1) }
    BackHandler(tabState.value != MainTab.CONNECT) { backAction.invoke() }
    when (tabState.value) {
        MainTab.CONNECT -> MainScreen()
        MainTab.ROUTES -> {
            val toConnect = remember(tabState) { TabSelectAction(tabState, 0) }
            LocalDomainsScreen(onBack = { toConnect.invoke() })
        }
        MainTab.APPS -> {
            val toPrevious = remember(tabState, previousTabState) { ToggleTabAction(previousTabState, tabState, 0) }
            AppPickerScreen(onBack = { toPrevious.invoke() })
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
