package uniffi.chameleon

/**
 * Plaintext downgrade stays off unless explicitly set; ticket and preferred transport default to
 * null.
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
    companion object
}
