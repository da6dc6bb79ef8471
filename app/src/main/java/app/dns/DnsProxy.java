package app.dns;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import bytes.PacketBytes;

import net.ixvevel.IpAddressType;
import net.ixvevel.Packet;
import net.ixvevel.PacketBuilder;

import seq.SeqNumbers;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import tunnel.PacketSink;

import util.DnsMessages;

import app.vpn.ConfigProvider;
import app.vpn.DiffListener;
import app.vpn.LambdaDispatcher;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class DnsProxy implements AutoCloseable {
    private static final IpAddresses Companion = new IpAddresses();
    public static final int PRIMARY_RESOLVER = IpAddresses.parseIpv4("1.1.1.1");
    /**
     * Accepted as a UDP reply source alongside the primary resolver.
     */
    public static final int SECONDARY_RESOLVER = IpAddresses.parseIpv4("9.9.9.9");

    public final int localAddress;
    public final DnsPolicy policy;
    public final PacketSink outbound;
    public final Function1 responseSink;
    public final DiffListener leaseSink;
    public final DnsPolicy tunnelPolicy;
    public final Function1 leaseTracker;
    public final DirectResolver directResolver;
    public final LambdaDispatcher logger;
    public final Executor executor;
    public final Function0<Long> clock;
    /**
     * Gives each sent packet a fresh IPv4 identification value; atomic because executor threads
     * also send replies.
     */
    public final AtomicInteger idCounter;
    /**
     * Guards pendingQueries and tcpSessions, which the handler threads and executor-driven paths
     * share.
     */
    public final Object lock;
    /**
     * Insertion-ordered, so the first entry is the oldest and is evicted first once 512 entries
     * are held.
     */
    public final LinkedHashMap<PendingKey, PendingQuery> pendingQueries;
    /**
     * Values are clock readings; capped at 256 entries, evicting in insertion order.
     */
    public final LinkedHashMap<TcpKey, Long> tcpSessions;
    /**
     * Volatile so both handlers see close() without taking the lock.
     */
    public volatile boolean closed;

    public DnsProxy(int localAddress, DnsPolicy policy, PacketSink outbound, Function1 responseSink, DiffListener leaseSink, DnsPolicy tunnelPolicy, DiffListener leaseTracker, DirectResolver directResolver, LambdaDispatcher logger) {
        // A fixed pool of two threads runs direct resolutions; close() shuts it down.
        ExecutorService executorService = Executors.newFixedThreadPool(2);
        ConfigProvider configProvider = new ConfigProvider(2);
        Intrinsics.checkNotNullParameter(executorService, "directExecutor");
        this.localAddress = localAddress;
        this.policy = policy;
        this.outbound = outbound;
        this.responseSink = responseSink;
        this.leaseSink = leaseSink;
        this.tunnelPolicy = tunnelPolicy;
        this.leaseTracker = leaseTracker;
        this.directResolver = directResolver;
        this.logger = logger;
        this.executor = executorService;
        this.clock = configProvider;
        this.idCounter = new AtomicInteger(0);
        this.lock = new Object();
        this.pendingQueries = new LinkedHashMap<>();
        this.tcpSessions = new LinkedHashMap<>();
    }

    @Override
    public void close() {
        try {
            // Set before anything else so packets arriving during teardown are refused by both
            // handlers.
            this.closed = true;
            synchronized (this.lock) {
                this.pendingQueries.clear();
                this.tcpSessions.clear();
            }
            Executor executor = this.executor;
            ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
            if (executorService != null) {
                // Discards queued ResolveTasks, whose clients then get no reply, and attempts to
                // interrupt running ones.
                executorService.shutdownNow();
            }
            DnsPolicy dnsPolicy = this.policy;
            AutoCloseable policyCloseable = dnsPolicy instanceof AutoCloseable ? (AutoCloseable) dnsPolicy : null;
            if (policyCloseable != null) {
                policyCloseable.close();
            }
            DnsPolicy dnsPolicy2 = this.tunnelPolicy;
            // Skipped when both fields hold the same object, so a shared policy is closed only
            // once.
            if (dnsPolicy2 != this.policy) {
                AutoCloseable tunnelCloseable = dnsPolicy2 instanceof AutoCloseable ? (AutoCloseable) dnsPolicy2 : null;
                if (tunnelCloseable != null) {
                    tunnelCloseable.close();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows a checked exception from close() unchanged without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns true when the packet was consumed here, including an empty UDP payload dropped with
     * no reply. It returns false when closed, when the packet is not aimed at localAddress:53, or
     * when it is neither UDP (17) nor TCP (6).
     */
    public final boolean handleOutboundQuery(Packet packet, byte[] bufferWithoutEthernet) {
        boolean overridden;
        if (this.closed || packet.destinationAddress != this.localAddress || packet.destinationPort != 53) {
            return false;
        }
        int i = packet.protocol;
        if (i == 17) {
            if (packet.payloadLength <= 0) {
                return true;
            }
            // Copies the DNS payload out of the caller's buffer so the bytes stay valid after this
            // method returns and on executor threads.
            byte[] queryWire = ArraysKt.copyOfRange(bufferWithoutEthernet, packet.payloadOffset, packet.payloadOffset + packet.payloadLength);
            DnsQueryAction query = this.policy.classifyQuery(queryWire);
            // Replies, possibly sent later from the executor, are addressed from this header copy
            // rather than from the caller's Packet.
            Packet snapshot = new Packet();
            snapshot.protocol = packet.protocol;
            snapshot.sourceAddress = packet.sourceAddress;
            snapshot.destinationAddress = packet.destinationAddress;
            snapshot.sourcePort = packet.sourcePort;
            snapshot.destinationPort = packet.destinationPort;
            snapshot.ipHeaderLength = packet.ipHeaderLength;
            snapshot.transportHeaderLength = packet.transportHeaderLength;
            snapshot.payloadOffset = packet.payloadOffset;
            snapshot.payloadLength = packet.payloadLength;
            snapshot.sequenceNumber = packet.sequenceNumber;
            snapshot.acknowledgementNumber = packet.acknowledgementNumber;
            snapshot.tcpFlags = packet.tcpFlags;
            snapshot.windowSize = packet.windowSize;
            snapshot.ttl = packet.ttl;
            snapshot.identification = packet.identification;
            if (!query.ok) {
                sendResponse(snapshot, DnsMessages.errorResponse(queryWire));
                logger.invoke("DNS failure error=" + query.error);
                return true;
            }
            if (query.syntheticResponse != null) {
                sendResponse(snapshot, query.syntheticResponse);
                logger.invoke("DNS qname=" + query.qname + " type=" + query.recordType + " matched=true synthetic=NODATA");
                return true;
            }
            // IPv6 Blocking Logic
            if (Intrinsics.areEqual(query.recordType, "AAAA")) {
                // Answered locally with NODATA and never forwarded, so no IPv6 addresses are
                // returned for names that reach this point.
                sendResponse(snapshot, DnsMessages.nodataResponse(queryWire));
                logger.invoke("DNS qname=" + query.qname + " type=AAAA matched=false synthetic=NODATA ipv4-only");
                return true;
            }

            // The resolver value becomes part of the pending key and must equal the reply's source
            // address.
            PendingQuery pending = new PendingQuery(snapshot, queryWire, query.outboundWire, query.qname, query.recordType, ((Number) this.clock.invoke()).longValue(), PRIMARY_RESOLVER);
            switch (query.verdict) {
                case TUNNEL: {
                    // addPending may evict and answer older entries, so it runs under the same
                    // lock the reply path uses to remove them.
                    synchronized (this.lock) {
                        addPending(pending);
                    }
                    // Registered before sending so a reply that arrives at once still finds its
                    // entry.
                    sendTunnelPacket(pending, PRIMARY_RESOLVER);
                    logQuery(pending, "matched=true resolver=1.1.1.1 path=TUNNEL");
                    break;
                }
                case DIRECT:
                case ALWAYS_DIRECT:
                    // Direct resolution blocks, so it runs on the executor; the task sends the
                    // reply itself and never enters pendingQueries.
                    this.executor.execute(new ResolveTask(this, query, pending, queryWire, snapshot));
                    if (query.verdict == RoutePath.ALWAYS_DIRECT) {
                        overridden = true;
                    } else {
                        overridden = false;
                    }
                    logQuery(pending, "matched=false resolver=1.1.1.1 path=DIRECT override=" + overridden);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return true;
        } else if (i == 6) {
            TcpKey key = new TcpKey(packet.sourceAddress, packet.sourcePort);
            synchronized (this.lock) {
                // Drop the oldest TCP session once the table is full.
                if (this.tcpSessions.size() >= 256) {
                    // The first key in insertion order is removed. Refreshing a key with put does
                    // not move it, so eviction follows first sight rather than last activity, and
                    // one entry goes whenever the table is full, even if key is already present.
                    LinkedHashMap map = this.tcpSessions;
                    Set keys = map.keySet();
                    Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                    map.remove(CollectionsKt.first(keys));
                }
                this.tcpSessions.put(key, this.clock.invoke());
            }
            // Redirect the destination to the primary resolver.
            byte[] queryPacket = PacketBuilder.buildIpv4ProtocolPacket(bufferWithoutEthernet, packet.payloadOffset + packet.payloadLength, null, PRIMARY_RESOLVER, 4);
            // Every TCP segment to localAddress:53 is forwarded this way, whether or not it opens
            // a new session.
            this.outbound.invoke(queryPacket);
            logger.invoke("DNS TCP resolver=1.1.1.1 path=TUNNEL");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when the packet is a reply to something this proxy forwarded and has been
     * consumed; otherwise the caller keeps it.
     */
    public final boolean handleInboundResponse(byte[] bufferWithoutEthernet) {
        if (this.closed) {
            return false;
        }
        Packet packet = new Packet();
        if (SeqNumbers.parseHeaders(bufferWithoutEthernet, bufferWithoutEthernet.length, packet) != IpAddressType.IPV4 || packet.sourcePort != 53) {
            return false;
        }
        int i = packet.protocol;
        if (i == 17) {
            // UDP replies are accepted only from the two resolver addresses.
            if (packet.sourceAddress == PRIMARY_RESOLVER || packet.sourceAddress == SECONDARY_RESOLVER) {
                byte[] responseWire = ArraysKt.copyOfRange(bufferWithoutEthernet, packet.payloadOffset, packet.payloadOffset + packet.payloadLength);
                Question question = DnsMessages.parseQuestion(responseWire);
                if (question == null) {
                    return false;
                }
                // Mirrors the key addPending built: the reply's destination is the client's source
                // address and port, and question.id is the echoed ID of the outbound query.
                PendingKey key = new PendingKey(packet.sourceAddress, packet.destinationAddress, packet.destinationPort, question.id);
                PendingQuery pending = null;
                synchronized (this.lock) {
                    // Removed on lookup, so a duplicate reply finds nothing and is passed back to
                    // the caller.
                    pending = this.pendingQueries.remove(key);
                }
                if (pending == null || !question.qname.equals(pending.qname)) {
                    return false;
                }
                DnsResponseAction action = this.policy.acceptTunneledResponse(pending.qname, responseWire);
                if (!action.ok) {
                    // Built from the client's original query bytes, not the outbound copy.
                    sendResponse(pending.request, DnsMessages.errorResponse(pending.queryWire));
                    logQuery(pending, "failure=" + action.error);
                    return true;
                }
                // Lease changes are published before the answer is sent, so they are in place when
                // the client sees it.
                this.leaseSink.invoke(action.leaseDiff);
                int address = packet.sourceAddress;
                // Formats the big-endian int as a dotted quad; 0x09090909 becomes 9.9.9.9.
                String resolver = (address >>> 24 & 0xff) + "." + (address >>> 16 & 0xff) + "." + (address >>> 8 & 0xff) + "." + (address & 0xff);
                logQuery(pending, "resolver=" + resolver + " path=TUNNEL leaseIps=" + action.leaseIpCount + " ttl=" + action.ttlSeconds + " add=" + action.leaseDiff.added.size() + " remove=" + action.leaseDiff.removed.size());
                sendResponse(pending.request, action.responseWire);
                return true;
            }
            return false;
        } else if (i != 6 || packet.sourceAddress != PRIMARY_RESOLVER) {
            return false;
        } else {
            // Reply direction, so the client's address and port sit in the destination fields.
            TcpKey key2 = new TcpKey(packet.destinationAddress, packet.destinationPort);
            boolean known = false;
            synchronized (this.lock) {
                if (this.tcpSessions.get(key2) != null) {
                    // Only replies for sessions seen on the outbound path are relayed, and each
                    // one refreshes the session timestamp.
                    this.tcpSessions.put(key2, this.clock.invoke());
                    known = true;
                }
            }
            if (!known) {
                return false;
            }
            // Restore the local address as the source.
            byte[] responsePacket = PacketBuilder.buildIpv4ProtocolPacket(bufferWithoutEthernet, packet.payloadOffset + packet.payloadLength, this.localAddress, null, 8);
            // Sent to responseSink, the path back to the client, rather than to outbound.
            this.responseSink.invoke(responsePacket);
            return true;
        }
    }

    /**
     * Caller must hold lock.
     */
    public final void addPending(PendingQuery pending) {
        // Answer and drop the oldest pending queries while the table is full.
        while (this.pendingQueries.size() >= 512) {
            LinkedHashMap<PendingKey, PendingQuery> map = this.pendingQueries;
            Iterator<Map.Entry<PendingKey, PendingQuery>> iterator = map.entrySet().iterator();
            if (!iterator.hasNext()) {
                break;
            }
            PendingQuery oldest = iterator.next().getValue();
            iterator.remove();
            // Evicted clients get an error reply rather than silence.
            byte[] error = DnsMessages.errorResponse(oldest.queryWire);
            sendResponse(oldest.request, error);
            logQuery(oldest, "failure=pending-capacity");
        }
        // The ID comes from outboundWire because that is the message the resolver answers; -1 is
        // used when it cannot be parsed.
        Question question = DnsMessages.parseQuestion(pending.outboundWire);
        PendingKey key = new PendingKey(pending.resolver, pending.request.sourceAddress, pending.request.sourcePort, question != null ? question.id : -1);
        // An entry with the same resolver, client address, port and ID replaces the earlier one,
        // whose client then gets no reply through this table.
        this.pendingQueries.put(key, pending);
    }

    public final void sendResponse(Packet request, byte[] dnsResponse) {
        // Each reply takes a fresh idCounter value, and only the first element of the built list
        // is sent.
        byte[] response = (byte[]) CollectionsKt.first(PacketBuilder.buildUdpFragments(dnsResponse.length, this.idCounter.incrementAndGet(), 65535, request, dnsResponse));
        this.responseSink.invoke(response);
    }

    /**
     * Builds the datagram by hand: a 20-byte IPv4 header without options, then an 8-byte UDP
     * header, then the payload. A 40-byte query gives udpLength 48 and a 68-byte packet. The
     * client's address stays the source, so the reply comes back to the client and matches the
     * pending key.
     */
    public final void sendTunnelPacket(PendingQuery pending, int resolver) {
        byte[] payload = pending.outboundWire;
        Packet packet = pending.request;
        int sourceAddress = packet.sourceAddress;
        int sourcePort = packet.sourcePort;
        int id = this.idCounter.incrementAndGet();

        // IPv4/UDP datagram from the client to the resolver on port 53.
        int udpLength = payload.length + 8;
        int totalIpUdpLength = udpLength + 20;
        byte[] out = new byte[totalIpUdpLength];

        // IPv4 header
        int offset = 0;
        // 0x45 means version 4 with a header length of 5 words; TTL 64 and protocol 17 (UDP)
        // follow.
        out[offset] = (byte) ((4 << 4) | 5);
        out[offset + 8] = 64;
        out[offset + 9] = 17;
        PacketBytes.writeInt32(12, out, sourceAddress);
        PacketBytes.writeInt32(16, out, resolver);

        PacketBytes.writeUInt16(2, out, totalIpUdpLength);
        PacketBytes.writeUInt16(4, out, id);
        // 0x4000 sets the Don't Fragment bit.
        PacketBytes.writeUInt16(6, out, 0x4000); // Flags

        // Computed after every header field is written, while the checksum bytes are still zero
        // from the new array; a header write after this would invalidate it.
        long ipSum = PacketBytes.sumWords(0, out, offset, 20);
        int ipChecksum = PacketBytes.foldChecksum(ipSum);
        PacketBytes.writeUInt16(offset + 10, out, ipChecksum);

        // UDP header and payload
        PacketBytes.writeUInt16(offset + 20, out, sourcePort);
        PacketBytes.writeUInt16(offset + 22, out, 53);
        PacketBytes.writeUInt16(offset + 24, out, udpLength);

        System.arraycopy(payload, 0, out, offset + 28, payload.length);

        int udpChecksum = PacketBytes.transportChecksum(offset + 20, out, udpLength, 17);
        // A computed UDP checksum of zero is sent as 0xFFFF, because zero in that field means no
        // checksum.
        if (udpChecksum == 0) {
            udpChecksum = 0xFFFF;
        }
        PacketBytes.writeUInt16(offset + 26, out, udpChecksum);

        this.outbound.invoke(out);
    }

    public final void logQuery(PendingQuery pending, String message) {
        this.logger.invoke("DNS qname=" + pending.qname + " type=" + pending.recordType + " " + message);
    }

    /**
     * The generic cast is erased, so any Throwable escapes unchecked; the RuntimeException return
     * type lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
