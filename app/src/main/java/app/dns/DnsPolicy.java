package app.dns;

/**
 * Classifies DNS queries the proxy intercepts and accepts answers that came back for them; expire
 * drops the address leases whose TTL has run out.
 */
public interface DnsPolicy {
    DnsQueryAction classifyQuery(byte[] query);

    DnsResponseAction acceptTunneledResponse(String qname, byte[] response);

    DnsLeaseChanges expire();
}
