package com.obsatix.vpn.data

import java.util.Locale

/**
 * Carrier names and endpoints as the VPN service plans its attempts: the carrier ids the core
 * knows (reality-tcp, plain-tcp, quic, grpc, xhttp), the host of an endpoint, and the nodes that
 * serve every carrier (a forced QUIC/gRPC/xHTTP carrier is moved onto one of them).
 */
object CarrierPlanner {
    /** A node that serves all carriers: its name, host, Noise key and TLS server name. */
    data class CarrierNode(val name: String, val host: String, val publicKey: String, val serverName: String)

    /** The carrier-capable nodes. None are shipped. */
    @JvmField
    val carrierNodes: List<CarrierNode> = emptyList()

    /** An IPv4 or IPv6 address literal. */
    @JvmField
    val ipLiteralPattern = Regex("^(\\d{1,3}(\\.\\d{1,3}){3}|[0-9A-Fa-f:]*:[0-9A-Fa-f:.]*)$")

    /** The carrier id for a transport or scheme name, or null when it names none ("auto", ""). */
    @JvmStatic
    fun normalizeTransport(name: String): String? =
        when (name.trim().lowercase(Locale.ROOT)) {
            "reality-tcp", "reality" -> "reality-tcp"
            "plain-tcp", "plain", "tcp" -> "plain-tcp"
            "quic" -> "quic"
            "grpc" -> "grpc"
            "xhttp" -> "xhttp"
            else -> null
        }

    /** The host of "[scheme://]host[:port]" or "[v6]:port"; null when there is none. */
    @JvmStatic
    fun hostOf(endpoint: String): String? {
        var rest = endpoint.trim()
        val scheme = rest.indexOf("://")
        if (scheme >= 0) rest = rest.substring(scheme + 3)
        rest = rest.substringBefore('/')
        val host = when {
            rest.startsWith("[") -> rest.substringAfter('[').substringBefore(']')
            rest.count { it == ':' } == 1 -> rest.substringBefore(':')
            else -> rest
        }
        return host.ifEmpty { null }
    }

    /** The first carrier attempt for the log, with the forced carrier if any. */
    @JvmStatic
    fun describe(attempt: CarrierAttempt?, preferredTransport: String?): String =
        "firstAttempt=" + (if (attempt == null) "none" else attempt.kind + "://" + attempt.endpoint +
            (if (attempt.invented) " (synthesized)" else "")) + " forced=" + (preferredTransport ?: "none")
}
