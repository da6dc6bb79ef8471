/*
 * Holds the settings for one session, one of them an unsigned TTL. The added constructor and
 * getter let callers without unsigned types build and read it as a Long, and both keep the same
 * 64-bit pattern.
 */
package uniffi.chameleon

/**
 * Equality, hashCode and copy cover all nine fields, and any of them can be reassigned after
 * construction.
 */
data class SessionPlan(
    var nodeEndpoint: kotlin.String, 
    var serverStaticPubkeyB64: kotlin.String, 
    var transport: kotlin.String, 
    var decoySni: kotlin.String, 
    var ttlSeconds: kotlin.ULong, 
    var fallbackEndpoints: List<kotlin.String>, 
    var allowPlaintextDowngrade: kotlin.Boolean = false, 
    var sessionTicket: kotlin.String? = null, 
    var preferredTransport: kotlin.String? = null
) {
    /** The forms the Java converter calls: unsigned fields as their bit patterns; the last argument is unused. */
    constructor(
        nodeEndpoint: String, serverStaticPubkeyB64: String, transport: String, decoySni: String, ttlSeconds: Long,
        fallbackEndpoints: List<String>, allowPlaintextDowngrade: Boolean, sessionTicket: String?, preferredTransport: String?,
        marker: Any?
    ) : this(
        nodeEndpoint, serverStaticPubkeyB64, transport, decoySni, ttlSeconds.toULong(), fallbackEndpoints,
        allowPlaintextDowngrade, sessionTicket, preferredTransport
    )

    /**
     * Reinterprets the bits rather than clamping, so a TTL of 2^63 comes back as -2^63. The
     * constructor's toULong turns that back into the same TTL.
     */
    fun getTtlSeconds_s_VKNKU(): Long = ttlSeconds.toLong()

    companion object
}
