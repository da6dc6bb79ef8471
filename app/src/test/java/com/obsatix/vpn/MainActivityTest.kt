package com.obsatix.vpn

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.ui.ConnectAction
import app.vpn.HeroState
import com.obsatix.vpn.data.ActiveRequestWaiter
import com.obsatix.vpn.data.ControlPlaneFixture
import com.obsatix.vpn.data.EntitlementStatus
import com.obsatix.vpn.data.LockPauseSettingsStore
import com.obsatix.vpn.data.LoadState
import com.obsatix.vpn.data.OrchestratorClient
import com.obsatix.vpn.vpn.ChameleonVpnService
import com.obsatix.vpn.vpn.LibC
import com.sun.jna.Native
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.annotation.Config
import stub.host.ServiceHost
import stub.host.ShadowProtectingVpnService
import stub.host.ShadowTunBuilder
import stub.host.ShadowTunParcelFileDescriptor
import java.time.Duration

/** MainActivity: VPN consent and connect, the join link, the clipboard offer and checkout. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTunBuilder::class, ShadowTunParcelFileDescriptor::class, ShadowProtectingVpnService::class])
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MainActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var f: ControlPlaneFixture

    @Before
    fun start() {
        f = ControlPlaneFixture()
    }

    private val launched = ArrayList<ActivityController<MainActivity>>()

    /**
     * Destroys the activities, so their view models' polling stops, and lets the calls they started
     * finish before the stand-in stops (a registration holds the client's registration lock).
     * Then runs the main looper: disposing a composition writes snapshot state, and the apply
     * notification Compose posts for it would be dropped by Robolectric's reset, leaving Compose's
     * UI dispatcher marked as scheduled with nothing posted, so later tests' state changes made
     * outside a composition are never applied (Compose does not get idle).
     */
    @After
    fun stop() {
        launched.forEach { it.destroy() }
        runBlocking { OrchestratorClient.getRegistrationLock().withLock { } }
        shadowOf(Looper.getMainLooper()).idle()
        f.close()
    }

    private fun launch(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { launched.add(it) }

    /** Waits for the view models' jobs (on IO and back) and the composition's effects. */
    private fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out: " + com.obsatix.vpn.data.VpnLogger.logger.entries.joinToString("\n"), System.currentTimeMillis() < until)
            rule.waitForIdle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    @Test
    fun connectAsksForConsentThenStartsTheService() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val consent = Intent("com.android.vpndialogs.CONSENT")
        ShadowVpnService.setPrepareResult(consent)
        val activity = launch().get()
        ConnectAction(activity, mutableStateOf(HeroState()), 0).invoke()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(consent.action, asked.intent.action)
        assertEquals(null, connectIntent())

        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent())
        assertEquals(ChameleonVpnService::class.java.name, connectIntent()!!.component!!.className)
    }

    /** The CONNECT intent started since the last call (the view model's bind is recorded too). */
    private fun connectIntent(): Intent? {
        while (true) {
            val started = shadowOf(app).nextStartedService ?: return null
            if (started.action == "com.obsatix.vpn.CONNECT") return started
        }
    }

    /** The stand-in's hosted invite as the app's own join link (chameleon://join/<id>?h=host&s=..&e=..). */
    private fun joinLink(): Uri {
        val hosted = Uri.parse(f.server.mintInvite(3600))
        return Uri.parse("chameleon://join/${hosted.lastPathSegment}?h=${hosted.encodedAuthority}&${hosted.encodedQuery}")
    }

    private fun storedInvite(activity: MainActivity) = activity.getLinkViewModel().store.prefs.getString("last_invite_cham1_v1", null)

    @Test
    fun aJoinLinkIntentReachesTheInviteFlow() {
        val activity = launch(Intent(Intent.ACTION_VIEW, joinLink())).get()
        // The accepted notice is shown as a toast and cleared.
        await { ShadowToast.getTextOfLatestToast() == activity.getString(2131361922) }
        assertTrue(storedInvite(activity)!!.startsWith("cham1."))
        // A link that arrived skips the clipboard offer.
        activity.onWindowFocusChanged(true)
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun theClipboardInviteIsOfferedOnceAndAcceptingStoresIt() {
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", f.server.mintInvite(3600)))
        val first = launch().get()
        first.onWindowFocusChanged(true)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { ShadowToast.getTextOfLatestToast() == first.getString(2131361922) }
        assertTrue(storedInvite(first)!!.startsWith("cham1."))

        ShadowAlertDialog.reset()
        launch().get().onWindowFocusChanged(true)
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun buyingOnTheDashboardOpensThePaymentPage() {
        val activity = launch().get()
        val vm = activity.getSessionViewModel()
        await { vm.dataLoad.value.status == LoadState.READY && vm.entitlement.value.status == EntitlementStatus.ACTIVATION_REQUIRED }
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Купить"))
        rule.onNodeWithText("Купить").performClick()
        await { shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!.startsWith(f.server.baseUrl + "pay/"))
    }

    @Test
    fun tappingConnectOnTheDashboardConnectsAndTheHeroShowsConnected() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowVpnService.setPrepareResult(null)
        runBlocking { f.client.registerDevice(f.store)!! }
        f.pay()
        // The service is bound as the system would bind it, then started by the dashboard's CONNECT.
        val host = ServiceHost(app)
        host.bind(Intent(app, ChameleonVpnService::class.java))
        launch()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Подключить"))
        await { rule.onAllNodes(hasText("Подключить") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Подключить").performClick()
        host.deliverStarted()
        await { rule.onAllNodes(hasText("Подключено")).fetchSemanticsNodes().isNotEmpty() }

        // The carrier drops with the control plane out of reach and no cached handout: the service
        // keeps adapting, and the hero's Disconnect ends the session.
        f.close()
        f.store.prefs.edit().remove("last_session_handout_v1").commit()
        val libc = Native.load("c", LibC::class.java)
        libc.setenv("CHAMELEON_STUB_CARRIER_LOSS", "1", 1)
        try {
            await { rule.onAllNodes(hasText("Подбираем протокол…")).fetchSemanticsNodes().isNotEmpty() }
        } finally {
            libc.unsetenv("CHAMELEON_STUB_CARRIER_LOSS")
        }
        rule.onNodeWithText("Отключить").performClick()
        host.deliverStarted()
        await { rule.onAllNodes(hasText("Отключено")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(null, host.running(ChameleonVpnService::class.java))
        host.destroyAll()
    }

    @Test
    fun theDashboardSwitchesStoreTheirSettings() {
        launch()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Канал управления"))
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.onAllNodes(isToggleable())[1].performClick()
        await {
            LockPauseSettingsStore(app).loadSettings().pauseOnLock &&
                !f.store.prefs.getBoolean("control_stream_v1", true)
        }
    }

    @Test
    fun theEmailCardSendsACodeAndBindsTheAddress() {
        runBlocking { f.client.registerDevice(f.store)!! }
        launch()
        rule.onNodeWithText("Электронная почта").performTextInput("user@mail.test")
        rule.onNodeWithText("Получить код").performClick()
        await { f.server.lastEmailCode("user@mail.test") != null && rule.onAllNodes(hasText("Код из письма")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Код из письма").performTextInput(f.server.lastEmailCode("user@mail.test")!!)
        rule.onNodeWithText("Подтвердить").performClick()
        await { rule.onAllNodes(hasText("Почта: user@mail.test")).fetchSemanticsNodes().isNotEmpty() }
        // Binding opens the subscription card in full: plans to buy, and a refresh that works.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Обновить статус"))
        await { rule.onAllNodes(hasText("Обновить статус") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Купить").assertExists()
        f.pay()
        rule.onNodeWithText("Обновить статус").performClick()
        await { rule.onAllNodes(hasText("Подписка активна")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Продлить").assertExists()
    }

}
