package app.core

import com.obsatix.vpn.data.model.SessionPlan
import java.io.IOException
import uniffi.chameleon.ChameleonException
import uniffi.chameleon.ChameleonTunnel
import uniffi.chameleon.SessionPlan as CoreSessionPlan

/**
 * The running core tunnel as the service and its pumps use it: configures it from the node
 * handout's plan, sends packets (copying a slice of the pump's buffer) and exchanges control
 * messages. Core errors leave it as tunnel exceptions (CoreExceptions).
 */
class CoreTunnel(@JvmField val tunnel: ChameleonTunnel) {
    /** The same tunnel; the pumps read it under this name. */
    @JvmField
    val handle: ChameleonTunnel = tunnel

    // Serialises control exchanges so each reply goes to the caller that sent the request.
    private val controlLock = Any()

    fun configure(plan: SessionPlan, sessionTicket: String?, preferredTransport: String?) {
        val corePlan = CoreSessionPlan(
            plan.nodeEndpoint,
            plan.serverStaticPubkeyB64,
            plan.transport,
            plan.decoySni,
            plan.ttlSeconds.toULong(),
            plan.fallbackEndpoints,
            plan.allowPlaintextDowngrade,
            sessionTicket,
            preferredTransport
        )
        try {
            tunnel.configure(corePlan)
        } catch (e: ChameleonException) {
            throw CoreExceptions.from(e)
        }
    }

    fun send(buffer: ByteArray, length: Int) {
        sendPacket(buffer.copyOf(length))
    }

    fun sendPacket(packet: ByteArray) {
        try {
            tunnel.sendPacket(packet)
        } catch (e: ChameleonException) {
            throw CoreExceptions.from(e)
        }
    }

    /** Drains stale replies, sends the request and waits up to timeoutMs for its reply. */
    fun exchangeControl(request: ByteArray, timeoutMs: UInt): ByteArray = synchronized(controlLock) {
        try {
            while (tunnel.recvControl_WZ4Q5Ns(0) != null) {
            }
            tunnel.sendControl(request)
            tunnel.recvControl_WZ4Q5Ns(timeoutMs.toInt()) ?: throw IOException("no control reply within $timeoutMs ms")
        } catch (e: ChameleonException) {
            throw CoreExceptions.from(e)
        }
    }
}
