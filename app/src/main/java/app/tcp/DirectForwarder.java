/*
 * Forwards TCP and UDP packets read from a TUN device straight to the network through local
 * sockets that pass config.vpnService.protect. handlePacket keys each flow by its five-tuple and
 * maps it to a TcpConnection or UdpChannel held in a concurrent map. A flow is created on a TCP
 * SYN or a first UDP datagram and handed to the worker pool. TCP sequence, window and queued
 * client data are updated under each connection's lock, and segments built here go back to the
 * device through writeToTunnel. A sweep task repeats every second until close, which stops the
 * sweep, closes every flow and then stops the workers.
 */
package app.tcp;

import app.vpn.ConfigProvider;
import app.vpn.DispatchRunnable;
import app.vpn.TunnelWriter;
import app.vpn.VpnServiceHandle;

import app.bypass.FlowKey;

import net.ixvevel.Packet;
import net.ixvevel.PacketBuilder;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import seq.SeqNumbers;

import java.net.DatagramPacket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds the flow maps and shared executors; once closed, handlePacket returns STOPPED and
 * writeToTunnel writes nothing.
 */
public final class DirectForwarder implements AutoCloseable {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public final Function1 errorSink;
    /**
     * IPv4 identification for reset segments built here; it is masked to 16 bits on use, so a
     * counter of 65536 gives 0.
     */
    public final AtomicInteger ipIdentification;
    public final int mss;
    public final int mtu;
    public final VpnServiceHandle config;
    public final ScheduledExecutorService sweeper;
    public final Function0 clock;
    public final ConcurrentHashMap tcpConnections;
    public final ConcurrentHashMap udpSessions;
    public final TunnelWriter tunnel;
    public final Function1 tunnelCallbacks;
    public final ExecutorService workers;
    /**
     * Cleared once by close; handlePacket and writeToTunnel both check it first.
     */
    public final AtomicBoolean running = new AtomicBoolean(true);
    /**
     * Set by the first tunnel write failure, so errorSink hears of only one error.
     */
    public final AtomicBoolean failed = new AtomicBoolean(false);

    public DirectForwarder(int mtu, VpnServiceHandle config, TunnelWriter tunnel, Function1 tunnelCallbacks, Function1 errorSink) {
        Function0 clock = new ConfigProvider(3);
        this.config = config;
        this.tunnel = tunnel;
        this.tunnelCallbacks = tunnelCallbacks;
        this.errorSink = errorSink;
        this.clock = clock;
        this.ipIdentification = new AtomicInteger();
        this.mtu = mtu;
        // Example: MTU 1500 gives 1460, MTU 576 gives 536, and MTU 9000 gives 8960, which is
        // clamped to 1460.
        int mss = mtu - 40;
        this.mss = RangesKt.coerceIn(mss, 536, 1460);
        // Fixed pool of 72 daemon threads that runs the task of each new TCP connection and each
        // new UDP channel.
        this.workers = Executors.newFixedThreadPool(72, new NamedThreadFactory("chameleon-direct", new AtomicInteger()));
        this.sweeper = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("chameleon-direct-sweep", new AtomicInteger()));
        this.tcpConnections = new ConcurrentHashMap();
        this.udpSessions = new ConcurrentHashMap();
        // MTUs below 576 are rejected, and only a forwarder that passes this check schedules the
        // sweep.
        if (mtu < 576) {
            throw new IllegalArgumentException("TUN MTU " + mtu + " is too small for direct forwarding");
        } else {
            // Fixed delay: the first run comes one second after construction, and each later run
            // starts one second after the previous one ends.
            this.sweeper.scheduleWithFixedDelay(new DispatchRunnable(1, this), 1000, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Copies only protocol, addresses and ports; every other Packet field keeps its default, so
     * the copy carries a flow's addressing without the original's sequence, flag or payload
     * fields.
     */
    public static Packet copyOf(Packet packet) {
        Packet packet2 = new Packet();
        packet2.protocol = packet.protocol;
        packet2.sourceAddress = packet.sourceAddress;
        packet2.destinationAddress = packet.destinationAddress;
        packet2.sourcePort = packet.sourcePort;
        packet2.destinationPort = packet.destinationPort;
        return packet2;
    }

    /**
     * Returns STOPPED after close and TUNNEL_REQUIRED when a new flow's socket cannot be
     * protected. Otherwise it returns FORWARDED, including for packets it drops or ignores. Any
     * throwable, checked or not, leaves unwrapped.
     */
    public final ForwardResult handlePacket(Packet packet, byte[] payloadBytes) {
        try {
            if (!this.running.get()) {
                return ForwardResult.STOPPED;
            }
            // Fragments are not reassembled: any packet with a nonzero offset or the
            // more-fragments bit gets FORWARDED with nothing sent.
            if (packet.fragmentOffset != 0 || packet.moreFragments) {
                return ForwardResult.FORWARDED;
            }
            FlowKey key = new FlowKey(packet.protocol, packet.sourceAddress, packet.sourcePort, packet.destinationAddress, packet.destinationPort);
            ForwardResult fallback = ForwardResult.TUNNEL_REQUIRED;
            if (packet.protocol == 6) {
                TcpConnection connection = (TcpConnection) this.tcpConnections.get(key);
                if (connection == null) {
                    int flags = packet.flags;
                    if ((flags & 2) == 0) {
                        // Unknown connection without SYN: answer with RST at its ack number, or
                        // RST|ACK when it carries no ACK. A RST gets no answer.
                        if ((flags & 4) == 0) {
                            boolean hasAck = (flags & 16) != 0;
                            // The sequence is the packet's ack (or 0) and the ack is its sequence
                            // plus payload length, cut to 32 bits: seq 4294967200 with 200 bytes
                            // acks 104.
                            writeToTunnel(PacketBuilder.buildTcpSegment(copyOf(packet), hasAck ? (packet.ackNumber & 4294967295L) : 0L, packet.sequenceNumber + packet.payloadLength & 4294967295L, hasAck ? 4 : 20, this.ipIdentification.getAndIncrement() & '\uffff', null, 0, null, 480));
                        }
                        return ForwardResult.FORWARDED;
                    } else {
                        // At 16 connections, the one with the smallest lastActivity is closed
                        // before the new one is set up. Ties keep the first one seen in map order,
                        // so activities 300, 100, 100 pick the first 100.
                        if (this.tcpConnections.size() >= 16) {
                            // Evict the least recently active connection
                            Iterator iterator = this.tcpConnections.values().iterator();
                            TcpConnection oldest = null;
                            if (iterator.hasNext()) {
                                oldest = (TcpConnection) iterator.next();
                                long oldestActivity = oldest.lastActivity;
                                while (iterator.hasNext()) {
                                    TcpConnection candidate = (TcpConnection) iterator.next();
                                    long candidateActivity = candidate.lastActivity;
                                    if (oldestActivity > candidateActivity) {
                                        oldestActivity = candidateActivity;
                                        oldest = candidate;
                                    }
                                }
                            }
                            if (oldest != null) {
                                oldest.close();
                            }
                        }
                        Socket socket = new Socket();
                        try {
                            socket.setReuseAddress(true);
                            // Port 0 takes any free local port; if setup or bind fails, the socket
                            // is closed before the error propagates.
                            socket.bind(new InetSocketAddress(0));
                        } catch (Throwable e) {
                            socket.close();
                            throw e;
                        }
                        // A socket that protect refuses is closed, and the packet goes back as
                        // TUNNEL_REQUIRED; a failure while closing is ignored.
                        if (!this.config.vpnService.protect(socket)) {
                            try {
                                socket.close();
                            } catch (Throwable th) {
                                ResultKt.createFailure(th);
                            }
                            return fallback;
                        } else {
                            // The SYN uses one sequence number, so the next byte expected from the
                            // client is its seq plus 1: seq 1000 gives 1001.
                            TcpConnection created = new TcpConnection(this, key, copyOf(packet), 1L + packet.sequenceNumber, packet.windowSize, socket);
                            // Two threads can race on the same SYN. putIfAbsent keeps one
                            // connection, and only the winner gets a background task.
                            TcpConnection existing = (TcpConnection) this.tcpConnections.putIfAbsent(key, created);
                            TcpConnection connectionFinal = existing;
                            if (existing == null) {
                                connectionFinal = created;
                                this.workers.execute(new BackgroundTask(created, 0, this));
                            }
                            // The losing copy is marked closed and its ready latch released so no
                            // waiter blocks on it; then its socket is closed and dropped.
                            if (connectionFinal != created && created.open.compareAndSet(true, false)) {
                                created.ready.countDown();
                                try {
                                    Socket s = created.socket;
                                    if (s != null) {
                                        s.close();
                                    }
                                } catch (Throwable th) {
                                    ResultKt.createFailure(th);
                                }
                                created.socket = null;
                            }
                            connection = connectionFinal;
                        }
                    }
                }
                // lastActivity takes the clock's current value and sets the eviction order; it is
                // updated even for a RST.
                connection.lastActivity = ((Number) connection.owner.clock.invoke()).longValue();
                if ((packet.flags & 4) != 0) {
                    connection.close();
                    return ForwardResult.FORWARDED;
                }
                // There is no finally block: each early return below unlocks by hand and the catch
                // unlocks before rethrowing, so any new exit must unlock too.
                ReentrantLock reentrantLock = connection.lock;
                DirectForwarder owner = connection.owner;
                reentrantLock.lock();
                try {
                    label336:
                    {
                        // A closed connection ignores the packet but still reports FORWARDED.
                        if (!connection.open.get()) {
                            break label336;
                        }
                        if ((packet.flags & 2) != 0 && connection.state == ConnectionState.SYN_RECEIVED) {
                            // Repeated SYN before the handshake ends: SYN|ACK is resent at the
                            // original sequence, sendNext minus 1 cut to 32 bits, so sendNext 0
                            // gives 4294967295.
                            TcpConnection.sendSegment(connection, ((connection.sendNext - 1) & 0xFFFfffffL), connection.receiveNext, 18, null, 0, owner.mss, false, 88);
                            break label336;
                        }
                        // While CONNECTING, everything past the RST check is ignored, data
                        // included.
                        if (connection.state == ConnectionState.CONNECTING) {
                            reentrantLock.unlock();
                            return ForwardResult.FORWARDED;
                        }
                        // The handshake completes only on an ACK at or after sendNext; counting
                        // down ready releases anything waiting on it.
                        if (connection.state == ConnectionState.SYN_RECEIVED && (packet.flags & 16) != 0 && SeqNumbers.atOrAfter(packet.ackNumber, connection.sendNext)) {
                            connection.state = ConnectionState.ESTABLISHED;
                            connection.ready.countDown();
                        }
                        // A negative window is stored as 0. The ack moves sendUnacked only if it
                        // passes both atOrAfter checks against sendUnacked and sendNext. Queued
                        // segments are then dropped from the head while the ack reaches their
                        // endSequence, stopping at the first that is not fully acknowledged.
                        if ((packet.flags & 16) != 0) {
                            int n = packet.windowSize;
                            if (n < 0) {
                                n = 0;
                            }
                            connection.sendWindow = n;
                            long ack = packet.ackNumber & 0xFFFfffffL;
                            if (SeqNumbers.atOrAfter(ack, connection.sendUnacked) && SeqNumbers.atOrAfter(connection.sendNext, ack)) {
                                connection.sendUnacked = ack;
                                while (!connection.outboundSegments.isEmpty() && SeqNumbers.atOrAfter(ack, ((OutboundSegment) CollectionsKt.first(connection.outboundSegments)).endSequence)) {
                                    connection.outboundSegments.removeFirst();
                                }
                                // peerFinished is set only after remoteFinished, and only by an
                                // ack that reaches sendNext.
                                if (connection.remoteFinished && SeqNumbers.atOrAfter(ack, connection.sendNext)) {
                                    connection.peerFinished = true;
                                }
                            }
                            // Signalled on every ACK, even one outside that range, so waiters
                            // recheck the window themselves.
                            connection.windowAvailable.signalAll();
                        }
                        long sequenceNumber = packet.sequenceNumber;
                        int dataLength = packet.payloadLength;
                        if (dataLength > 0) {
                            // Out-of-order data gets a bare ACK and is discarded. Nothing is
                            // buffered ahead of receiveNext.
                            if (sequenceNumber != connection.receiveNext) {
                                // This bare ACK carries receiveAcked, which can trail receiveNext.
                                TcpConnection.sendSegment(connection, connection.sendNext, connection.receiveAcked, 16, null, 0, null, false, 120);
                                reentrantLock.unlock();
                                return ForwardResult.FORWARDED;
                            } else {
                                int payloadOffset = packet.payloadOffset;
                                // The copied bytes run from payloadOffset for payloadLength, and
                                // the ClientWrite records the sequence just past its last byte.
                                byte[] data = ArraysKt.copyOfRange(payloadBytes, payloadOffset, dataLength + payloadOffset);
                                long startSequence = connection.receiveNext;
                                long nextOffset = SeqNumbers.add(packet.payloadLength, startSequence);
                                // When the outbound queue is full, the connection is reset with
                                // RST|ACK and closed rather than losing the data unnoticed.
                                if (!connection.outbound.offer(new ClientWrite(nextOffset, data))) {
                                    TcpConnection.sendSegment(connection, connection.sendNext, connection.receiveAcked, 20, null, 0, null, false, 120);
                                    connection.close();
                                    reentrantLock.unlock();
                                    return ForwardResult.FORWARDED;
                                } else {
                                    // receiveNext is the next byte expected from the client: 5000
                                    // plus 100 bytes gives 5100.
                                    connection.receiveNext = nextOffset;
                                    sequenceNumber = SeqNumbers.add(packet.payloadLength, sequenceNumber);
                                }
                            }
                        }
                        // A FIN counts only at receiveNext, after any data in the same segment:
                        // seq 5000 with 100 bytes and FIN moves receiveNext to 5101.
                        int flags = packet.flags;
                        if ((flags & 1) != 0 && sequenceNumber == connection.receiveNext) {
                            connection.receiveNext = SeqNumbers.add(1, connection.receiveNext);
                            connection.finishRequested = true;
                        } else if (connection.remoteFinished && (flags & 16) != 0 && SeqNumbers.atOrAfter(packet.ackNumber, connection.sendNext) && connection.finishRequested && connection.outputShutdown) {
                            connection.close();
                        }
                    }
                } catch (Throwable th) {
                    reentrantLock.unlock();
                    throw th;
                }
                reentrantLock.unlock();
                return ForwardResult.FORWARDED;
            } else if (packet.protocol != 17 || packet.payloadLength <= 0) {
                return ForwardResult.FORWARDED;
            } else {
                UdpChannel channel = (UdpChannel) this.udpSessions.get(key);
                if (channel == null) {
                    // At 32 sessions the first value in map iteration order is closed, and that
                    // need not be the oldest.
                    if (this.udpSessions.size() >= 32) {
                        UdpChannel value2 = (UdpChannel) CollectionsKt.firstOrNull(this.udpSessions.values());
                        if (value2 != null) {
                            value2.close();
                        }
                    }
                    Object created2;
                    try {
                        created2 = new UdpChannel(this, key, copyOf(packet));
                    } catch (Throwable th) {
                        created2 = ResultKt.createFailure(th);
                    }
                    // Constructor failures are caught as a Result. Only SocketProtectException
                    // maps to TUNNEL_REQUIRED; others are rethrown.
                    Throwable creationError = created2 instanceof Result.Failure ? ((Result.Failure) created2).exception : null;
                    if (creationError != null) {
                        if (!(creationError instanceof SocketProtectException)) {
                            throw creationError;
                        }
                        return fallback;
                    }
                    UdpChannel created3 = (UdpChannel) created2;
                    // Same race as for TCP: the first inserted channel wins and gets a worker
                    // task, and the extra one is closed.
                    UdpChannel existing2 = (UdpChannel) this.udpSessions.putIfAbsent(key, created3);
                    UdpChannel channelFinal2 = existing2;
                    if (existing2 == null) {
                        channelFinal2 = created3;
                        channelFinal2.owner.workers.execute(new DispatchRunnable(2, channelFinal2));
                    } else {
                        created3.close();
                    }
                    channel = channelFinal2;
                }
                int payloadOffset2 = packet.payloadOffset;
                int payloadLength = packet.payloadLength;
                // A channel closed in the meantime drops the datagram.
                if (!channel.open.get()) {
                    return ForwardResult.FORWARDED;
                }
                try {
                    // The DatagramPacket has no address, so it goes to the socket's connected
                    // peer. lastActivity advances only after a successful send, and any send
                    // failure closes the channel.
                    channel.socket.send(new DatagramPacket(payloadBytes, payloadOffset2, payloadLength));
                    channel.lastActivity = ((Number) channel.owner.clock.invoke()).longValue();
                } catch (Throwable th) {
                    channel.close();
                }
                return ForwardResult.FORWARDED;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        // compareAndSet lets close run once; later calls return at once.
        if (this.running.compareAndSet(true, false)) {
            this.sweeper.shutdownNow();
            ConcurrentHashMap concurrentHashMap = this.tcpConnections;
            // Iterates over a copy of the values, so entries that change during closing don't
            // disturb the loop.
            Iterator it = CollectionsKt.toList(concurrentHashMap.values()).iterator();
            while (it.hasNext()) {
                TcpConnection connection = (TcpConnection) it.next();
                connection.close();
            }
            ConcurrentHashMap concurrentHashMap2 = this.udpSessions;
            Iterator it2 = CollectionsKt.toList(concurrentHashMap2.values()).iterator();
            while (it2.hasNext()) {
                UdpChannel channel = (UdpChannel) it2.next();
                channel.close();
            }
            // Workers stop last, after every flow is closed; shutdownNow interrupts tasks still
            // running.
            this.workers.shutdownNow();
        }
    }

    /**
     * Writes are dropped after close. Only the first write failure reaches errorSink, and since
     * failed is never reset, later errors are discarded.
     */
    public final void writeToTunnel(byte[] bytes) {
        if (this.running.get()) {
            Object result = null;
            try {
                this.tunnel.output.write(bytes);
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (error != null && this.failed.compareAndSet(false, true)) {
                this.errorSink.invoke(error);
            }
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates as itself; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
