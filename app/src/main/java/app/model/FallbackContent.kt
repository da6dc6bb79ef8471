/*
 * Shows the log ring that VpnLogger publishes as a scrolling list of cards, recomposing whenever
 * its state flow emits a new list. Content collects that state and renders one LogEntryCard per
 * entry, keyed by its sequence number, or a single placeholder card when the list is empty. The
 * top bar's copy and share buttons pass the same title and the currently displayed list to
 * LogScreen, and are disabled while there is nothing to hand over.
 */
package app.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.ui2.LogScreen
import com.obsatix.vpn.data.ClientLogEntry
import com.obsatix.vpn.data.LogLevel
import com.obsatix.vpn.data.VpnLogger

/**
 * The LOGS tab: the diagnostic log ring as cards, from the decompiled TopBarLambda (default case),
 * SearchBarContent (default case), ItemListRow, LogEntryRow and ScreenLambdas 19-22.
 */
object FallbackContent {
    /**
     * One title serves both the top bar and the copy and share calls, so exported text carries the
     * same heading as the screen.
     */
    private const val TITLE = "Журнал"

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content(onBack: () -> Unit) {
        // collectAsState subscribes for as long as Content stays composed; each new list from
        // logState recomposes the screen, and the cast below assumes that list holds
        // ClientLogEntry items.
        val entries by VpnLogger.logger.logState.collectAsState()
        @Suppress("UNCHECKED_CAST")
        val list = entries as List<ClientLogEntry>
        // Read during composition because the click lambdas run later, outside composition, where
        // LocalContext cannot be read.
        val context = LocalContext.current
        // Copy and share are disabled on an empty list, so LogScreen never receives an empty list
        // from this screen.
        val enabled = list.isNotEmpty()
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(TITLE) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, "Назад")
                        }
                    },
                    actions = {
                        IconButton(onClick = { LogScreen.copy(context, TITLE, list) }, enabled = enabled) {
                            Icon(LogScreen.contentCopy, "Копировать")
                        }
                        IconButton(onClick = { LogScreen.share(context, TITLE, list) }, enabled = enabled) {
                            Icon(Icons.Filled.Share, "Поделиться")
                        }
                    },
                )
            },
        ) { padding ->
            Column(Modifier.fillMaxSize().padding(padding)) {
                if (list.isEmpty()) {
                    Card(Modifier.fillMaxWidth().padding(16.dp)) {
                        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text("Записей пока нет", style = MaterialTheme.typography.titleMedium)
                            Text(
                                "События подключения и политики появятся здесь.",
                                color = ThemeColors.Success,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                } else {
                    LazyColumn(
                        Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(12.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Keying by sequence lets LazyColumn keep each card's identity and scroll
                        // position as entries are added or dropped; sequence numbers must be
                        // distinct within one list, because duplicate keys make LazyColumn throw.
                        items(list, key = { it.sequence }) { entry -> LogEntryCard(entry) }
                    }
                }
            }
        }
    }

    @Composable
    private fun LogEntryCard(entry: ClientLogEntry) {
        // This when has no else branch, so a new LogLevel value will not compile until it is given
        // a colour here.
        val color = when (entry.level) {
            LogLevel.INFO -> ThemeColors.Success
            LogLevel.WARNING -> ThemeColors.Highlight
            LogLevel.ERROR -> ThemeColors.Info
        }
        // Only the header line takes the level colour; the message keeps the default text colour,
        // and both are set in monospace so columns line up.
        ListItem(
            headlineContent = { Text(entry.message, fontFamily = FontFamily.Monospace) },
            modifier = Modifier.fillMaxWidth(),
            overlineContent = { Text(LogScreen.headerLine(entry), color = color, fontFamily = FontFamily.Monospace) },
            colors = ListItemDefaults.colors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.9f)),
        )
    }
}
