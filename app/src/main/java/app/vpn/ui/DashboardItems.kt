/*
 * Builds the connection dashboard from Compose parts: a colour palette, a gradient backdrop, a
 * rounded card that each section draws itself in, and plain helpers that turn transports, hero
 * variants, byte counts and invite statuses into labels, colours and string resources. The
 * sections keep no state of their own except the invite field's text. Each one reads the
 * HeroState, settings or status it is given and reports user actions through callback parameters,
 * so the caller must pass new values back in for the screen to change. The label helpers are
 * shared: describeCarrier reuses transportLabel, and the header and hero card both take their
 * colour from heroColor. The file annotations merge these top-level functions into one JVM facade
 * class, ComposeHelpers, together with every other file that declares the same name.
 */
@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.vpn.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.Build
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.ui2.InviteStatus
import app.vpn.HeroState
import app.vpn.HeroVariant
import app.vpn.TunnelMode
import com.obsatix.vpn.R
import com.obsatix.vpn.data.ConnectionSettings
import com.obsatix.vpn.data.EntitlementStatus
import com.obsatix.vpn.data.EntitlementUiState

/**
 * The dashboard's colours under the names its decompiled code reads (theme.Palette, the lower-case
 * ThemeColors); each is one of the theme's constants.
 */
internal object Palette {
    /**
     * The sections pick colours by these role names rather than by theme constant. Changing one
     * line here recolours every use of that role at once; for example, accent colours the selected
     * protocol chip, the connected hero and an accepted invite.
     */
    val muted = ThemeColors.Success
    val accent = ThemeColors.Primary
    val danger = ThemeColors.Info
    val warning = ThemeColors.Highlight
    val blue = ThemeColors.Surface
    val info = ThemeColors.Background
    val error = ThemeColors.Error
    val cardFill = ThemeColors.OnError
    /**
     * The outline is always drawn at half alpha, in the section card, the protocol chips and
     * StatusBadge.
     */
    val cardBorder = ThemeColors.Outline
}

/** The dark gradient behind the dashboard (ChameleonBackdrop). */
@Composable
fun ChameleonBackdrop(content: @Composable BoxScope.() -> Unit) {
    // fillMaxSize lets the vertical gradient span the whole screen, and the BoxScope content lets
    // callers align children inside it.
    Box(
        Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(ThemeColors.OnPrimary, ThemeColors.OnSecondary))),
        content = content,
    )
}

/** The rounded card every dashboard section sits in (ChameleonSectionCard). */
@Composable
fun ChameleonSectionCard(content: @Composable ColumnScope.() -> Unit) {
    // Fills the available width with 22dp rounded corners. The inner Column passes ColumnScope to
    // content, so sections stack their children and can use weight inside rows.
    Surface(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(22.dp),
        color = Palette.cardFill,
        border = BorderStroke(1.dp, Palette.cardBorder.copy(alpha = 0.5f)),
    ) {
        Column(Modifier.padding(18.dp), content = content)
    }
}

/** The header: the brand title, its "ON" in the hero's status colour (AutoSizeTitle). */
@Composable
fun DashboardHeader(hero: HeroState) {
    // Keeping one annotated string in a single Text makes both parts share the style and the
    // one-line limit. Only the second span is recoloured, so the title follows hero.status; for
    // example, CONNECTED paints it in accent.
    val title = buildAnnotatedString {
        append("Chamele")
        withStyle(SpanStyle(color = heroColor(hero.status))) { append("ON") }
    }
    Text(title, Modifier.fillMaxWidth().padding(top = 8.dp), style = MaterialTheme.typography.displaySmall, maxLines = 1)
}

/**
 * The protocol card (VpnScreenBlock kind 3): one chip per transport, [selected] marked; the
 * current choice; the notice that [released] did not work, which [onDismissNotice] clears; and the
 * two notes on the testing mode.
 */
@Composable
fun ProtocolSection(
    selected: ConnectionSettings?,
    released: ConnectionSettings?,
    current: String,
    onSelect: (ConnectionSettings) -> Unit,
    onDismissNotice: () -> Unit,
) {
    ChameleonSectionCard {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Bottom) {
            Text("Протокол", color = Palette.muted, style = MaterialTheme.typography.labelSmall)
            Text("сборка 0.1.20", color = Palette.muted, style = MaterialTheme.typography.labelSmall)
        }
        Spacer(Modifier.height(10.dp))
        // Each chip gets weight(1f), so the chips split the row width equally. Labels are clipped
        // rather than wrapped because of maxLines 1 with Clip.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            for (transport in ConnectionSettings.ENTRIES) {
                // selected is nullable, and null marks no chip as chosen.
                val isSelected = transport == selected
                // The tap only reports the transport. The chip changes only when the caller passes
                // a new selected value on the next composition.
                Surface(
                    onClick = { onSelect(transport) },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(10.dp),
                    color = if (isSelected) Palette.accent.copy(alpha = 0.18f) else Palette.cardFill,
                    border = BorderStroke(1.dp, if (isSelected) Palette.accent.copy(alpha = 0.55f) else Palette.cardBorder.copy(alpha = 0.5f)),
                ) {
                    Text(
                        transportLabel(transport),
                        Modifier.padding(vertical = 8.dp),
                        color = if (isSelected) Palette.accent else MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelSmall,
                        maxLines = 1,
                        overflow = TextOverflow.Clip,
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                    )
                }
            }
        }
        Spacer(Modifier.height(10.dp))
        Row(verticalAlignment = Alignment.Bottom) {
            Text("Сейчас:", color = Palette.muted, style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.width(6.dp))
            // An empty current shows the dash from describeCarrier in the muted colour; any other
            // value is shown in accent.
            Text(
                describeCarrier(current),
                color = if (current.isEmpty()) Palette.muted else Palette.accent,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The notice appears only while released is non-null. Tapping anywhere on its text calls
        // onDismissNotice, and the notice stays until the caller passes null.
        if (released != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                "Протокол " + transportLabel(released) + " не заработал, поэтому выбор снова автоматический.",
                Modifier.fillMaxWidth().clickable(onClick = onDismissNotice),
                color = Palette.warning,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Both testing-mode notes are shown whatever chip is selected.
        Spacer(Modifier.height(8.dp))
        Text(
            "Режим для тестов: выбранный протокол используется принудительно, без отката на другой. Смена применится при следующем подключении.",
            color = Palette.muted,
            style = MaterialTheme.typography.labelSmall,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            "Если выбранный протокол не поднимется несколько раз подряд, приложение само вернётся к автоматическому выбору.",
            color = Palette.muted,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/** A transport's short name on its chip. */
fun transportLabel(transport: ConnectionSettings): String = when (transport) {
    // This when has no else branch, so a new ConnectionSettings value will not compile until it
    // gets a label here.
    ConnectionSettings.AUTO -> "Авто"
    ConnectionSettings.REALITY_TCP -> "Reality"
    ConnectionSettings.PLAIN_TCP -> "TCP"
    ConnectionSettings.QUIC -> "QUIC"
    ConnectionSettings.GRPC -> "gRPC"
    ConnectionSettings.XHTTP -> "XHTTP"
}

/** The carrier in use as the dashboard names it (TunnelFormatters.formatCarrier, Labels.describe). */
fun describeCarrier(carrier: String): String = when {
    // For example, "" gives the dash; an id equal to some entry's id gives that entry's short
    // label; an id matching no entry is returned unchanged.
    carrier.isEmpty() -> "—"
    else -> ConnectionSettings.ENTRIES.firstOrNull { it.id == carrier }?.let(::transportLabel) ?: carrier
}

/**
 * The hero's enabling rule (TopBarLambda kind 0): always while active, otherwise while the
 * entitlement is being checked, active or unknown; not when activation is required or it expired.
 */
fun heroEnabled(hero: HeroState, entitlement: EntitlementUiState): Boolean =
    hero.isActive() || when (entitlement.status) {
        // An active hero short-circuits the check, so with EXPIRED the button stays enabled while
        // connected (to allow a disconnect) and turns disabled once inactive. CHECKING and
        // UNAVAILABLE also enable it.
        EntitlementStatus.CHECKING, EntitlementStatus.ACTIVE, EntitlementStatus.UNAVAILABLE -> true
        EntitlementStatus.ACTIVATION_REQUIRED, EntitlementStatus.EXPIRED -> false
    }

/** The status colour of a hero variant. */
fun heroColor(status: HeroVariant): Color = when (status) {
    // The three in-progress variants share the warning colour. The when has no else, so every
    // HeroVariant must be listed.
    HeroVariant.CONNECTED -> Palette.accent
    HeroVariant.REGISTERING, HeroVariant.CONNECTING, HeroVariant.ADAPTING -> Palette.warning
    HeroVariant.PAUSED -> Palette.info
    HeroVariant.ERROR -> Palette.danger
    HeroVariant.DISCONNECTED -> Palette.muted
}

/** The hero's status line. */
fun heroTitle(status: HeroVariant): String = when (status) {
    // Exhaustive like heroColor, so a new variant needs a title here as well.
    HeroVariant.DISCONNECTED -> "Отключено"
    HeroVariant.REGISTERING -> "Регистрация устройства…"
    HeroVariant.CONNECTING -> "Подключение…"
    HeroVariant.CONNECTED -> "Подключено"
    HeroVariant.ADAPTING -> "Подбираем протокол…"
    HeroVariant.PAUSED -> "Пауза: экран заблокирован"
    HeroVariant.ERROR -> "Ошибка подключения"
}

/**
 * The hero: the big Connect/Disconnect button (a plain circle in the status colour, the art being
 * missing) with the status and region under it; [onClick] connects or disconnects.
 */
@Composable
fun HeroCard(hero: HeroState, enabled: Boolean, onClick: () -> Unit) {
    // Computed once and reused for the circle's fill, its border and the status line, so they
    // always match.
    val color = heroColor(hero.status)
    Column(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // When disabled, the fill drops from 0.22 to 0.08 alpha, the border from 0.9 to 0.3 and
        // the label turns muted. The Surface's enabled flag also blocks the click itself.
        Surface(
            onClick = onClick,
            enabled = enabled,
            modifier = Modifier.size(168.dp),
            shape = CircleShape,
            color = color.copy(alpha = if (enabled) 0.22f else 0.08f),
            border = BorderStroke(2.dp, color.copy(alpha = if (enabled) 0.9f else 0.3f)),
        ) {
            Box(contentAlignment = Alignment.Center) {
                // The label follows hero.isActive(), the same test heroEnabled starts with. When
                // the caller passes heroEnabled, as MainScreen does, the disconnect label is
                // therefore never shown on a disabled button.
                Text(
                    if (hero.isActive()) "Отключить" else "Подключить",
                    color = if (enabled) color else Palette.muted,
                    style = MaterialTheme.typography.titleLarge,
                )
            }
        }
        Spacer(Modifier.height(14.dp))
        Text(heroTitle(hero.status), color = color, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        // A blank region omits the line instead of leaving an empty gap.
        if (hero.region.isNotBlank()) {
            Text(hero.region, color = Palette.muted, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** The share-invite button (OutlinedButtonContent variant 1): a spinner while [busy]. */
@Composable
fun ShareButton(busy: Boolean, onShare: () -> Unit) {
    // enabled = !busy blocks a second share while one is running. The spinner takes the icon's
    // place, so the layout does not shift.
    OutlinedButton(onClick = onShare, modifier = Modifier.fillMaxWidth(), enabled = !busy) {
        if (busy) {
            CircularProgressIndicator(Modifier.size(16.dp), color = ThemeColors.Primary, strokeWidth = 2.dp)
        } else {
            Icon(Icons.Filled.Share, null, Modifier.size(18.dp))
        }
        Spacer(Modifier.width(8.dp))
        // The text is cut with an ellipsis so a long translation keeps the button one line high.
        Text(stringResource(R.string.share_invite), maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** A small label over its value. */
@Composable
fun TitledText(label: String, value: String, modifier: Modifier = Modifier) {
    // The modifier goes on the Column, which lets callers pass weight(1f) to split a row between
    // several labels.
    Column(modifier) {
        Text(label, color = Palette.muted, style = MaterialTheme.typography.labelSmall)
        Text(value, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
    }
}

/**
 * The connection card (SectionContent): server (or its fallback), carrier and tunnel state, and
 * the error while the hero is in error.
 */
@Composable
fun ConnectionStatusContent(hero: HeroState) {
    ChameleonSectionCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.LocationOn, null, tint = ThemeColors.Primary)
            Spacer(Modifier.width(10.dp))
            Text(stringResource(R.string.connection_title), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        }
        Spacer(Modifier.height(14.dp))
        // Falls back in order: nodeEndpoint if non-null, else region unless it is blank, else the
        // none string. ifBlank turns a blank region into null so the elvis moves on; for example,
        // a null endpoint with region "" shows the none string.
        TitledText(
            stringResource(R.string.connection_server_label),
            hero.nodeEndpoint ?: hero.region.ifBlank { null } ?: stringResource(R.string.connection_server_none),
        )
        Spacer(Modifier.height(10.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // An empty stats carrier falls back to hero.transport, and a null transport gives "",
            // which describeCarrier shows as the dash. MainScreen builds the protocol card's
            // current value the same way, so the two cards agree.
            val carrier = hero.stats.carrier.ifEmpty { hero.transport ?: "" }
            TitledText(stringResource(R.string.connection_carrier_label), describeCarrier(carrier), Modifier.weight(1f))
            // A blank tunnel state is shown as the dash.
            TitledText(stringResource(R.string.connection_state_label), hero.stats.state.ifBlank { "—" }, Modifier.weight(1f))
        }
        // Copying the error into a local lets the null check below smart-cast it to String for
        // Text.
        val error = hero.error
        // The error shows only in the ERROR variant, so error text left over in other states stays
        // hidden.
        if (hero.status == HeroVariant.ERROR && !error.isNullOrBlank()) {
            Spacer(Modifier.height(10.dp))
            Text(error, color = Palette.danger, style = MaterialTheme.typography.bodyMedium, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** Bytes in a short human form. */
fun formatBytes(bytes: ULong): String {
    // Units step by 1024, from bytes up to the fifth unit.
    val units = listOf("Б", "КБ", "МБ", "ГБ", "ТБ")
    var value = bytes.toDouble()
    var unit = 0
    // Divides until the value drops below 1024 or the top unit is reached. For example, 1536 takes
    // one division and gives 1.5 in the second unit, while anything past the top unit stays in it
    // with a value above 1024.
    while (value >= 1024 && unit < units.size - 1) {
        value /= 1024
        unit++
    }
    // Below 1024 the exact integer is printed without a decimal (512 gives "512" and the first
    // unit). Locale.ROOT keeps a dot as the decimal separator on every device language.
    return if (unit == 0) "${bytes} ${units[0]}" else String.format(java.util.Locale.ROOT, "%.1f %s", value, units[unit])
}

/** The traffic card: bytes sent and received through the tunnel. */
@Composable
fun TrafficStatsCard(hero: HeroState) {
    ChameleonSectionCard {
        Text("Трафик", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(10.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Both counters are unsigned and go straight into formatBytes.
            TitledText("Отправлено", formatBytes(hero.stats.bytesUp), Modifier.weight(1f))
            TitledText("Получено", formatBytes(hero.stats.bytesDown), Modifier.weight(1f))
        }
    }
}

/** The routing policy in force: its mode, list version and revision, or none yet. */
@Composable
fun TunnelModeSummary(hero: HeroState) {
    ChameleonSectionCard {
        Text("Политика маршрутизации", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(10.dp))
        // Read into a local so the null check smart-casts it. Until a policy arrives, only the
        // placeholder line is shown.
        val policy = hero.routingPolicy
        if (policy == null) {
            Text("Появится после подключения", color = Palette.muted, style = MaterialTheme.typography.bodySmall)
        } else {
            // sessionPolicy is nullable, so null is a fourth branch and shows the dash.
            val mode = when (policy.sessionPolicy) {
                TunnelMode.SELECTIVE -> "Выборочно через VPN"
                TunnelMode.FULL_TUNNEL_FALLBACK -> "Весь трафик через VPN"
                TunnelMode.FULL_TUNNEL_MINUS_HOME -> "Весь трафик, кроме домашнего"
                null -> "—"
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                TitledText("Режим", mode, Modifier.weight(1f))
                // A missing list version shows the dash. The revision is read from the hero rather
                // than the policy and is always shown as a number.
                TitledText("Версия списка", policy.listVersion?.toString() ?: "—", Modifier.weight(1f))
                TitledText("Ревизия", hero.policyRevision.toString(), Modifier.weight(1f))
            }
        }
    }
}

/** A clickable row with an icon, a title and a detail, and a chevron (StatusBadge). */
@Composable
fun StatusBadge(icon: ImageVector, color: Color, title: String, detail: String, onClick: () -> Unit) {
    // The whole row is the click target. Its icon sits in a 36dp circle tinted at 14% alpha, and
    // the weighted text column pushes the chevron to the end. Only the chevron carries a content
    // description.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = Palette.cardFill,
        border = BorderStroke(1.dp, Palette.cardBorder.copy(alpha = 0.5f)),
    ) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(36.dp).background(color.copy(alpha = 0.14f), CircleShape), contentAlignment = Alignment.Center) {
                Icon(icon, null, Modifier.size(20.dp), tint = color)
            }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(title, fontWeight = FontWeight.SemiBold)
                Text(detail, color = Palette.muted, style = MaterialTheme.typography.bodySmall)
            }
            Icon(Icons.Filled.KeyboardArrowRight, stringResource(R.string.link_open), tint = Palette.muted)
        }
    }
}

/** The diagnostics row that opens LOGS (ActionRow): same form as [StatusBadge]. */
@Composable
fun ActionRow(icon: ImageVector, color: Color, title: String, detail: String, onClick: () -> Unit) =
    StatusBadge(icon, color, title, detail, onClick)

/** The link to APPS (LinkItemContent 0): the number of per-app rules. */
@Composable
fun AppsLink(hero: HeroState, onClick: () -> Unit) =
    StatusBadge(Icons.Filled.Warning, Palette.error, stringResource(R.string.apps_link_title), stringResource(R.string.apps_link_count, hero.appRuleCount), onClick)

/** The link to ROUTES (LinkItemContent 1): the routes of the policy in force. */
@Composable
fun RoutesLink(hero: HeroState, onClick: () -> Unit) {
    // No policy counts as zero routes.
    val policy = hero.routingPolicy
    // Domain and CIDR routes are summed; for example, 3 domain routes plus 2 CIDR routes pass 5
    // into the count string.
    val count = if (policy != null) policy.domainRoutes.size + policy.cidrRoutes.size else 0
    StatusBadge(Icons.Filled.List, Palette.info, stringResource(R.string.routes_link_title), stringResource(R.string.routes_link_count, count), onClick)
}

/** The link to LOGS (NavigationItemContent 1). */
@Composable
fun LogsLink(onClick: () -> Unit) =
    ActionRow(Icons.Filled.Build, Palette.blue, stringResource(R.string.logs_link_title), stringResource(R.string.logs_link_detail), onClick)

/** A section heading in the list (showTitleText), e.g. the routing title. */
@Composable
fun showTitleText(text: String) {
    // Muted and padded on top only, so the heading sits closer to the links below it.
    Text(text, Modifier.padding(top = 8.dp), color = Palette.muted, style = MaterialTheme.typography.titleSmall)
}

/** The text of an invite status (KeyStatus ordinal order). */
fun inviteStatusText(status: InviteStatus): Int = when (status) {
    // Returns a string resource id rather than text. The caller resolves it with stringResource,
    // and the when is exhaustive over InviteStatus.
    InviteStatus.PENDING -> R.string.invite_status_pending
    InviteStatus.ACCEPTED -> R.string.invite_status_accepted
    InviteStatus.NOT_AN_INVITE -> R.string.invite_status_not_an_invite
    InviteStatus.EXPIRED -> R.string.invite_status_expired
    InviteStatus.REVOKED -> R.string.invite_status_revoked
    InviteStatus.INVALID -> R.string.invite_status_invalid
    InviteStatus.UNREACHABLE -> R.string.invite_status_unreachable
}

/**
 * The invite-code card (VpnScreenBlock kind 2): the field (typing clears the last status through
 * [onClear]), Paste from the clipboard, Submit through [onSubmit] (enabled with text and no check
 * pending), then the status: pending muted, accepted in the accent colour, a failure in danger.
 */
@Composable
fun InviteSection(status: InviteStatus?, onSubmit: (String) -> Unit, onClear: () -> Unit) {
    // rememberSaveable keeps the typed code across configuration changes and restored state. The
    // text lives only in this composable and reaches the caller only on submit.
    var input by rememberSaveable { mutableStateOf("") }
    // Read at click time, so paste takes whatever the clipboard holds at that moment.
    val clipboard = LocalClipboardManager.current
    ChameleonSectionCard {
        Text(stringResource(R.string.invite_title), color = Palette.muted, style = MaterialTheme.typography.labelSmall)
        Spacer(Modifier.height(8.dp))
        // Every edit calls onClear, so a status from the previous code does not stay beside
        // changed text.
        OutlinedTextField(
            input,
            { input = it; onClear() },
            Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.invite_field), color = ThemeColors.Success) },
            minLines = 2,
            maxLines = 4,
        )
        Spacer(Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Only non-null clipboard text replaces the field and clears the status. With an empty
            // clipboard, both field and status are left as they are.
            TextButton(onClick = {
                val text = clipboard.getText()?.text
                if (text != null) {
                    input = text
                    onClear()
                }
            }) { Text(stringResource(R.string.invite_paste)) }
            // Disabled for blank input or while a check is PENDING, which stops resubmission
            // during a check. The raw, untrimmed text is what gets passed on.
            Button(onClick = { onSubmit(input) }, enabled = input.isNotBlank() && status != InviteStatus.PENDING) {
                Text(stringResource(R.string.invite_clipboard_accept))
            }
        }
        if (status != null) {
            Spacer(Modifier.height(6.dp))
            // Any status other than PENDING or ACCEPTED falls to else and shows in the danger
            // colour, which covers every failure status.
            val color = when (status) {
                InviteStatus.PENDING -> Palette.muted
                InviteStatus.ACCEPTED -> Palette.accent
                else -> Palette.danger
            }
            Text(stringResource(inviteStatusText(status)), color = color, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * The pause-on-lock card (ToggleSectionContent): title, description and the switch; under an
 * always-on lockdown VPN the switch is off limits and a warning says why.
 */
@Composable
fun ToggleSection(lockdown: Boolean, checked: Boolean, onToggle: (Boolean) -> Unit) {
    // The switch and its warning are driven only by the two flags passed in; the card stores
    // nothing itself.
    ChameleonSectionCard {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(stringResource(R.string.lock_pause_title), color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.height(4.dp))
                Text(stringResource(R.string.lock_pause_description), color = Palette.muted, style = MaterialTheme.typography.bodySmall)
            }
            Spacer(Modifier.width(12.dp))
            // Under lockdown the switch still shows the checked value but ignores taps.
            Switch(checked, onToggle, enabled = !lockdown)
        }
        // The warning appears only while the switch is disabled, explaining why it cannot be
        // changed.
        if (lockdown) {
            Spacer(Modifier.height(10.dp))
            Text(stringResource(R.string.lock_pause_lockdown), color = Palette.warning, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** The control-stream card (SettingsSectionLambda): title, the green "saved" note and the switch. */
@Composable
fun SettingSwitch(checked: Boolean, onToggle: (Boolean) -> Unit) {
    // Unlike ToggleSection, this switch is never disabled. The saved note is shown whatever the
    // checked value is.
    ChameleonSectionCard {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(stringResource(R.string.control_stream_title), color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.height(4.dp))
                Text(stringResource(R.string.control_stream_saved), color = ThemeColors.Primary, style = MaterialTheme.typography.bodySmall)
            }
            Spacer(Modifier.width(12.dp))
            Switch(checked, onToggle)
        }
    }
}
