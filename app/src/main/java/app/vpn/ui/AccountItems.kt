/*
 * Draws the account screen's entitlement card and email card, with the pure helpers they use for
 * titles, prices, notices and code input. TimestampedStatusRow draws the status header, then uses
 * the entitlement status, the expanded flag and the checkout result to decide whether to add
 * CheckoutSection, RecoveryOptions and the refresh button. ScreenScaffold picks one of three phase
 * forms from EmailFlowState and shows the notice below it. The only state held here is the text
 * typed into the email and code fields, kept with rememberSaveable, and every button reaches the
 * caller through the callbacks it is given.
 */
@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.vpn.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import com.obsatix.vpn.R
import com.obsatix.vpn.data.BillingPlan
import com.obsatix.vpn.data.BillingPlansUiState
import com.obsatix.vpn.data.CheckoutFailed
import com.obsatix.vpn.data.CheckoutState
import com.obsatix.vpn.data.EmailFlowPhase
import com.obsatix.vpn.data.EmailFlowState
import com.obsatix.vpn.data.EmailNotice
import com.obsatix.vpn.data.EntitlementStatus
import com.obsatix.vpn.data.EntitlementUiState
import com.obsatix.vpn.data.FailedCall
import com.obsatix.vpn.data.FetchFailureReason
import com.obsatix.vpn.data.LoadState
import com.obsatix.vpn.data.Pending
import com.obsatix.vpn.data.Ready
import com.obsatix.vpn.data.RouteFilter
import com.obsatix.vpn.data.RouteLoading
import com.obsatix.vpn.data.RouteOpenRequest
import com.obsatix.vpn.data.RouteOpened
import java.text.DateFormat
import java.util.Date

/** The account card's title and colour for an entitlement state. */
private fun entitlementTitle(state: EntitlementUiState): Pair<String, Color> = when (state.status) {
    // The when has no else, so it covers every EntitlementStatus value; each value's colour also
    // tints the badge that TimestampedStatusRow draws.
    EntitlementStatus.CHECKING -> "Проверяем подписку…" to Palette.info
    EntitlementStatus.ACTIVE -> {
        // The expiry is in epoch seconds and Date takes milliseconds, so it is multiplied by 1000
        // (1_700_000_000 becomes 1_700_000_000_000); the date is formatted for the device's
        // default locale, and a null expiry falls back to the undated active text.
        val until = state.expiresAtSeconds
        (if (until != null) "Активна до " + DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(until * 1000)) else "Подписка активна") to Palette.accent
    }
    EntitlementStatus.ACTIVATION_REQUIRED -> "Нужна подписка" to Palette.warning
    EntitlementStatus.EXPIRED -> "Подписка закончилась" to Palette.danger
    EntitlementStatus.UNAVAILABLE -> "Статус подписки недоступен" to Palette.muted
}

/**
 * The entitlement section (TimestampedStatusRow → AccountStatusSection): status with its badge,
 * the bound email, plans and buying while activation is needed or it ran out (and, once the
 * subscription card is [expanded], whatever the status: renewing while active), the pay-link
 * recovery when it ran out or, unless active, the checkout found no network, and the refresh
 * button unless active or checking.
 */
@Composable
fun TimestampedStatusRow(
    entitlement: EntitlementUiState,
    checkout: CheckoutState,
    payLink: RouteFilter,
    plans: BillingPlansUiState,
    expanded: Boolean,
    email: String?,
    onPlan: (String) -> Unit,
    onCheckout: () -> Unit,
    onOpenUrl: (String) -> Unit,
    onOpenSubscription: () -> Unit,
    onRefresh: () -> Unit,
) {
    val (title, color) = entitlementTitle(entitlement)
    val status = entitlement.status
    ChameleonSectionCard {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // A 36 dp circle filled with the status colour at 14% opacity holds a spinner while
            // CHECKING and a solid 12 dp dot for every other status.
            Box(Modifier.size(36.dp).background(color.copy(alpha = 0.14f), CircleShape), contentAlignment = Alignment.Center) {
                if (status == EntitlementStatus.CHECKING) {
                    CircularProgressIndicator(Modifier.size(18.dp), color = color, strokeWidth = 2.dp)
                } else {
                    Box(Modifier.size(12.dp).background(color, CircleShape))
                }
            }
            Spacer(Modifier.width(12.dp))
            // Weight 1 lets the label column take the row's width left over after the badge and
            // spacer.
            Column(Modifier.weight(1f)) {
                Text(stringResource(R.string.account_label), color = Palette.muted, style = MaterialTheme.typography.labelSmall)
                Text(title, color = color, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            }
        }
        // The linked-email line appears only when an address is passed; null hides both the line
        // and its spacer.
        if (email != null) {
            Spacer(Modifier.height(10.dp))
            Text(stringResource(R.string.account_linked_email, email), color = Palette.muted, style = MaterialTheme.typography.bodySmall)
        }
        // Plans show for ACTIVATION_REQUIRED and EXPIRED whatever expanded is, and for CHECKING,
        // ACTIVE or UNAVAILABLE only when expanded. The renew flag is true for EXPIRED, or for
        // ACTIVE when expanded, so an expanded CHECKING or UNAVAILABLE card shows plans with the
        // plain buy label and an expanded ACTIVE card shows the renew label.
        if (status == EntitlementStatus.ACTIVATION_REQUIRED || status == EntitlementStatus.EXPIRED || expanded) {
            Spacer(Modifier.height(14.dp))
            CheckoutSection(status == EntitlementStatus.EXPIRED || (expanded && status == EntitlementStatus.ACTIVE), checkout, plans, onPlan, onCheckout, onOpenUrl)
        }
        // True only for a CheckoutFailed whose reason is NETWORK; other failure reasons add no
        // recovery options here.
        val networkFailure = checkout is CheckoutFailed && checkout.reason == FetchFailureReason.NETWORK
        // EXPIRED always gets the pay-link recovery, and a network failure adds it for every
        // status except ACTIVE. For example, ACTIVATION_REQUIRED with a NETWORK failure shows both
        // the checkout section and the recovery options. ACTIVE with the same failure shows
        // neither unless expanded, and then only the checkout section.
        if (status == EntitlementStatus.EXPIRED || (networkFailure && status != EntitlementStatus.ACTIVE)) {
            Spacer(Modifier.height(10.dp))
            RecoveryOptions(payLink, onOpenSubscription, onOpenUrl)
        }
        // Refresh is offered for ACTIVATION_REQUIRED, EXPIRED and UNAVAILABLE, the three statuses
        // left, and UNAVAILABLE labels it as a retry.
        if (status != EntitlementStatus.ACTIVE && status != EntitlementStatus.CHECKING) {
            Spacer(Modifier.height(10.dp))
            OutlinedButton(onClick = onRefresh, modifier = Modifier.fillMaxWidth()) {
                Icon(Icons.Filled.Refresh, null)
                Spacer(Modifier.width(8.dp))
                Text(stringResource(if (status == EntitlementStatus.UNAVAILABLE) R.string.account_retry else R.string.account_refresh))
            }
        }
    }
}

/** A plan's name: its description, else its period in days. */
fun planLabel(plan: BillingPlan): String =
    plan.description ?: ((plan.periodSeconds / 86_400).toString() + " дн.")

/** Kopecks as roubles: groups of three split by no-break spaces, kopecks only when not zero. */
fun formatRoubles(kopecks: Long): String {
    // The sign is split off first so the digit grouping below works on a non-negative number: -150
    // becomes 150 here and gets its minus back at the end as "-1,50".
    val abs = if (kopecks < 0) -kopecks else kopecks
    // Reversing before chunking makes the groups of three count from the right: 123456789 kopecks
    // give 1234567 roubles, reversed to 7654321, chunked into 765, 432 and 1, joined with no-break
    // spaces and reversed back to 1 234 567.
    val whole = (abs / 100).toString().reversed().chunked(3).joinToString("\u00a0").reversed()
    val fraction = abs % 100
    val sign = if (kopecks < 0) "-" else ""
    // A remainder of 89 gives 1 234 567,89, a remainder of 5 is padded to ,05, and a remainder of
    // 0 drops the comma part, giving just 1 234 567.
    return if (fraction == 0L) sign + whole else sign + whole + "," + fraction.toString().padStart(2, '0')
}

/** One plan to pick (BalanceRow): its name and price, the chosen one highlighted. */
@Composable
fun PlanChip(plan: BillingPlan, selected: Boolean, onClick: () -> Unit) {
    // Surface's onClick makes the whole chip the tap target; when selected, the fill is the accent
    // at 12% and the border the accent at 55%, and otherwise the plain card colours are used.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = if (selected) Palette.accent.copy(alpha = 0.12f) else Palette.cardFill,
        border = BorderStroke(1.dp, if (selected) Palette.accent.copy(alpha = 0.55f) else Palette.cardBorder),
    ) {
        Row(Modifier.padding(horizontal = 14.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(planLabel(plan), Modifier.weight(1f), fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.width(10.dp))
            // The formatted amount is the argument of the plan_price string resource, and its
            // colour switches from Success to Primary when the chip is selected.
            Text(
                stringResource(R.string.plan_price, formatRoubles(plan.amountKopecks)),
                color = if (selected) ThemeColors.Primary else ThemeColors.Success,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/** The checkout failure's text. */
private fun checkoutFailure(reason: FetchFailureReason): String = when (reason) {
    // Any reason not named in these four branches falls through to the generic text saying the
    // payment could not be created.
    FetchFailureReason.NETWORK -> "Нет связи с сервером оплаты"
    FetchFailureReason.RATE_LIMITED -> "Слишком много попыток, попробуйте позже"
    FetchFailureReason.PLAN_UNAVAILABLE -> "Этот тариф сейчас недоступен"
    FetchFailureReason.NOT_REGISTERED -> "Устройство ещё не зарегистрировано"
    else -> "Не удалось создать оплату"
}

/**
 * The plans and the buy button: plan chips ([onPlan]), Buy ([onBuy], a spinner while pending),
 * the payment page once ready ([onOpenUrl]) and a failure's text.
 */
@Composable
fun CheckoutSection(
    renew: Boolean,
    checkout: CheckoutState,
    plans: BillingPlansUiState,
    onPlan: (String) -> Unit,
    onBuy: () -> Unit,
    onOpenUrl: (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // IDLE and LOADING share the loading text, UNAVAILABLE shows an error, and every other
        // status lists the plans.
        when (plans.status) {
            LoadState.IDLE, LoadState.LOADING -> Text("Загружаем тарифы…", color = Palette.muted, style = MaterialTheme.typography.bodySmall)
            LoadState.UNAVAILABLE -> Text("Тарифы сейчас недоступны", color = Palette.danger, style = MaterialTheme.typography.bodySmall)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = plans.plans as List<BillingPlan>
                // An explicit selectedPlanId wins; otherwise the first plan flagged isDefault is
                // highlighted, and with neither, no chip is highlighted. The highlight is only
                // visual: onPlan is called only when a chip is tapped.
                val chosen = plans.selectedPlanId ?: list.firstOrNull { it.isDefault }?.id
                for (plan in list) {
                    // Each chip's lambda captures its own plan, so a tap reports that plan's id.
                    PlanChip(plan, plan.id == chosen) { onPlan(plan.id) }
                }
            }
        }
        // While Pending, the Buy button is disabled, so onBuy is not called again, and a small
        // spinner is placed before the label.
        val pending = checkout is Pending
        Button(onClick = onBuy, modifier = Modifier.fillMaxWidth(), enabled = !pending) {
            if (pending) {
                CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
                Spacer(Modifier.width(8.dp))
            }
            Text(if (renew) "Продлить" else stringResource(R.string.checkout_buy))
        }
        // Ready carries the payment page's address; this section only offers a button that hands
        // the address to onOpenUrl.
        if (checkout is Ready) {
            TextButton(onClick = { onOpenUrl(checkout.paymentUrl) }) { Text("Открыть страницу оплаты") }
        }
        if (checkout is CheckoutFailed) {
            Text(checkoutFailure(checkout.reason), color = Palette.danger, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * The recovery when paying in the app fails: a pay link to open in the browser ([onPayLink], a
 * spinner while it loads), the link again once opened ([onOpenUrl]), or the failure.
 */
@Composable
fun RecoveryOptions(payLink: RouteFilter, onPayLink: () -> Unit, onOpenUrl: (String) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // RouteLoading and RouteOpenRequest both count as in progress, which disables the pay-link
        // button and shows its spinner.
        val loading = payLink is RouteLoading || payLink is RouteOpenRequest
        OutlinedButton(onClick = onPayLink, modifier = Modifier.fillMaxWidth(), enabled = !loading) {
            if (loading) {
                CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
                Spacer(Modifier.width(8.dp))
            }
            Text(stringResource(R.string.subscription_pay_link))
        }
        // Once a link has been opened, its address stays on offer so it can be opened again
        // through onOpenUrl.
        if (payLink is RouteOpened) {
            val url = payLink.selection.url
            TextButton(onClick = { onOpenUrl(url) }) { Text("Открыть ссылку ещё раз") }
        }
        // A FailedCall shows only the error text, and the pay-link button above stays enabled, so
        // the user can ask again.
        if (payLink is FailedCall) {
            Text("Ссылку на оплату получить не удалось", color = Palette.danger, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** An email notice's text and whether it warns (else it confirms). */
fun emailNotice(notice: EmailNotice): Pair<Int, Boolean> = when (notice) {
    // Only CODE_SENT and CODE_RESENT map to false, the confirming colour, and every other notice
    // warns; the when has no else, so each EmailNotice value must appear here.
    EmailNotice.INVALID_EMAIL -> R.string.email_notice_invalid_email to true
    EmailNotice.CODE_SENT -> R.string.email_notice_code_sent to false
    EmailNotice.CODE_RESENT -> R.string.email_notice_code_resent to false
    EmailNotice.MAIL_UNAVAILABLE -> R.string.email_notice_mail_unavailable to true
    EmailNotice.NEED_DEVICE -> R.string.email_notice_need_device to true
    EmailNotice.RATE_LIMITED -> R.string.email_notice_rate_limited to true
    EmailNotice.NETWORK -> R.string.email_notice_network to true
    EmailNotice.CODE_FORMAT -> R.string.email_notice_code_format to true
    EmailNotice.WRONG_CODE -> R.string.email_notice_wrong_code to true
    EmailNotice.BOUND_ELSEWHERE -> R.string.email_notice_bound_elsewhere to true
    EmailNotice.VERIFY_REJECTED -> R.string.email_notice_verify_rejected to true
}

/** What the code field keeps of typed text (TextFieldCallbacks kind 3): digits only, at most 6. */
fun codeInput(text: String): String = text.filter { it in '0'..'9' }.take(6)

/**
 * The email card (ScreenScaffold → RoutingSectionLambda): the phase's form, then the notice in
 * the accent colour when it confirms and the highlight colour when it warns.
 */
@Composable
fun ScreenScaffold(
    state: EmailFlowState,
    onRequestCode: (String) -> Unit,
    onSubmitCode: (String) -> Unit,
    onResend: () -> Unit,
    onChangeEmail: () -> Unit,
    onShowSubscription: () -> Unit,
) {
    ChameleonSectionCard {
        Text("Почта", color = Palette.muted, style = MaterialTheme.typography.labelSmall)
        Spacer(Modifier.height(8.dp))
        // Each of ENTER_EMAIL, ENTER_CODE and BOUND gets its own composable, and the when without
        // else covers every phase.
        when (state.phase) {
            EmailFlowPhase.ENTER_EMAIL -> ProfileForm(state, onRequestCode)
            EmailFlowPhase.ENTER_CODE -> AccountCard(state, onSubmitCode, onResend, onChangeEmail)
            EmailFlowPhase.BOUND -> DetailsSection(state, onShowSubscription)
        }
        // The notice is copied into a local so that the null check smart-casts it for emailNotice.
        val notice = state.notice
        if (notice != null) {
            val (text, warns) = emailNotice(notice)
            Spacer(Modifier.height(4.dp))
            Text(stringResource(text), color = if (warns) ThemeColors.Highlight else ThemeColors.Primary, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** Phase ENTER_EMAIL: the address and Send code ([onRequestCode]). */
@Composable
fun ProfileForm(state: EmailFlowState, onRequestCode: (String) -> Unit) {
    // rememberSaveable seeds the field from state.email only when the form first enters
    // composition and keeps the typed text across configuration changes, so a later change to
    // state.email does not overwrite what is already in the field.
    var email by rememberSaveable { mutableStateOf(state.email ?: "") }
    // Sending needs the flow to be idle and the text to have a non-space character, so an input of
    // three spaces leaves both the button and the keyboard's Done action inert.
    val canSend = !state.busy && email.isNotBlank()
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Привяжите почту, чтобы восстановить доступ на другом устройстве.", style = MaterialTheme.typography.bodySmall)
        OutlinedTextField(
            email,
            { email = it },
            Modifier.fillMaxWidth(),
            enabled = !state.busy,
            label = { Text(stringResource(R.string.email_field), color = ThemeColors.Success) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            keyboardActions = KeyboardActions(onDone = { if (canSend) onRequestCode(email) }),
        )
        // The address is passed exactly as typed; this composable does no trimming.
        Button(onClick = { onRequestCode(email) }, modifier = Modifier.fillMaxWidth(), enabled = canSend) {
            // While busy, the spinner takes the icon's place, and canSend has already disabled the
            // button.
            if (state.busy) {
                CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
            } else {
                Icon(Icons.Filled.Send, null, Modifier.size(18.dp))
            }
            Spacer(Modifier.width(8.dp))
            Text(stringResource(R.string.email_send_code), maxLines = 1)
        }
    }
}

/** Phase ENTER_CODE: the 6-digit code ([onSubmitCode]), Resend and Change email. */
@Composable
fun AccountCard(state: EmailFlowState, onSubmitCode: (String) -> Unit, onResend: () -> Unit, onChangeEmail: () -> Unit) {
    // The code starts empty whenever this form enters composition, and rememberSaveable keeps what
    // was typed across configuration changes.
    var code by rememberSaveable { mutableStateOf("") }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Код отправлен на " + (state.email ?: ""), style = MaterialTheme.typography.bodySmall)
        // Every edit goes through codeInput, so pasting ab12 34-5678 leaves 123456 in the field.
        OutlinedTextField(
            code,
            { code = codeInput(it) },
            Modifier.fillMaxWidth(),
            enabled = !state.busy,
            label = { Text(stringResource(R.string.email_code_field), color = ThemeColors.Success, maxLines = 1) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        )
        // Because codeInput caps the field at six digits, a length of 6 means a complete code;
        // shorter input, or a busy state, keeps Submit disabled.
        Button(onClick = { onSubmitCode(code) }, modifier = Modifier.fillMaxWidth(), enabled = !state.busy && code.length == 6) {
            Text(stringResource(R.string.email_submit_code), maxLines = 1)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Resend and Change email are both disabled while a request is busy.
            TextButton(onClick = onResend, enabled = !state.busy) { Text(stringResource(R.string.email_resend)) }
            TextButton(onClick = onChangeEmail, enabled = !state.busy) { Text(stringResource(R.string.email_change)) }
        }
    }
}

/** Phase BOUND: the bound address and Show subscription ([onShowSubscription]). */
@Composable
fun DetailsSection(state: EmailFlowState, onShowSubscription: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // The bound address is preferred, then the entered one, then an empty string if neither is
        // known; Show subscription has no busy check.
        TitledText("Почта привязана", state.boundEmail ?: state.email ?: "")
        TextButton(onClick = onShowSubscription) { Text(stringResource(R.string.email_show_subscription)) }
    }
}
