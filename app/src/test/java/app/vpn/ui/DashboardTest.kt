/*
 * Renders MainScreen by itself in a plain ComponentActivity, with no view model or network, driven
 * by state holders that the tests change inside `runOnIdle`. Every action lambda appends its name
 * and argument to `calls`, so each test asserts the exact ordered list of actions that clicks and
 * typing produced. Because `show` reads each holder's value during composition, a later write
 * recomposes the screen, which lets one test walk through several states.
 */
package app.vpn.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.theme.ThemeDefaults
import app.ui2.InviteStatus
import app.vpn.HeroState
import app.vpn.HeroVariant
import com.obsatix.vpn.data.BillingPlan
import com.obsatix.vpn.data.BillingPlansUiState
import com.obsatix.vpn.data.CheckoutFailed
import com.obsatix.vpn.data.CheckoutIdle
import com.obsatix.vpn.data.CheckoutState
import com.obsatix.vpn.data.ConnectionSettings
import com.obsatix.vpn.data.EmailFlowPhase
import com.obsatix.vpn.data.EmailFlowState
import com.obsatix.vpn.data.EntitlementStatus
import com.obsatix.vpn.data.EntitlementUiState
import com.obsatix.vpn.data.FetchFailureReason
import com.obsatix.vpn.data.LoadState
import com.obsatix.vpn.data.RouteIdle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The CONNECT tab's items with real state objects; each action is recorded by name and value. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h1600dp")
class DashboardTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Compared as whole lists, so both the order and the number of recorded actions matter.
     */
    private val calls = mutableListOf<String>()
    private val hero = mutableStateOf(HeroState())
    /**
     * Starts active, with the email flow asking for an address, no invite status, plans not loaded
     * and checkout idle.
     */
    private val entitlement = mutableStateOf(EntitlementUiState(EntitlementStatus.ACTIVE, null, null, null, 0))
    private val email = mutableStateOf(EmailFlowState(EmailFlowPhase.ENTER_EMAIL, null, null, 0))
    private val invite = mutableStateOf<InviteStatus?>(null)
    private val plans = mutableStateOf(BillingPlansUiState(LoadState.IDLE, 1))
    private val checkout = mutableStateOf<CheckoutState>(CheckoutIdle)

    /**
     * Arguments are positional, so a lambda swapped with its neighbour would record the wrong
     * name; the values are read inside the composition so holder writes trigger recomposition.
     */
    private fun show() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ThemeDefaults.RenderButton {
                MainScreen(
                    hero.value, entitlement.value, ConnectionSettings.AUTO, null, false, true, checkout.value, plans.value, false,
                    { calls += "connect" }, { calls += "carrier ${it.id}" }, { calls += "dismissNotice" },
                    { calls += "openRoutes" }, { calls += "openApps" }, { calls += "openLogs" },
                    { calls += "plan $it" }, { calls += "checkout" }, { calls += "refresh" },
                    { calls += "lockPause $it" }, { calls += "controlStream $it" }, { calls += "share" }, false,
                    invite.value, { calls += "acceptInvite $it" }, { calls += "clearInvite" },
                    RouteIdle, { calls += "openSubscription" }, { calls += "openUrl $it" },
                    email.value, { calls += "requestCode $it" }, { calls += "submitCode $it" },
                    { calls += "resend" }, { calls += "changeEmail" }, { calls += "showSubscription" },
                    0, { calls += "resetTail" },
                )
            }
        }
    }

    /**
     * Needs exactly one scrollable node; it scrolls until a node with the text is present so later
     * finds and clicks reach items below the 1600dp screen.
     */
    private fun scrollTo(text: String) {
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))
    }

    @Test
    fun connectCallsConnectTheHeroShowsConnectedAndIsDisabledWithoutEntitlement() {
        show()
        rule.onNodeWithText("ChameleON").assertIsDisplayed()
        rule.onNodeWithText("Отключено").assertIsDisplayed()
        rule.onNodeWithText("Подключить").performClick()
        // One click records exactly one connect call.
        assertEquals(listOf("connect"), calls)

        // Region and transport are given, but the assertions check only the connected label and
        // the enabled Disconnect button.
        rule.runOnIdle { hero.value = HeroState(HeroVariant.CONNECTED, region = "Нидерланды", transport = "reality-tcp") }
        rule.onNodeWithText("Подключено").assertIsDisplayed()
        rule.onNodeWithText("Отключить").assertIsEnabled()

        // not active and activation required: the hero cannot connect; an unknown status can
        rule.runOnIdle {
            hero.value = HeroState(HeroVariant.ERROR, error = "нет ответа")
            entitlement.value = EntitlementUiState(EntitlementStatus.ACTIVATION_REQUIRED, null, null, null, 0)
        }
        // Both entitlement checks run with the hero in ERROR, whose button reads Подключить again,
        // so only the entitlement changes between them.
        rule.onNodeWithText("Подключить").assertIsNotEnabled()
        rule.runOnIdle { entitlement.value = EntitlementUiState(EntitlementStatus.UNAVAILABLE, null, null, null, 0) }
        rule.onNodeWithText("Подключить").assertIsEnabled()
    }

    @Test
    fun submittingAnInviteCodeCallsAcceptInviteAndItsStatusShows() {
        show()
        scrollTo("Код или ссылка приглашения")
        rule.onNodeWithText("Код или ссылка приглашения").performTextInput("cham1:abc")
        rule.onNodeWithText("Применить").performClick()
        // Applying first clears any earlier status and then passes the typed text unchanged.
        assertEquals(listOf("clearInvite", "acceptInvite cham1:abc"), calls)

        rule.runOnIdle { invite.value = InviteStatus.PENDING }
        rule.onNodeWithText("Проверяем приглашение…").assertIsDisplayed()
        // While the invite is pending, the apply button is disabled.
        rule.onNodeWithText("Применить").assertIsNotEnabled()
        rule.runOnIdle { invite.value = InviteStatus.EXPIRED }
        rule.onNodeWithText("Срок приглашения истёк").assertIsDisplayed()
    }

    @Test
    fun theEmailPhasesShowTheirFieldsAndCallRequestAndSubmit() {
        show()
        rule.onNodeWithText("Электронная почта").performTextInput("user@example.org")
        rule.onNodeWithText("Получить код").performClick()
        assertEquals(listOf("requestCode user@example.org"), calls)

        // Moving to the code phase with CODE_SENT shows that notice and the code field.
        rule.runOnIdle { email.value = EmailFlowState(EmailFlowPhase.ENTER_CODE, "user@example.org", null, false, com.obsatix.vpn.data.EmailNotice.CODE_SENT) }
        rule.onNodeWithText("Код отправлен на почту").assertIsDisplayed()
        // digits only, at most six
        rule.onNodeWithText("Код из письма").performTextInput("12a34567")
        // Traced: the "a" is dropped, leaving 1234567, and the seventh digit is cut, leaving
        // 123456.
        rule.onNodeWithText("123456").assertIsDisplayed()
        rule.onNodeWithText("Подтвердить").performClick()
        rule.onNodeWithText("Отправить ещё раз").performClick()
        rule.onNodeWithText("Другая почта").performClick()
        // `toList()` snapshots the list for the comparison.
        assertEquals(listOf("requestCode user@example.org", "submitCode 123456", "resend", "changeEmail"), calls.toList())

        // bound: the card moves after the subscription and shows the address
        rule.runOnIdle { email.value = EmailFlowState(EmailFlowPhase.BOUND, null, "user@example.org", 0) }
        scrollTo("Показать подписку")
        // In the bound phase the card shows the bound address.
        rule.onNodeWithText("Почта: user@example.org").assertIsDisplayed()
        rule.onNodeWithText("Показать подписку").performClick()
        assertEquals("showSubscription", calls.last())
    }

    @Test
    fun choosingAPlanAndBuyingCallPlanAndCheckout() {
        // Set before `show`, so the first composition already offers plans to buy.
        entitlement.value = EntitlementUiState(EntitlementStatus.ACTIVATION_REQUIRED, null, null, null, 0)
        plans.value = BillingPlansUiState(
            status = LoadState.READY,
            plans = listOf(BillingPlan("month", 19900, 2_592_000, true, 0), BillingPlan(63, "year", 199_000, 31_536_000, null, "Год", false)),
        )
        show()
        scrollTo("Купить")
        rule.onNodeWithText("Нужна подписка").assertIsDisplayed()
        rule.onNodeWithText("199 ₽").assertIsDisplayed()
        // The plan is picked by its label "Год", yet the recorded value is its id "year".
        rule.onNodeWithText("Год").performClick()
        rule.onNodeWithText("Купить").performClick()
        scrollTo("Обновить статус")
        rule.onNodeWithText("Обновить статус").performClick()
        // Buying and refreshing each record one call, in click order.
        assertEquals(listOf("plan year", "checkout", "refresh"), calls)

        // A checkout that found no network offers the pay link until the subscription is active.
        rule.runOnIdle { checkout.value = CheckoutFailed(FetchFailureReason.NETWORK) }
        // The pay link appears once checkout has failed with NETWORK.
        scrollTo("Оплатить по ссылке")
        rule.runOnIdle { entitlement.value = EntitlementUiState(EntitlementStatus.ACTIVE, null, null, null, 0) }
        rule.onNodeWithText("Подписка активна").assertIsDisplayed()
        // Becoming active removes the pay link, even though checkout still holds the failure.
        rule.onNodeWithText("Оплатить по ссылке").assertDoesNotExist()
    }

    @Test
    fun theSwitchesTheLinksAndTheProtocolChipsCallTheirActions() {
        show()
        // The chip reports the carrier's id, recorded here as "quic".
        rule.onNodeWithText("QUIC").performClick()
        scrollTo("Канал управления")
        // The first switch records lock-pause as true and the second records the control stream as
        // false.
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.onAllNodes(isToggleable())[1].performClick()
        scrollTo("Приложения")
        rule.onNodeWithText("Приложения").performClick()
        rule.onNodeWithText("Маршруты").performClick()
        rule.onNodeWithText("Журнал").performClick()
        // Chip, switches and links record in tap order.
        assertEquals(listOf("carrier quic", "lockPause true", "controlStream false", "openApps", "openRoutes", "openLogs"), calls)
    }
}
