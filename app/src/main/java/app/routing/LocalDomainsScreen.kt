/*
 * Renders the ROUTES tab and the pieces it is built from. LocalDomainsScreen merges the user's own
 * domains with the signed list's domains and CIDRs through SplitTunnelRoutes, filters the result
 * by chip and search text, and lays the sections out in one LazyColumn under ScreenTopBar. Adding
 * a domain launches ShareActionCoroutine with the draft, pending, failed and status states it
 * shares with the editor row. Removing one calls the view model directly. Both paths call
 * onRoutesChanged when the change was accepted. DomainRow, CidrRow and DomainStatusLabel pick each
 * row's label and colour from its evaluated status and from whether a tunnel snapshot is present.
 */
@file:JvmName("RoutingUtils")
@file:JvmMultifileClass

package app.routing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.ui2.CidrResult
import app.ui2.DomainResult
import app.ui2.LabeledValue
import app.ui2.RouteStatus
import app.ui2.RoutingListUiState
import app.ui2.ShareActionCoroutine
import app.vpn.CidrLookup
import app.vpn.CidrStatus
import app.vpn.DomainRouteResult
import app.vpn.DomainRouteStatus
import app.vpn.ListOrigin
import app.vpn.SplitTunnelRoutes
import com.obsatix.vpn.R
import com.obsatix.vpn.data.DomainEncoder
import com.obsatix.vpn.data.LocalDomains
import com.obsatix.vpn.data.SaveResult
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/** The route filter chips: everything, the user's own domains, all domains, only CIDRs. */
enum class RouteFilter { ALL, LOCAL, DOMAINS, CIDR }

/**
 * The ROUTES tab (Helpers.routingListScreen; its Java variant SettingsListLambda gives the items'
 * order): list metadata, traffic mode, the app-routing summary with the link to APPS, the add
 * field, search and filters, the signed-list note, then one row per route with its status.
 * [snapshot] is the running tunnel's route snapshot (the service's TunnelInfo); while none is
 * passed the routes are evaluated here and show as pending. [onAddDomain] and [onRemoveDomain]
 * are the view model's suspend calls (ServiceCallAdapter 4 and 5), [onRoutesChanged] tells the
 * VPN after a change and answers whether a running VPN took it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocalDomainsScreen(
    state: RoutingListUiState,
    snapshot: Any?,
    routedAppCount: Int,
    vpnActive: Boolean,
    trafficMode: LocalDomains,
    onTrafficModeChanged: (LocalDomains) -> Unit,
    onBack: () -> Unit,
    onOpenApps: () -> Unit,
    onAddDomain: (Any?, Any?) -> Any?,
    onRemoveDomain: (Any?, Any?) -> Any?,
    onRoutesChanged: () -> Boolean,
) {
    // The state object is kept alongside the delegate because ShareActionCoroutine receives
    // draftState itself. rememberSaveable keeps the draft across configuration changes, while
    // status, failed and pending below use plain remember and reset.
    val draftState = rememberSaveable { mutableStateOf("") }
    var draft by draftState
    var query by rememberSaveable { mutableStateOf("") }
    // The filter starts at ALL and is saved across recreation like the search text.
    var filter by rememberSaveable { mutableStateOf(RouteFilter.ALL) }
    // Holds a string resource id for the last add outcome; null hides the message line under the
    // editor.
    val statusState = remember { mutableStateOf<Int?>(null) }
    var status by statusState
    val failedState = remember { mutableStateOf(false) }
    val failed by failedState
    val pendingState = remember { mutableStateOf(false) }
    val pending by pendingState
    // Coroutines launched from this scope are cancelled when the screen leaves composition, which
    // cancels an in-flight add or remove.
    val scope = rememberCoroutineScope()

    // Only DomainEncoder entries become rows; anything else in state.localDomains is dropped here
    // but still counted by RoutingDescription.
    val localDomains = state.localDomains.filterIsInstance<DomainEncoder>()
    val signed = state.signedList
    // The keys are compared by equals, so a fresh but equal list on recomposition reuses the
    // cached rows instead of re-evaluating every route.
    val items = remember(localDomains, signed) {
        // Maps each local domain string to its entry; if a domain appears twice, associateBy keeps
        // the last one.
        val byDomain = localDomains.associateBy { it.domain }
        buildList<LabeledValue> {
            // Domains are added before CIDRs, so every domain row precedes every CIDR row. With no
            // signed list, only the user's domains are evaluated.
            SplitTunnelRoutes.evaluateDomains(localDomains, signed?.domains ?: emptyList<String>()).forEachIndexed { index, any ->
                val route = any as DomainRouteResult
                // A removable domain is set only for LOCAL routes whose pattern exactly matches a
                // local entry; every other row gets null and so no delete button.
                val local = if (route.source == ListOrigin.LOCAL) byDomain[route.pattern]?.domain else null
                // The index in the string keeps it distinct even when the same pattern appears
                // twice from one source.
                add(DomainResult(route, local, "domain-$index-${route.source}-${route.pattern}"))
            }
            // CIDR rows come only from the signed list; this screen offers no way to add one.
            SplitTunnelRoutes.evaluateCidrs(signed?.cidrs ?: emptyList<String>()).forEachIndexed { index, any ->
                val route = any as CidrLookup
                add(CidrResult(route, "cidr-$index-${route.cidr}"))
            }
        }
    }
    // Search is case-insensitive and ignores surrounding spaces: a query of " Mail " matches a
    // value containing "mail". Root locale keeps lowercasing independent of the device language.
    val needle = query.trim().lowercase(Locale.ROOT)
    // A row must pass both the chip and the search text. LOCAL keeps user domains only, while
    // DOMAINS keeps domains of every origin.
    val visible = items.filter { item ->
        val kindMatches = when (filter) {
            RouteFilter.ALL -> true
            RouteFilter.LOCAL -> item is DomainResult && item.result.source == ListOrigin.LOCAL
            RouteFilter.DOMAINS -> item is DomainResult
            RouteFilter.CIDR -> item is CidrResult
        }
        kindMatches && (needle.isEmpty() || item.value.lowercase(Locale.ROOT).contains(needle))
    }

    // AddDomainAction: one add at a time (ShareActionCoroutine); the outcome's message stays under
    // the field until the text changes.
    val add: () -> Unit = {
        if (!pending && draft.isNotBlank()) {
            // Captured before launch, so typing after the tap does not change what gets saved.
            val raw = draft
            // Marked here, not in the coroutine, so a second tap before it starts is ignored.
            pendingState.value = true
            // pendingState is set to true only here. Nothing in this screen sets it back to false;
            // that is left to ShareActionCoroutine, which receives it together with the other
            // states.
            scope.launch {
                @Suppress("UNCHECKED_CAST")
                val save = onAddDomain as suspend (String) -> Any?
                ShareActionCoroutine({ save(it) as SaveResult }, raw, onRoutesChanged, pendingState, draftState, failedState, statusState)
            }
        }
    }
    // Unlike add, remove has no pending gate, so each tap launches its own call.
    val remove: (String) -> Unit = { domain ->
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            if ((onRemoveDomain as suspend (DomainEncoder) -> Any?)(DomainEncoder(domain)) == true) {
                onRoutesChanged()
            }
        }
    }

    Scaffold(
        topBar = { ScreenTopBar(2131362036, 2131362035, onBack) },
    ) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The fixed item keys must stay distinct from every row key used further down, since
            // LazyColumn rejects duplicates.
            item("metadata") { SettingsCard { RoutingDescription(state) } }
            item("traffic-mode") {
                SettingsCard {
                    Text(stringResource(2131362030), fontWeight = FontWeight.SemiBold)
                    // The label when has no else branch, so it must cover every LocalDomains value
                    // for this to compile.
                    for (option in LocalDomains.values) {
                        val label = when (option) {
                            LocalDomains.FULL_TUNNEL_MINUS_HOME -> stringResource(2131362028)
                            LocalDomains.FULL_TUNNEL_FALLBACK -> stringResource(2131362027)
                            LocalDomains.SELECTIVE -> stringResource(2131362029)
                        }
                        // Both the row and the radio call onTrafficModeChanged. The selection
                        // follows the trafficMode parameter, not local state, so the choice shows
                        // only after the caller passes the new mode back in.
                        Row(
                            Modifier.fillMaxWidth().clickable { onTrafficModeChanged(option) },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(selected = option == trafficMode, onClick = { onTrafficModeChanged(option) })
                            Text(label)
                        }
                    }
                    // The extra note appears only while FULL_TUNNEL_MINUS_HOME is selected.
                    if (trafficMode == LocalDomains.FULL_TUNNEL_MINUS_HOME) {
                        Text(stringResource(R.string.routes_mode_minus_home_note), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
            item("combined") {
                SettingsCard {
                    Text(stringResource(2131361837), fontWeight = FontWeight.SemiBold)
                    Text(stringResource(2131362016))
                    // items.size counts every domain and CIDR row before filtering, not just the
                    // visible ones. When the VPN is off, a string with no arguments is shown
                    // instead.
                    val summary = if (vpnActive) stringResource(2131361831, routedAppCount, items.size) else stringResource(2131361836)
                    Text(summary, style = MaterialTheme.typography.bodyMedium)
                    Button(onClick = onOpenApps) { Text(stringResource(R.string.routes_open_apps)) }
                }
            }
            item("editor") {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Typing clears the last outcome message. The field is disabled while an
                        // add runs, so the draft cannot change under it.
                        OutlinedTextField(
                            value = draft,
                            onValueChange = {
                                draft = it
                                status = null
                            },
                            modifier = Modifier.weight(1f),
                            enabled = !pending,
                            label = { Text(stringResource(2131362019)) },
                            singleLine = true,
                        )
                        // Enabled on the same conditions that add checks; add repeats the check,
                        // so a stray call while pending does nothing. The spinner replaces the
                        // label during the save.
                        Button(onClick = add, enabled = !pending && draft.isNotBlank(), modifier = Modifier.padding(top = 8.dp)) {
                            if (pending) CircularProgressIndicator(Modifier.padding(2.dp)) else Text(stringResource(2131362040))
                        }
                    }
                    status?.let {
                        // The colour depends on failedState, which this screen only reads.
                        Text(stringResource(it), color = if (failed) ThemeColors.Error else MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
            item("search") {
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.routes_search)) },
                    singleLine = true,
                )
            }
            item("filters") {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (each in RouteFilter.entries) {
                        val label = when (each) {
                            RouteFilter.ALL -> R.string.routes_filter_all
                            RouteFilter.LOCAL -> R.string.routes_filter_local
                            RouteFilter.DOMAINS -> R.string.routes_filter_domains
                            RouteFilter.CIDR -> R.string.routes_filter_cidr
                        }
                        FilterChip(selected = filter == each, onClick = { filter = each }, label = { Text(stringResource(label)) })
                    }
                }
            }
            // Exactly one of these notes appears, depending on whether a signed list is loaded.
            if (signed == null) {
                item("no-signed-list") { Text(stringResource(2131362032), style = MaterialTheme.typography.bodySmall) }
            } else {
                item("source-note") { Text(stringResource(2131362033), style = MaterialTheme.typography.bodySmall) }
            }
            // The empty message is held back while loading, so a list still loading with no
            // visible rows shows nothing at all.
            if (visible.isEmpty() && !state.isLoading) {
                item("empty") { Text(stringResource(2131362042)) }
            } else {
                // Rows are keyed by label, so labels must be unique across all rows.
                items(visible, key = { it.label }) { item ->
                    when (item) {
                        is DomainResult -> DomainRow(item, snapshot != null, item.localDomain?.let { domain -> { remove(domain) } })
                        is CidrResult -> CidrRow(item, snapshot != null)
                    }
                }
            }
        }
    }
}

/** The card every ROUTES section sits in (Helpers.cardContainer). */
@Composable
fun SettingsCard(content: @Composable () -> Unit) {
    // A fixed corner radius and padding keep every ROUTES section the same shape.
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(22.dp)) {
        Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) { content() }
    }
}

/** The signed list's version, last refresh, counts and load failure (SwitchableContentLambda 2). */
@Composable
fun RoutingDescription(state: RoutingListUiState) {
    // Without a signed list, the version line falls back to a string with no arguments.
    val list = state.signedList
    Text(
        if (list != null) stringResource(R.string.label_list_version, list.version) else stringResource(R.string.label_current_version),
        fontWeight = FontWeight.SemiBold,
    )
    val refreshed = state.lastRefreshAtMs
    // A timestamp of zero or less means the list was never refreshed. The date is formatted in the
    // device's default locale, and remember reruns the formatter only when the timestamp changes.
    val refreshText = if (refreshed > 0) {
        val formatted = remember(refreshed) { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(refreshed)) }
        stringResource(R.string.routing_status_last_refresh, formatted)
    } else {
        stringResource(R.string.routing_status_last_refresh_never)
    }
    Text(refreshText, color = MaterialTheme.colorScheme.onSurfaceVariant)
    // The first count uses state.localDomains as a whole, so it can exceed the number of local
    // rows after LocalDomainsScreen's filterIsInstance. The signed counts show 0 when no list is
    // loaded.
    Text(
        stringResource(R.string.routing_status_counts, state.localDomains.size, list?.domains?.size ?: 0, list?.cidrs?.size ?: 0),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    // The load failure line is added below the other lines rather than replacing them.
    if (state.loadFailed) {
        Text(stringResource(R.string.routing_list_load_failed), color = ThemeColors.Info)
    }
}

/** A domain row: kind and origin, the name, its status; local entries can be removed. */
@Composable
fun DomainRow(item: DomainResult, active: Boolean, onRemove: (() -> Unit)?) {
    // LOCAL gets one origin label, and every other origin shares the second one.
    val origin = if (item.result.source == ListOrigin.LOCAL) stringResource(2131362041) else stringResource(2131362043)
    ListItem(
        headlineContent = { Text(item.value) },
        modifier = Modifier.clip(RoundedCornerShape(16.dp)),
        overlineContent = { Text(stringResource(2131362055) + " · " + origin) },
        supportingContent = { DomainStatusLabel(item.result, active) },
        trailingContent = onRemove?.let { remove ->
            { IconButton(onClick = remove) { Icon(Icons.Filled.Delete, stringResource(2131362018)) } }
        },
    )
}

/** A CIDR row of the signed list with its status. */
@Composable
fun CidrRow(item: CidrResult, active: Boolean) {
    ListItem(
        headlineContent = { Text(item.value) },
        modifier = Modifier.clip(RoundedCornerShape(16.dp)),
        overlineContent = { Text(stringResource(2131362054) + " · " + stringResource(2131362043)) },
        supportingContent = {
            val (label, color) = when (item.result.status) {
                // Depending on whether the tunnel is active, a routed CIDR shows the same label
                // and colour as a domain row in ACTIVE or PENDING, so both kinds of row read
                // alike.
                CidrStatus.ROUTED -> if (active) stringResource(2131362050) to ThemeColors.Primary else stringResource(2131362049) to ThemeColors.Highlight
                CidrStatus.IPV6_UNSUPPORTED -> stringResource(2131362048) to ThemeColors.Info
                CidrStatus.INVALID -> stringResource(2131362047) to ThemeColors.Info
                CidrStatus.COVERED_BY_FULL -> stringResource(2131362046) to ThemeColors.Primary
            }
            Text(label, color = color)
        },
    )
}

/** The status of one domain route (Helpers.domainStatusLabel): not yet evaluated is pending, or active while the tunnel runs. */
@Composable
fun DomainStatusLabel(route: DomainRouteResult, active: Boolean) {
    // Only NOT_EVALUATED depends on the tunnel: it becomes ACTIVE while a snapshot exists and
    // PENDING otherwise. Every other status maps one to one.
    val status = when (route.status) {
        DomainRouteStatus.ROUTED -> RouteStatus.ROUTED
        DomainRouteStatus.UNRESOLVED -> RouteStatus.UNRESOLVED
        DomainRouteStatus.WILDCARD_UNSUPPORTED -> RouteStatus.WILDCARD_UNSUPPORTED
        DomainRouteStatus.DUPLICATE -> RouteStatus.DUPLICATE
        DomainRouteStatus.NOT_EVALUATED -> if (active) RouteStatus.ACTIVE else RouteStatus.PENDING
        DomainRouteStatus.COVERED_BY_FULL -> RouteStatus.COVERED_BY_FULL
    }
    val (label, color) = when (status) {
        // The count argument is the number of routes the domain produced, so a domain that
        // produced 3 routes shows 3.
        RouteStatus.ROUTED -> stringResource(2131362044, route.routes.size) to ThemeColors.Primary
        RouteStatus.UNRESOLVED -> stringResource(2131362051) to ThemeColors.Error
        RouteStatus.WILDCARD_UNSUPPORTED -> stringResource(2131362052) to ThemeColors.Error
        RouteStatus.DUPLICATE -> stringResource(2131362045) to ThemeColors.Highlight
        RouteStatus.PENDING -> stringResource(2131362049) to ThemeColors.Highlight
        RouteStatus.ACTIVE -> stringResource(2131362050) to ThemeColors.Primary
        RouteStatus.COVERED_BY_FULL -> stringResource(2131362046) to ThemeColors.Primary
    }
    Text(label, color = color, style = MaterialTheme.typography.bodyMedium)
}

/** The top bar of the ROUTES and APPS tabs: title, subtitle and back. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenTopBar(titleRes: Int, subtitleRes: Int, onBack: () -> Unit) {
    // The transparent container lets the screen's own background show behind the title.
    TopAppBar(
        title = {
            Column {
                Text(stringResource(titleRes), style = MaterialTheme.typography.titleLarge)
                Text(stringResource(subtitleRes), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(2131362015)) }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
    )
}
