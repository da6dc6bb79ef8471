package com.obsatix.vpn.data

import com.obsatix.vpn.data.model.BypassListEnvelope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ControlPlaneClientTest {
    private val f = ControlPlaneFixture()

    @After
    fun stop() = f.close()

    /**
     * Throws if registration yields null, so a test fails here rather than later on a missing
     * field.
     */
    private fun register(): RegistrationResponse = runBlocking { f.client.registerDevice(f.store)!! }

    @Test
    fun registrationIsStoredAndReused() {
        val first = register()
        assertTrue(first.accountId.startsWith("acc_"))
        assertEquals("subscriptionRequired", first.access)
        assertEquals(first, f.store.loadRegistrationResult())
        assertEquals(first, register())
        assertEquals(1, f.server.deviceCount)
        // The entry the probe reached is remembered as the last good entry.
        assertEquals(f.server.baseUrl, ConnectionRegistry.connectionCache.values.single())
    }

    @Test
    fun nodeIsRefusedUnpaidHandedOutPaidAndATamperedPlanIsRefused() {
        register()
        val token = f.store.getDeviceToken()
        try {
            runBlocking { f.client.getNode("auto", token, null, "pub") }
            fail("unpaid device got a node")
        } catch (e: DataLoadException) {
            assertEquals("Device is pending, revoked, or has no active subscription.", e.message)
        }
        f.pay()
        val handout = runBlocking { f.client.getNode("auto", token, null, "pub") }
        assertEquals(f.server.nodeEndpoint, handout.plan.nodeEndpoint)
        assertNotNull(handout.entries)
        // The request went sealed through /v1/cp (the app holds the stand-in's HPKE pin).
        assertEquals("/v1/getNode", f.server.sealedRoutes.last())
        f.server.tamperPlans = true
        try {
            runBlocking { f.client.getNode("auto", token, null, "pub") }
            fail("tampered plan accepted")
        } catch (e: SecurityException) {
        }
    }

    @Test
    fun signedListsAreVerifiedCachedAndReplacedByNewerVersions() = runBlocking {
        val routing = RoutingListRepository(f.store, f.client)
        assertEquals(1L, routing.getRoutingList()!!.version)
        assertEquals(1L, routing.readCachedList()!!.version)
        f.server.publishRoutingList(listOf("news.test"), listOf("203.0.113.0/24"))
        assertEquals(listOf("news.test"), routing.refreshRemote()!!.domains)

        val bypass = BypassListRepository(f.store, f.client)
        assertEquals(1L, bypass.fetchBypassList()!!.version)
        f.server.publishBypassList(listOf("com.example.maps"), listOf("maps.test"), emptyList())
        // Resets the stored fetch time to 0 before fetching again; the next fetch returns version
        // 2, naming 1 as its previous version.
        f.store.prefs.edit().putLong("bypass_list_fetched_at_ms", 0L).commit()
        val newer = bypass.fetchBypassList()!!
        assertEquals(2L, newer.version)
        assertEquals(1L, newer.prevVersion)

        val p2p = P2pPolicyRepository(f.store, f.client)
        assertEquals(1L, p2p.refresh()!!.version)
        f.server.publishP2pPolicy(listOf("6881-6999"), emptyList(), emptyList())
        assertEquals(listOf("6881-6999"), p2p.fetchPolicy()!!.tcpDports)
        // A fresh repository reads version 2 from the cache, so fetchPolicy stored the newer
        // envelope as well as returning it.
        assertEquals(2L, P2pPolicyRepository(f.store, f.client).loadCachedPolicy()!!.version)
    }

    @Test
    fun aCachedListWhoseSignatureFailsIsDiscarded() = runBlocking {
        val bypass = BypassListRepository(f.store, f.client)
        bypass.fetchBypassList()
        val stored = f.store.prefs.getString("bypass_list_envelope", null)!!
        val env = f.client.json.decodeFromString(BypassListEnvelope.serializer(), stored)
        val forged = env.copy(list = env.list.copy(cidrs = listOf("0.0.0.0/0")))
        f.store.prefs.edit().putString("bypass_list_envelope", f.client.json.encodeToString(BypassListEnvelope.serializer(), forged)).commit()
        assertEquals(null, BypassListRepository(f.store, f.client).readCachedList())
        assertEquals(null, f.store.prefs.getString("bypass_list_envelope", null))
    }

    @Test
    fun entitlementStaysUnpaidAndCheckoutGivesThePaymentPage() = runBlocking {
        register()
        val token = f.store.getDeviceToken()!!
        assertEquals("subscriptionRequired", ReleaseDeviceCall(f.client, token)().access)
        assertEquals("month", FetchPlanCatalogCoroutine(f.client)()!!.defaultPlanId)
        val checkout = CheckoutCoroutine(f.client, null, token)()
        assertTrue(checkout.paymentUrl!!.startsWith(f.server.baseUrl + "pay/"))
        assertEquals("subscriptionRequired", ReleaseDeviceCall(f.client, token)().access)
    }

    @Test
    fun anEmailCodeTheStandInSentVerifiesAndAWrongOneIsRefused() = runBlocking {
        register()
        val verifier = EmailVerifier(OrchestratorAuthRepository(f.store, 9, f.client), PreferenceWriter(f.store, 4, false))
        verifier.sendCode("user@mail.test", false)
        assertEquals(EmailFlowPhase.ENTER_CODE, verifier.state.value.phase)
        val code = f.server.lastEmailCode("user@mail.test")!!
        // The wrong code is the real one plus one, modulo 1,000,000, zero-padded to six digits, so
        // it always differs: 123456 gives 123457, and 999999 gives 000000.
        val wrong = String.format("%06d", (code.toInt() + 1) % 1_000_000)
        assertEquals(null, verifier.verifyCode(wrong))
        assertEquals(EmailNotice.WRONG_CODE, verifier.state.value.notice)
        // The right code is expected to pass even with a space after its third digit (123456 sent
        // as 123 456), moving the flow to BOUND and storing the email.
        assertEquals(AuthResult.Verified("user@mail.test"), verifier.verifyCode(code.substring(0, 3) + " " + code.substring(3)))
        assertEquals(EmailFlowPhase.BOUND, verifier.state.value.phase)
        assertEquals("user@mail.test", f.store.prefs.getString("verified_email_v1", null))
    }

    @Test
    fun aShareLinkIsMintedAndThePayLinkLeadsToThePaymentPage() = runBlocking {
        register()
        val token = f.store.getDeviceToken()!!
        // The cast throws unless mintShare returned Created; expiry is compared in epoch seconds.
        val share = f.client.mintShare(null, token) as Created
        assertTrue(share.payload.startsWith("cham1."))
        assertTrue(share.url!!.startsWith(f.server.baseUrl + "join/"))
        assertTrue(share.expiresAt!! > System.currentTimeMillis() / 1000)
        val pay = CreatePayLinkCall(f.client, null, token)() as ReadyCall
        assertTrue(java.net.URL(pay.url).readText().contains("Оплата недоступна"))
        // An unknown device token is refused with a 401.
        assertEquals(RefusedCall(401), CreatePayLinkCall(f.client, null, "pvd_unknown")())
    }

    @Test
    fun anExpiredHostedInviteIsRefused() {
        // The invite is minted with -60 and must be refused as EXPIRED; the store callback fails
        // the test if it is ever reached.
        val link = InviteLinkParser.parseLink(f.server.mintInvite(-60)) as InviteLinkResult
        try {
            app.routing.acceptInvite(link, codec.NetworkHelper(0.toByte(), 27), OrchestratorPins.DEFAULT, System.currentTimeMillis() / 1000) { fail("expired invite stored") }
            fail("expired invite accepted")
        } catch (e: InviteNotAcceptedException) {
            assertEquals(InviteStatus.EXPIRED, e.reply)
        }
    }

    @Test
    fun suggestionsAreQueuedOnceAndAccepted() = runBlocking {
        register()
        // The submitter runs in this runBlocking scope, and its callback sends what it is given
        // through SubmitSuggestionsJob with the device token.
        val submitter = CommunityDomainSubmitter(this, f.store) { SubmitSuggestionsJob(f.client, it, f.store.getDeviceToken()).run() }
        // Only news.test comes out of these four: the mixed-case form with a trailing dot and the
        // plain form become one domain, sent once, while the IP address and the phrase with spaces
        // are dropped.
        listOf("News.Test.", "news.test", "203.0.113.9", "not a domain").forEach(submitter::enqueue)
        // Waits for the submitter's job so the assertions see the finished submission.
        submitter.job!!.join()
        assertEquals(listOf("news.test"), f.server.acceptedSuggestions())
        assertEquals(setOf("news.test"), f.store.prefs.getStringSet("submitted_community_domains", null))
    }
}
