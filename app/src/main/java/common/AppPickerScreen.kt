package common

import androidx.compose.runtime.Composable
import app.ui.TabTitleScreen

/**
 * The APPS tab (per-app routing; called as CommonUtilKt.AppPickerScreen). Until its issue lands it
 * shows only its title.
 */
@Composable
fun AppPickerScreen(onBack: () -> Unit) {
    TabTitleScreen("Приложения", onBack)
}
