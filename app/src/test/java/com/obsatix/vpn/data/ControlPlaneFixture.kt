package com.obsatix.vpn.data

import android.content.Context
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
 * app's own entry selection reads. Paying for an account is done here, in test code only.
 */
class ControlPlaneFixture : AutoCloseable {
    val server: ControlPlaneServer = ControlPlaneServer.start(Files.createTempDirectory("codes").toFile())
    val store = SecureIdentityStore(ApplicationProvider.getApplicationContext<Context>())

    init {
        // The registration the app launched at start (against the default entry) is stopped
        // first, so it neither holds the registration lock nor caches an entry choice.
        runBlocking { (ApplicationProvider.getApplicationContext<Context>() as ChameleonApp).scope.coroutineContext[Job]!!.cancelAndJoin() }
        store.prefs.edit().putString("entries_document_v1", server.entriesDocument()).commit()
        // Entry choices resolved against an earlier test's server are forgotten.
        ConnectionRegistry.connectionCache.clear()
    }

    val client = OrchestratorClient()

    fun pay() = server.markPaid(store.getDeviceToken()!!)

    override fun close() = server.close()
}
