/*
 * Tests the view models directly, with no UI, against a local control-plane fixture that supplies
 * a server, a client and a store. Each test creates a view model, calls an action and then uses
 * `await` to pump the main looper until the exposed state reaches the value it expects. The email
 * and share tests register the device first through `register`; others start unregistered. Closing
 * the fixture part-way makes later requests fail, which the unreachable and offline-share cases
 * depend on.
 */
package app.ui2

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.obsatix.vpn.data.ClientLogEntry
import com.obsatix.vpn.data.ControlPlaneFixture
import com.obsatix.vpn.data.EmailFlowPhase
import com.obsatix.vpn.data.EmailNotice
import com.obsatix.vpn.data.EntitlementStatus
import com.obsatix.vpn.data.InviteSource
import com.obsatix.vpn.data.LoadState
import com.obsatix.vpn.data.Ready
import com.obsatix.vpn.data.VpnLogger
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    /**
     * The application context that every view model here is built on.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val f = ControlPlaneFixture()

    @After
    fun stop() = f.close()

    /** Runs the main looper until [done] holds (the view models' jobs hop to IO and back). */
    private fun await(done: () -> Boolean) {
        // A 20-second wall-clock deadline; `assertTrue` fails the test once it passes.
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < until)
            // Runs the tasks posted to the main looper, where coroutine continuations resume; the
            // short sleep then lets background work progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Registers synchronously; `!!` fails the test with a NullPointerException if registration
     * returns null.
     */
    private fun register() = runBlocking { f.client.registerDevice(f.store)!! }

    @Test
    fun emailFlowSendsACodeRefusesAWrongOneAndBindsWithTheRightOne() {
        register()
        val vm = MainViewModel2(app)
        // A malformed address is rejected synchronously, so the notice is asserted without
        // waiting.
        vm.requestCode("not an address")
        assertEquals(EmailNotice.INVALID_EMAIL, vm.state.value.notice)
        vm.requestCode(" User@Mail.test ")
        await { vm.state.value.phase == EmailFlowPhase.ENTER_CODE && !vm.state.value.busy }
        val code = f.server.lastEmailCode("user@mail.test")!!
        // Adding one modulo 1,000,000 and padding to six digits always yields a different
        // six-digit code, e.g. "999999" becomes "000000" and "000041" becomes "000042".
        vm.submitCode(String.format("%06d", (code.toInt() + 1) % 1_000_000))
        await { vm.state.value.notice == EmailNotice.WRONG_CODE }
        vm.submitCode(code)
        await { vm.state.value.phase == EmailFlowPhase.BOUND }
        // A successful bind also sets `connectedState` to true.
        assertEquals(true, vm.connectedState.value)
    }

    @Test
    fun unpaidEntitlementSettlesAndCheckoutYieldsThePaymentPage() {
        val vm = MainViewModel(app)
        // Waits for both the entitlement check to settle and the plans to load, since checkout
        // needs the plans.
        await { vm.entitlement.value.status != EntitlementStatus.CHECKING && vm.dataLoad.value.status == LoadState.READY }
        assertEquals(EntitlementStatus.ACTIVATION_REQUIRED, vm.entitlement.value.status)
        val plans = vm.dataLoad.value
        assertEquals("month", plans.selectedPlanId)
        // Switches from the default "month" plan to the last one listed, by its id.
        vm.selectPlan((plans.plans.last() as com.obsatix.vpn.data.BillingPlan).id)
        vm.startCheckout()
        // Checkout ends in the Ready state carrying a payment URL under the server's "pay/" path.
        await { vm.connection.value is Ready }
        assertTrue((vm.connection.value as Ready).paymentUrl.startsWith(f.server.baseUrl + "pay/"))
        // A settled state does not poll: paying is seen only on the next refresh.
        f.pay()
        // Advances the looper's clock by two minutes; the unchanged status shows no check ran
        // during that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertEquals(EntitlementStatus.ACTIVATION_REQUIRED, vm.entitlement.value.status)
        vm.refresh()
        await { vm.entitlement.value.status == EntitlementStatus.ACTIVE }
    }

    @Test
    fun anUnreachableControlPlaneLeavesTheEntitlementUnavailableAndPollingGoesOn() {
        // Closed before the view model exists, so every request it makes fails.
        f.close()
        val vm = MainViewModel(app)
        await { vm.entitlement.value.status == EntitlementStatus.UNAVAILABLE }
        // Counts the log lines written each time a check ends UNAVAILABLE; a higher count after
        // one more second of looper time shows checks continue.
        fun checks() = VpnLogger.logger.entries.count { (it as ClientLogEntry).message == "entitlement status=UNAVAILABLE" }
        val before = checks()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        await { checks() > before }
    }

    @Test
    fun anInviteTypedIntoTheFieldIsVerifiedAndStored() {
        val vm = InviteViewModel2(app)
        // Text without an invite is rejected at once, without a network call.
        vm.acceptInvite("no invite here")
        assertEquals(InviteStatus.NOT_AN_INVITE, vm.uiState.value.inviteStatus)
        vm.acceptInvite(f.server.mintInvite(3600))
        await { vm.uiState.value.inviteStatus == InviteStatus.ACCEPTED }
        // The accepted invite is kept in the store's preferences under this key.
        assertNotNull(vm.store.prefs.getString("last_invite_cham1_v1", null))
        // Accepting goes on to register the device.
        await { vm.store.getDeviceToken() != null && f.server.deviceCount == 1 }
        // Clearing resets the status to null synchronously.
        vm.clearInviteStatus()
        assertEquals(null, vm.uiState.value.inviteStatus)
    }

    @Test
    fun shareMintsALinkIntoPendingAndOfflineSharesTheSavedCopy() {
        register()
        val vm = InviteViewModel2(app)
        // The suspend function runs on the view model's own scope, with null as its argument.
        vm.viewModelScope.launch { vm.ShareStateUpdateCoroutine(null) }
        await { vm.uiState.value.pending != null }
        val copy = vm.uiState.value.pending!!
        assertEquals(InviteSource.FRESH, copy.source)
        assertTrue(copy.text.contains(f.server.baseUrl + "join/"))
        // Offline, the saved copy of that invite is shared instead of the app link.
        val link = copy.text.substring(copy.text.indexOf(f.server.baseUrl + "join/"))
        f.close()
        vm.viewModelScope.launch { vm.ShareStateUpdateCoroutine(null) }
        await { vm.uiState.value.pending!!.source != InviteSource.FRESH }
        // With the fixture closed, the pending share comes from the saved copy and ends with the
        // same link.
        assertEquals(InviteSource.SAVED, vm.uiState.value.pending!!.source)
        assertTrue(vm.uiState.value.pending!!.text.endsWith(link))
    }
}
