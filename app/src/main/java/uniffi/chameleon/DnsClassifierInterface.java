/*
 * Declares query classification, tunneled-response acceptance and lease expiry, which
 * DnsClassifier implements over its native handle.
 */
package uniffi.chameleon;

public interface DnsClassifierInterface {
    Companion Companion = new Companion();

    DnsResponseDecision acceptTunneledResponse(String qname, byte[] wire);

    DnsQueryDecision classifyQuery(byte[] wire);

    DnsLeaseDiff expire();

    final class Companion {
        private Companion() {}
    }
}
