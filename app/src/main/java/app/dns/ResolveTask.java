/*
 * Performs one direct DNS resolution on DnsProxy's executor and sends the answer to the client. A
 * resolver failure, whether thrown or returned as a Result.Failure, becomes an error reply built
 * from the client's query. For ALWAYS_DIRECT queries with tunnelPolicy set, the answer also passes
 * through that policy. Its lease changes go to leaseTracker, and the client gets its rewritten
 * response, or an error reply if it rejects the answer.
 */
package app.dns;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

import net.ixvevel.Packet;

import util.DnsMessages;

public final class ResolveTask implements Runnable {
    public final DnsProxy proxy;
    public final DnsQueryAction query;
    public final PendingQuery pending;
    public final byte[] queryWire;
    public final Packet request;

    public ResolveTask(DnsProxy proxy, DnsQueryAction query, PendingQuery pending, byte[] queryWire, Packet request) {
        this.proxy = proxy;
        this.query = query;
        this.pending = pending;
        this.queryWire = queryWire;
        this.request = request;
    }

    @Override
    public void run() {
        Object result;
        try {
            result = proxy.directResolver.resolve(query.outboundWire);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable failure = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
        if (failure != null) {
            proxy.logQuery(pending, "failure=direct-resolver");
            result = DnsMessages.errorResponse(queryWire);
        }
        // Success results are cast to byte[], so resolve must return the response bytes.
        byte[] response = (byte[]) result;
        // DIRECT answers skip this and reach the client as the resolver returned them.
        if (query.verdict == RoutePath.ALWAYS_DIRECT && proxy.tunnelPolicy != null) {
            DnsResponseAction acceptTunneledResponse = proxy.tunnelPolicy.acceptTunneledResponse(query.qname, response);
            if (acceptTunneledResponse.ok) {
                Function1 leaseTracker = proxy.leaseTracker;
                DnsLeaseChanges leaseDiff = acceptTunneledResponse.leaseDiff;
                leaseTracker.invoke(leaseDiff);
                proxy.logQuery(pending, "directLeaseIps=" + acceptTunneledResponse.leaseIpCount + " ttl=" + acceptTunneledResponse.ttlSeconds + " add=" + leaseDiff.added.size() + " remove=" + leaseDiff.removed.size());
                response = acceptTunneledResponse.responseWire;
            } else {
                proxy.logQuery(pending, "failure=" + acceptTunneledResponse.error);
                response = DnsMessages.errorResponse(queryWire);
            }
        }
        proxy.sendResponse(request, response);
    }
}
