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
 * Starts the control-plane stand-in and points the app at it through its settings: the stored
 * entries document (signed by the stand-in, whose key the test pins setting names), which the
 * app's own entry selection reads, and the stored cpe1 HPKE pin (the stand-in's). Paying for an
 * account is done here, in test code only.
 */
class ControlPlaneFixture : AutoCloseable {
    val server: ControlPlaneServer = ControlPlaneServer.start(Files.createTempDirectory("codes").toFile())
    val store = SecureIdentityStore(ApplicationProvider.getApplicationContext<Context>())

    init {
        // The registration the app launched at start (against the default entry) is stopped
        // first, so it neither holds the registration lock nor caches an entry choice.
        runBlocking { (ApplicationProvider.getApplicationContext<Context>() as ChameleonApp).scope.coroutineContext[Job]!!.cancelAndJoin() }
        store.prefs.edit().putString("entries_document_v1", server.entriesDocument())
            .putString("hpke_kid_v1", server.hpkeKid).putString("hpke_public_b64_v1", server.hpkePublicKeyB64).commit()
        // The stored HPKE pin (the stand-in's) taken as ChameleonApp takes it at start, so cpe1 reaches it.
        HpkeConfigHolder.cached = HpkeRecipient(server.hpkeKid, server.hpkePublicKeyB64)
        // Entry choices resolved against an earlier test's server are forgotten.
        ConnectionRegistry.connectionCache.clear()
        // The lifecycle library keeps one view-model factory for the first Application it sees; on a
        // device that is the only one, here each test has its own, so the factory is dropped.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    val client = OrchestratorClient()

    fun pay() = server.markPaid(store.getDeviceToken()!!)

    override fun close() = server.close()
}
