package com.obsatix.vpn.data

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Cpe1RouteTest {
    private val f = ControlPlaneFixture()

    @After
    fun stop() = f.close()

    private fun token(): String {
        runBlocking { f.client.registerDevice(f.store) }
        return f.store.getDeviceToken()!!
    }

    /** The app's entry store, made at start. */
    private fun entryStore() = ConnectionRegistry.activeClient

    @Test
    fun entriesAreFetchedSealedVerifiedAndStored() {
        val doc = runBlocking { f.client.fetchEntriesDocument(token()) }
        assertEquals(listOf("/v1/entries"), f.server.sealedRoutes)
        assertEquals(listOf(f.server.baseUrl), doc.getHttpsUrls())
        // Stored as the refresh stores it; the entry store verifies it again when it reads it.
        f.store.prefs.edit().putString("entries_document_v1", doc.toSignedJson()).commit()
        assertEquals(listOf(f.server.baseUrl), entryStore().getEntries(System.currentTimeMillis() / 1000))
    }

    @Test
    fun aReplyThatDoesNotOpenOnTheControlStreamGoesOverHttps() {
        val token = token()
        var asked = 0
        f.client.controlChannel = { _, _ -> asked++; "cpe1:hpke:0000000000000000:e30=".toByteArray() }
        val doc = runBlocking { f.client.fetchEntriesDocument(token) }
        assertEquals(listOf(f.server.baseUrl), doc.getHttpsUrls())
        assertEquals(1, asked)
        assertEquals(listOf("/v1/entries"), f.server.sealedRoutes)
        // An answer that did not open leaves the stream enabled for the next call.
        assertEquals(0L, f.client.controlChannelSince)
    }

    @Test
    fun aRefusedSealedRequestFallsBackToJsonAndEntriesHaveNoFallback() {
        val token = token()
        f.pay()
        // The built-in pin, which the stand-in does not hold: it refuses the sealed request.
        HpkeConfigHolder.cached = null
        val handout = runBlocking { f.client.getNode("auto", token, null, "pub") }
        assertEquals(f.server.nodeEndpoint, handout.plan.nodeEndpoint)
        try {
            runBlocking { f.client.fetchEntriesDocument(token) }
            fail("entries fetched without the stand-in's pin")
        } catch (e: retrofit2.HttpException) {
            assertEquals(400, e.code())
        }
        assertTrue(f.server.sealedRoutes.isEmpty())
    }
}
