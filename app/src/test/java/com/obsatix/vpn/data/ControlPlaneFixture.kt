package com.obsatix.vpn.data

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.obsatix.vpn.ChameleonApp
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import stub.controlplane.ControlPlaneServer
import java.nio.file.Files

/**
 * Stops the registration the app launched at start (against the default entry) before a test uses
 * the app's stores: it would write them meanwhile, hold the registration lock, cache an entry choice,
 * and, outliving the test, register with a later test's stand-in.
 */
fun stopStartupRegistration() {
    runBlocking { (ApplicationProvider.getApplicationContext<Context>() as ChameleonApp).scope.coroutineContext[Job]!!.cancelAndJoin() }
}

/**
 * Starts the control-plane stand-in and points the app at it through its settings: the stored
 * entries document (signed by the stand-in, whose key the test pins setting names), which the
 * app's own entry selection reads, and the stored cpe1 HPKE pin (the stand-in's). Paying for an
 * account is done here, in test code only.
 */
class ControlPlaneFixture : AutoCloseable {
    val server: ControlPlaneServer = ControlPlaneServer.start(Files.createTempDirectory("codes").toFile())
    val store = SecureIdentityStore(ApplicationProvider.getApplicationContext<Context>())

    init {
        stopStartupRegistration()
        store.prefs.edit().putString("entries_document_v1", server.entriesDocument())
            .putString("hpke_kid_v1", server.hpkeKid).putString("hpke_public_b64_v1", server.hpkePublicKeyB64).commit()
        // The stored HPKE pin (the stand-in's) taken as ChameleonApp takes it at start, so cpe1 reaches it.
        HpkeConfigHolder.cached = HpkeRecipient(server.hpkeKid, server.hpkePublicKeyB64)
        // Entry choices resolved against an earlier test's server are forgotten.
        ConnectionRegistry.connectionCache.clear()
        // The native stand-in calls back into this test's bindings, not an earlier test's.
        uniffi.chameleon.takeSocketProtectCallbacks()
        // The app's one log ring starts empty, as in a new process, so the LOGS tab shows this test's entries.
        VpnLogger.logger.let { synchronized(it) { it.entries.clear(); it.lastLoggedTimes.clear(); it.logFlow.value = emptyList<Any>() } }
        // The lifecycle library keeps one view-model factory for the first Application it sees; on a
        // device that is the only one, here each test has its own, so the factory is dropped.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    val client = OrchestratorClient()

    fun pay() = server.markPaid(store.getDeviceToken()!!)

    override fun close() = server.close()
}
