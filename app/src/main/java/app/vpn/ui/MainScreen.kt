package app.vpn.ui

import androidx.compose.runtime.Composable
import app.ui.TabTitleScreen

/**
 * The CONNECT tab (dashboard; decompiled MainScreenLambda / DashboardContent, called as
 * ComposeHelpers.MainScreen). Until its issue lands it shows only its title.
 */
@Composable
fun MainScreen() {
    TabTitleScreen("ChameleON")
}
