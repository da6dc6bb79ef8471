package app.routing

import androidx.compose.runtime.Composable
import app.ui.TabTitleScreen

/**
 * The ROUTES tab (local domains and traffic mode; called as RoutingUtils.LocalDomainsScreen, same
 * parameters as Helpers.routingListScreen). Until its issue lands it shows only its title.
 */
@Composable
fun LocalDomainsScreen(onBack: () -> Unit) {
    TabTitleScreen("Маршруты", onBack)
}
