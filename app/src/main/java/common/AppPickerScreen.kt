@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package common

import app.routing.ScreenTopBar
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui2.AppRoutingUiState
import app.ui2.ClearPendingKeyJob
import com.obsatix.vpn.R
import com.obsatix.vpn.data.InstalledApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The APPS tab (CommonUtilKt.AppPickerScreen; its Java variant SearchResultsContent gives the
 * items' order): privacy note, the live or legacy note, search, the selected count, loading and
 * error notes, then the recommended apps, the selected apps, all others and the selected packages
 * that are not installed, each row with its icon and a switch. [enabled] says per-app routing works
 * on this Android (the live note); [onSetSelected] is the view model's suspend setSelected
 * (BridgeReference 0), [onPolicyChanged] tells the VPN, [loadIcon] is the suspend icon loader
 * (ServiceCallAdapter 6).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppPickerScreen(
    state: AppRoutingUiState,
    enabled: Boolean,
    onBack: () -> Unit,
    onSetSelected: (Any?, Any?, Any?) -> Any?,
    onPolicyChanged: () -> Unit,
    loadIcon: (Any?, Any?) -> Any?,
) {
    var query by rememberSaveable { mutableStateOf("") }
    // Packages with a toggle in flight; toggleApp ignores repeat taps for them.
    val pending = remember { mutableStateOf(emptySet<String>()) }
    val scope = rememberCoroutineScope()
    val needle = query.trim().lowercase(Locale.ROOT)
    @Suppress("UNCHECKED_CAST")
    val apps = state.installedApps as List<InstalledApp>
    val selected = state.selectedPackages
    val visible = apps.filter {
        needle.isEmpty() || it.label.lowercase(Locale.ROOT).contains(needle) || it.packageName.lowercase(Locale.ROOT).contains(needle)
    }
    val recommended = visible.filter { state.recommendedPackages.contains(it.packageName) }
    val selectedApps = visible.filter { selected.contains(it.packageName) && !state.recommendedPackages.contains(it.packageName) }
    val others = visible.filter { !selected.contains(it.packageName) && !state.recommendedPackages.contains(it.packageName) }
    val installed = apps.mapTo(HashSet()) { it.packageName }
    val missingSelected = (selected - installed).filter { needle.isEmpty() || it.lowercase(Locale.ROOT).contains(needle) }.sorted()
    val toggle: (String, Boolean) -> Unit = { packageName, on ->
        toggleApp(scope, pending, onSetSelected, onPolicyChanged, packageName, on)
    }

    Scaffold(
        topBar = { ScreenTopBar(2131361800, 2131361799, onBack) },
    ) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item("privacy") { Text(stringResource(2131361797), color = MaterialTheme.colorScheme.onSurfaceVariant) }
            if (!enabled) {
                item("legacy-warning") { Text(stringResource(2131361798), color = MaterialTheme.colorScheme.error) }
            } else {
                item("live-note") { Text(stringResource(2131361796), color = MaterialTheme.colorScheme.primary) }
            }
            item("search") {
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.apps_search)) },
                    singleLine = true,
                )
            }
            item("count") { Text(stringResource(R.string.apps_selected_count, selected.size), fontWeight = FontWeight.SemiBold) }
            if (state.isLoading) {
                item("loading") { Text(stringResource(2131361795), Modifier.padding(16.dp)) }
            }
            if (state.loadFailed) {
                item("error") { Text(stringResource(2131361802), color = MaterialTheme.colorScheme.error) }
            }
            if (recommended.isNotEmpty()) {
                item("recommended-title") { SectionTitle(stringResource(2131361806)) }
                items(recommended, key = { "recommended-" + it.packageName }) {
                    AppRow(it, selected.contains(it.packageName), !pending.value.contains(it.packageName), true, loadIcon) { on -> toggle(it.packageName, on) }
                }
            }
            items(selectedApps, key = { "selected-" + it.packageName }) {
                AppRow(it, true, !pending.value.contains(it.packageName), false, loadIcon) { on -> toggle(it.packageName, on) }
            }
            if (others.isNotEmpty()) {
                item("all-title") { SectionTitle(stringResource(2131361794)) }
                items(others, key = { "all-" + it.packageName }) {
                    AppRow(it, false, !pending.value.contains(it.packageName), false, loadIcon) { on -> toggle(it.packageName, on) }
                }
            }
            if (missingSelected.isNotEmpty()) {
                item("missing-selected-title") { SectionTitle(stringResource(2131361801)) }
                items(missingSelected, key = { "missing-selected-$it" }) { packageName ->
                    ToggleRow(packageName, true, stringResource(2131361805)) { on -> toggle(packageName, on) }
                }
            }
            if (!state.isLoading && recommended.isEmpty() && selectedApps.isEmpty() && others.isEmpty() && missingSelected.isEmpty()) {
                item("empty") { Text(stringResource(2131361804)) }
            }
        }
    }
}

/** A section heading of the app list (SectionHeader). */
@Composable
fun SectionTitle(text: String) {
    Text(text, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
}

/** An installed app: icon, label, package, and its switch; recommended rows carry an overline. */
@Composable
fun AppRow(app: InstalledApp, checked: Boolean, enabled: Boolean, showOverline: Boolean, loadIcon: (Any?, Any?) -> Any?, onToggle: (Boolean) -> Unit) {
    ListItem(
        headlineContent = { Text(app.label) },
        modifier = Modifier.clip(RoundedCornerShape(16.dp)),
        overlineContent = if (showOverline) ({ Text(stringResource(2131361808)) }) else null,
        supportingContent = {
            Text(if (app.sharedUidPackages.size > 1) stringResource(2131361807, app.sharedUidPackages.joinToString(", ")) else app.packageName)
        },
        leadingContent = { AppIcon(app.packageName, loadIcon) },
        trailingContent = { Switch(checked = checked, onCheckedChange = onToggle, enabled = enabled) },
    )
}

/** The app's icon once loaded; a plain rounded square until then or when it has none. */
@Composable
fun AppIcon(packageName: String, loadIcon: (Any?, Any?) -> Any?) {
    var icon by remember(packageName) { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(packageName, loadIcon) {
        @Suppress("UNCHECKED_CAST")
        icon = (loadIcon as suspend (String) -> Any?)(packageName) as Bitmap?
    }
    val loaded = icon
    if (loaded == null) {
        Box(Modifier.size(40.dp).clip(RoundedCornerShape(11.dp)).background(MaterialTheme.colorScheme.surfaceVariant))
    } else {
        Image(loaded.asImageBitmap(), null, Modifier.size(40.dp).clip(RoundedCornerShape(11.dp)))
    }
}

/** A package that is selected but not installed, with its switch. */
@Composable
fun ToggleRow(title: String, checked: Boolean, subtitle: String, onToggle: (Boolean) -> Unit) {
    ListItem(
        headlineContent = { Text(title) },
        modifier = Modifier.clip(RoundedCornerShape(16.dp)),
        supportingContent = { Text(subtitle) },
        trailingContent = { Switch(checked = checked, onCheckedChange = onToggle) },
    )
}

/**
 * Stores one app's choice (ToggleAppTask = ClearPendingKeyJob): [pending] holds the package while
 * the view model saves it, a repeat tap meanwhile is ignored; when the save ends the VPN is told.
 */
fun toggleApp(
    scope: CoroutineScope,
    pending: MutableState<Set<String>>,
    onSetSelected: (Any?, Any?, Any?) -> Any?,
    onPolicyChanged: () -> Unit,
    packageName: String,
    selected: Boolean,
) {
    if (!pending.value.contains(packageName)) {
        // A new set replaces the old one instead of being mutated, so the state records a change.
        pending.value = pending.value + packageName
        @Suppress("UNCHECKED_CAST")
        val save = onSetSelected as suspend (String, Boolean) -> Long
        scope.launch { ClearPendingKeyJob(save, packageName, selected, onPolicyChanged, pending)() }
    }
}
