/*
 * Runs the VPN service under Robolectric from CONNECT and DISCONNECT intents against a paid
 * account on ControlPlaneFixture, with TunDevice as the TUN. connect registers, pays, publishes a
 * routing list, starts the service and waits for CONNECTED. Each test then writes raw IPv4 packets
 * into the TUN and reads replies back. The replies show DNS split between two LoopbackDns
 * resolvers, direct UDP and TCP flows, and how the service handles reconnects, lock pauses, stats,
 * policy reloads and entry refreshes. Sockets, servers and the TUN go into closers, and tearDown
 * closes them in reverse order and clears the environment and system property the tests set.
 */
package com.obsatix.vpn.vpn

import android.app.Application
import android.app.KeyguardManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.bypass.RoutingPolicySnapshot
import app.ui2.InviteViewModel
import app.vpn.EntriesRefreshJob
import app.vpn.LoopbackDns
import app.vpn.HeroVariant
import app.vpn.Packets
import com.obsatix.vpn.data.ConnectionRegistry
import com.obsatix.vpn.data.ControlPlaneFixture
import com.obsatix.vpn.data.DomainAdded
import com.obsatix.vpn.data.LocalDomains
import com.obsatix.vpn.data.TrafficModeStore
import com.obsatix.vpn.data.LockPauseSettings
import com.obsatix.vpn.data.LockPauseSettingsStore
import com.sun.jna.Library
import com.sun.jna.Native
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.time.Duration
import java.util.Collections
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.TestScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.host.ServiceHost
import stub.host.ShadowProtectingVpnService
import stub.host.ShadowTunBuilder
import stub.host.ShadowTunParcelFileDescriptor
import stub.host.TunDevice

/** libc's environment calls, for the native stand-in's settings (CHAMELEON_STUB_*). */
internal interface LibC : Library {
    /**
     * overwrite 1 replaces a value left by an earlier test.
     */
    fun setenv(name: String, value: String, overwrite: Int): Int
    fun unsetenv(name: String): Int
}

/**
 * The VPN service as the app starts it (CONNECT/DISCONNECT intents through the service host), with
 * a paid account on the control-plane stand-in, the native stand-in as the tunnel and packets
 * written into the stand-in TUN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [ShadowTunBuilder::class, ShadowTunParcelFileDescriptor::class, ShadowProtectingVpnService::class])
class ChameleonVpnServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val f = ControlPlaneFixture()
    private val host = ServiceHost(app)
    /**
     * Closed newest first in tearDown, so a resource is closed before the ones it was added after.
     */
    private val closers = ArrayList<AutoCloseable>()
    private val libc = Native.load("c", LibC::class.java)
    private val tunnelDns = LoopbackDns("10.1.2.3").also { closers.add(it) }
    private val client = byteArrayOf(10, 66, 0, 2)

    @After
    fun tearDown() {
        // Services are destroyed before their sockets and the TUN are closed.
        host.destroyAll()
        // runCatching lets one failing close still leave the rest to run.
        closers.reversed().forEach { runCatching { it.close() } }
        f.close()
        // CHAMELEON_STUB_UDP_RELAY is not unset here; each connect overwrites it.
        libc.unsetenv("CHAMELEON_STUB_CARRIER_LOSS")
        System.clearProperty("chameleon.dns.directResolver")
    }

    /** Connects with a paid account and a routing list naming "tunneled.example". */
    private fun connect(): Pair<ChameleonVpnService, TunDevice> {
        // UDP the tunnel carries is relayed to tunnelDns, so a tunnelled name resolves to
        // 10.1.2.3.
        libc.setenv("CHAMELEON_STUB_UDP_RELAY", "127.0.0.1:${tunnelDns.port}", 1)
        // The !! fails the test if registration yields null.
        runBlocking { f.client.registerDevice(f.store)!! }
        f.pay()
        f.server.publishRoutingList(listOf("tunneled.example"), emptyList())
        app.startForegroundService(Intent(app, ChameleonVpnService::class.java).setAction("com.obsatix.vpn.CONNECT").putExtra("com.obsatix.vpn.EXTRA_REGION", "nl"))
        // The host runs the pending start, so onStartCommand sees the CONNECT intent.
        host.deliverStarted()
        val service = host.running(ChameleonVpnService::class.java)!!
        await { service.stateFlow.value.status == HeroVariant.CONNECTED }
        // TunDevice.last is the TUN the service built most recently; it is registered for closing.
        return service to TunDevice.last!!.also { closers.add(it) }
    }

    private fun await(done: () -> Boolean) {
        // Fails after 20 seconds of polling.
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < until)
            // Idling the main looper each round runs work the service posted to the main thread,
            // which the wait may depend on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Writes a DNS query for [name] to the TUN's DNS address and returns the answer's address. */
    private fun resolve(tun: TunDevice, id: Int, name: String): String? {
        tun.write(Packets.udp(client, 40000 + id % 1000, byteArrayOf(10, 66, 0, 1), 53, LoopbackDns.query(id, name)))
        // The reply must be UDP (byte 9 = 17), come from port 53 (offset 20) and carry the same
        // DNS id at offset 28, after the 20-byte IP and 8-byte UDP headers; null after 5000 ms.
        val reply = tun.readUntil(5000) { it[9].toInt() == 17 && Packets.u16(it, 20) == 53 && Packets.u16(it, 28) == id } ?: return null
        assertTrue(Packets.checksumsValid(reply))
        // The last four bytes are read as the address, so the answer must end with a single A
        // record's data.
        return InetAddress.getByAddress(reply.copyOfRange(reply.size - 4, reply.size)).hostAddress
    }

    @Test
    fun connectReachesConnectedWithNotificationAndDisconnectStopsTheService() {
        // A learned-overlay entry from an earlier session becomes a /32 tunnel route.
        f.store.prefs.edit().putString("learned_overlay",
            "[{\"dst\":\"198.51.100.9\",\"reason\":\"dnsPoisoned\",\"learnedAtMs\":${System.currentTimeMillis()},\"ttlSeconds\":600,\"note\":\"x\"}]").commit()
        val (service, tun) = connect()
        val shadow = shadowOf(service)
        assertEquals(1347571540, shadow.lastForegroundNotificationId)
        assertNotNull(shadow.lastForegroundNotification)
        // The TUN gets the client address, a default route for all IPv4 traffic, and the app's own
        // package excluded so its sockets bypass the tunnel.
        assertEquals("10.66.0.2/24", tun.addresses[0])
        assertTrue("0.0.0.0/0" in tun.routes)
        assertTrue(app.packageName in tun.disallowedApplications)
        val state = service.stateFlow.value
        assertEquals("nl", state.region)
        // The node endpoint comes from the fixture's control plane.
        assertEquals("127.0.0.1:8443", state.nodeEndpoint)
        // The overlay entry seeded above is expected among the destination routes.
        assertTrue(state.routingPolicy!!.destinationRoutes.any { it.toString().contains("198.51.100.9") })

        app.startService(Intent(app, ChameleonVpnService::class.java).setAction("com.obsatix.vpn.DISCONNECT"))
        host.deliverStarted()
        // DISCONNECT takes effect synchronously within deliverStarted, so the state is checked
        // without await.
        assertEquals(HeroVariant.DISCONNECTED, service.stateFlow.value.status)
        assertTrue(shadow.isForegroundStopped)
        assertNull(host.running(ChameleonVpnService::class.java))
    }

    @Test
    fun dnsForTunnelledNameGoesThroughTunnelAndDirectNameThroughDirectResolver() {
        val directDns = LoopbackDns("192.0.2.7").also { closers.add(it) }
        System.setProperty("chameleon.dns.directResolver", "127.0.0.1:${directDns.port}")
        val (_, tun) = connect()
        assertEquals("10.1.2.3", resolve(tun, 0x1111, "www.tunneled.example"))
        // bank.test is an always-direct suffix of the stand-in's bypass list.
        assertEquals("192.0.2.7", resolve(tun, 0x2222, "www.bank.test"))
        // Each resolver saw only its own name, so neither query went both ways.
        assertEquals(listOf("www.tunneled.example"), tunnelDns.names)
        assertEquals(listOf("www.bank.test"), directDns.names)
    }

    @Test
    fun udpToDirectDestinationReachesLoopbackServerAndReplyComesBack() {
        val server = DatagramSocket(0, InetAddress.getLoopbackAddress()).also { closers.add(it) }
        // A one-shot echo server that answers with "pong:" and the data it got; a failed receive,
        // such as after close, ends the thread.
        Thread {
            val got = DatagramPacket(ByteArray(1500), 1500)
            runCatching { server.receive(got) }.onFailure { return@Thread }
            val answer = "pong:".toByteArray() + got.data.copyOf(got.length)
            server.send(DatagramPacket(answer, answer.size, got.socketAddress))
        }.apply { isDaemon = true; start() }
        f.server.publishBypassList(listOf("com.example.bank"), listOf("bank.test"), listOf("127.0.0.0/8"))
        val (_, tun) = connect()
        tun.write(Packets.udp(client, 40001, byteArrayOf(127, 0, 0, 1), server.localPort, "ping".toByteArray()))
        // Matches UDP whose source port at offset 20 is the server's port.
        val reply = tun.readUntil(5000) { it[9].toInt() == 17 && Packets.u16(it, 20) == server.localPort }
        assertNotNull(reply)
        reply!!
        // The reply is addressed from the server back to the client at port 40001, with payload
        // after 28 header bytes.
        assertEquals("127.0.0.1", InetAddress.getByAddress(reply.copyOfRange(12, 16)).hostAddress)
        assertEquals("10.66.0.2", InetAddress.getByAddress(reply.copyOfRange(16, 20)).hostAddress)
        assertEquals(40001, Packets.u16(reply, 22))
        assertEquals("pong:ping", String(reply, 28, reply.size - 28))
        assertTrue(Packets.checksumsValid(reply))
        // The direct flow used a protected datagram socket, which keeps it off the VPN.
        assertTrue(ShadowProtectingVpnService.protectedDatagramSockets.isNotEmpty())
    }

    @Test
    fun torrentHandshakeGoesDirectWhileTheDestinationIsTunnelled() {
        // Loopback is tunnelled in the default mode, so only the torrent filter can send the flow direct.
        val server = (6881..6889).firstNotNullOf { port -> runCatching { ServerSocket(port, 1, InetAddress.getLoopbackAddress()) }.getOrNull() }
        closers.add(server)
        val got = Collections.synchronizedList(ArrayList<String>())
        Thread {
            runCatching {
                server.accept().use { s ->
                    val b = ByteArray(20)
                    var n = 0
                    // Reads exactly 20 bytes, the length byte and 19 name bytes; check fails on
                    // end of stream (-1).
                    while (n < 20) n += s.getInputStream().read(b, n, 20 - n).also { check(it > 0) }
                    got.add(String(b, 1, 19))
                }
            }
        }.apply { isDaemon = true; start() }
        val (_, tun) = connect()
        val target = byteArrayOf(127, 0, 0, 1)
        // SYN (0x02) with initial sequence 1000.
        tun.write(Packets.tcp(client, 51000, target, server.localPort, 1000, 0, 0x02))
        // TCP (protocol 6) with SYN and ACK set in the flags byte at offset 33 (20 + 13).
        val synAck = tun.readUntil(5000) { it[9].toInt() == 6 && it[33].toInt() and 0x12 == 0x12 }
        assertNotNull("SYN|ACK from the direct connection", synAck)
        // The server's sequence sits at offset 24; masking reads it unsigned, and adding 1 gives
        // the ACK number.
        val serverSeq = (ByteBuffer.wrap(synAck!!, 24, 4).int.toLong() and 0xffffffffL) + 1
        tun.write(Packets.tcp(client, 51000, target, server.localPort, 1001, serverSeq, 0x10))
        // A 68-byte handshake: length 19, "BitTorrent protocol", then 48 zero bytes.
        val handshake = byteArrayOf(19) + "BitTorrent protocol".toByteArray() + ByteArray(48)
        // 0x18 is PSH|ACK carrying the handshake at sequence 1001.
        tun.write(Packets.tcp(client, 51000, target, server.localPort, 1001, serverSeq, 0x18, handshake))
        await { got.isNotEmpty() }
        assertEquals("BitTorrent protocol", got[0])
        // An ACK on a flow the forwarder does not know is reset at the sequence it acknowledges.
        tun.write(Packets.tcp(client, 51001, target, server.localPort, 5000, 777, 0x10))
        val reset = tun.readUntil(5000) { it[9].toInt() == 6 && Packets.u16(it, 22) == 51001 }
        // The flags byte is exactly RST (0x04), and the sequence field takes the acknowledged 777.
        assertEquals(0x04, reset!![33].toInt())
        assertEquals(777, ByteBuffer.wrap(reset, 24, 4).int)
    }

    @Test
    fun carrierLossReconnectsWithANewTunnel() {
        val (service, tun) = connect()
        val seen = Collections.synchronizedList(ArrayList<HeroVariant>())
        // Samples the status about every 2 ms, so the brief ADAPTING state is seen even though the
        // final value is CONNECTED again.
        val watch = Thread { while (!Thread.interrupted()) { seen.add(service.stateFlow.value.status); runCatching { Thread.sleep(2) } } }
        watch.start()
        // Tells the native tunnel to lose its carrier while connected.
        libc.setenv("CHAMELEON_STUB_CARRIER_LOSS", "1", 1)
        await { HeroVariant.ADAPTING in seen && service.stateFlow.value.status == HeroVariant.CONNECTED }
        watch.interrupt()
        // The old upstream thread may take one packet on its way out; the new tunnel answers the next.
        val answered = (1..3).any { resolve(tun, 0x3000 + it, "tunneled.example") == "10.1.2.3" }
        assertTrue(answered)
    }

    @Test
    fun screenOffWithPauseOnLockPausesAndScreenOnResumes() {
        val store = LockPauseSettingsStore(app)
        // The settings are stored with the store's own serializer; their 1000 matches the 1000 ms
        // the main looper is advanced after screen-off.
        store.preferences.prefs.edit().putString("private.lock_pause.v1",
            store.json.encodeToString(LockPauseSettings.Companion.serializer(), LockPauseSettings(1000L, true))).commit()
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceLocked(true)
        val (service, tun) = connect()
        // The tunnel in use before the pause, which is checked again after resume.
        val lockedCore = service.coreTunnel!!.tunnel
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        // Advances the main looper's clock so main-thread work delayed up to 1000 ms after
        // screen-off runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        await { service.stateFlow.value.status == HeroVariant.PAUSED }
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        await { service.stateFlow.value.status == HeroVariant.CONNECTED }
        // Up to three tries, the first address returned counts.
        assertEquals("10.1.2.3", (1..3).firstNotNullOfOrNull { resolve(tun, 0x4000 + it, "tunneled.example") })
        // The core kept through the pause is shut down once the resumed connect replaces it.
        assertEquals("stopped", lockedCore.stats().state)
    }

    @Test
    fun statsPollingPublishesTheTunnelsCounters() {
        val (service, tun) = connect()
        // One DNS round trip gives the tunnel traffic in both directions.
        resolve(tun, 0x5000, "tunneled.example")
        // Counters arrive through polling, so the test waits until both are non-zero.
        await { service.stateFlow.value.stats.bytesUp.toLong() > 0 && service.stateFlow.value.stats.bytesDown.toLong() > 0 }
        assertEquals("active", service.stateFlow.value.stats.state)
        assertEquals("reality-tcp", service.stateFlow.value.stats.carrier)
    }

    @Test
    fun firstEspPacketInTheTunStopsTheVpn() {
        val (service, tun) = connect()
        // IP protocol 50 is ESP; the first such packet should end the VPN.
        tun.write(Packets.ipv4(50, client, byteArrayOf(203.toByte(), 0, 113, 5), ByteArray(16)))
        await { shadowOf(service).isStoppedBySelf }
        assertEquals(HeroVariant.DISCONNECTED, service.stateFlow.value.status)
        // The stop is a plain disconnect with no error recorded.
        assertNull(service.stateFlow.value.error)
        // Clears services that stopped themselves from the host, so running returns null.
        host.reapStopped()
        assertNull(host.running(ChameleonVpnService::class.java))
    }

    @Test
    fun localDomainAddedWhileConnectedReachesTheRunningRouterAndDnsClassifier() {
        val directDns = LoopbackDns("192.0.2.7").also { closers.add(it) }
        System.setProperty("chameleon.dns.directResolver", "127.0.0.1:${directDns.port}")
        // Automatic traffic mode: only listed names and destinations are tunnelled.
        TrafficModeStore(app).saveTrafficMode(LocalDomains.SELECTIVE)
        val (service, tun) = connect()
        // Before the domain is added, the name goes to the direct resolver.
        assertEquals("192.0.2.7", resolve(tun, 0x6001, "www.local.example"))
        val before = service.stateFlow.value.policyRevision
        // As the ROUTES tab adds a domain and the view model then asks the service to reload.
        assertTrue(runBlocking { InviteViewModel(app).fetchInvites("local.example") } is DomainAdded)
        service.requestPolicyChange("local domains changed")
        await { service.stateFlow.value.policyRevision > before }
        val revision = service.stateFlow.value.policyRevision
        // The engine's current snapshot and the published state carry the same revision after the
        // reload.
        assertEquals(revision, (service.policyEngine!!.currentSnapshot.get() as RoutingPolicySnapshot).revision)
        assertTrue("local.example" in service.stateFlow.value.routingPolicy!!.dnsSuffixes)
        assertEquals("10.1.2.3", resolve(tun, 0x6002, "www.local.example"))
        // Only the query made after the reload reached the tunnel resolver.
        assertEquals(listOf("www.local.example"), tunnelDns.names)
    }

    @Test
    fun entriesRefreshStoresTheNewerVerifiedDocument() {
        val (service, _) = connect()
        // Reads the version field of the stored entries document; the !! fail if the document or
        // field is missing.
        val version = { Json.parseToJsonElement(f.store.prefs.getString("entries_document_v1", null)!!).jsonObject["version"]!!.jsonPrimitive.long }
        val before = version()
        // The stand-in issues its document with the current second as version.
        while (System.currentTimeMillis() / 1000 <= before) Thread.sleep(50)
        // TestScope gives the job virtual time, so six hours pass without waiting.
        val clock = TestScope()
        val job = clock.launch { EntriesRefreshJob(service)() }
        clock.testScheduler.advanceTimeBy(6 * 60 * 60 * 1000L + 1)
        // runCurrent runs tasks now due on the virtual clock, while the real network reply is
        // awaited in wall time.
        await { clock.testScheduler.runCurrent(); version() > before }
        job.cancel()
        // The active client's entries for now are just the fixture server's base URL.
        assertEquals(listOf(f.server.baseUrl), ConnectionRegistry.activeClient.getEntries(System.currentTimeMillis() / 1000))
    }
}
