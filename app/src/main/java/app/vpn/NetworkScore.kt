package app.vpn

/**
 * Rank of a network for carrier sockets: a validated network first, then ethernet over wifi over
 * cellular.
 */
fun networkScore(offer: NetworkOffer): Int {
    val transports = offer.transports
    val kind = when {
        "ethernet" in transports -> 3
        "wifi" in transports -> 2
        "cellular" in transports -> 1
        else -> 0
    }
    return (if (offer.validated) 10 else 0) + kind
}
