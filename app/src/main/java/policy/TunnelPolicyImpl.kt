/*
 * Adapts the core's DNS classifier to the proxy's DnsPolicy. Each call goes straight to the
 * classifier, and its result records are copied field by field into the proxy's own action and
 * lease types, with verdict strings mapped to route paths.
 */
package policy

import app.dns.DnsLeaseChanges
import app.dns.DnsPolicy
import app.dns.DnsQueryAction
import app.dns.DnsResponseAction
import app.dns.RoutePath
import uniffi.chameleon.DnsClassifier
import uniffi.chameleon.DnsLeaseDiff

/**
 * The core's DNS classifier as the proxy's policy: its verdict strings become route paths and its
 * lease diffs the proxy's lease changes. Closing it frees the native classifier.
 */
class TunnelPolicyImpl(private val classifier: DnsClassifier) : DnsPolicy, AutoCloseable {

    override fun classifyQuery(query: ByteArray): DnsQueryAction {
        val decision = classifier.classifyQuery(query)
        // Any verdict other than "tunnel" or "always_direct", including an unknown string, routes
        // DIRECT.
        val verdict = when (decision.verdict) {
            "tunnel" -> RoutePath.TUNNEL
            "always_direct" -> RoutePath.ALWAYS_DIRECT
            else -> RoutePath.DIRECT
        }
        return DnsQueryAction(
            decision.ok, decision.error, verdict, decision.qname, decision.recordType,
            decision.outboundWire, decision.syntheticResponse
        )
    }

    override fun acceptTunneledResponse(qname: String, response: ByteArray): DnsResponseAction {
        val decision = classifier.acceptTunneledResponse(qname, response)
        // ttlSeconds and leaseIpCount are converted with toLong and toInt into the Long and Int
        // the proxy's type takes.
        return DnsResponseAction(
            decision.ok, decision.error, decision.responseWire, changes(decision.leaseDiff),
            decision.ttlSeconds.toLong(), decision.leaseIpCount.toInt()
        )
    }

    /**
     * Expiry reports its lease diff through the same changes mapping as accepted responses.
     */
    override fun expire(): DnsLeaseChanges = changes(classifier.expire())

    override fun close() = classifier.close()

    private fun changes(diff: DnsLeaseDiff) = DnsLeaseChanges(diff.add, diff.remove)
}
