/*
 * Two background jobs of the direct forwarder, picked by type with the payload as their subject.
 * Type 1 is one maintenance sweep over its TCP connections and UDP sessions. Type 2 is the receive
 * loop of one UDP channel that copies replies back into the TUN. Both read time from the
 * forwarder's clock and do no work once its running flag is false.
 */
package app.vpn;

import java.net.DatagramPacket;
import java.net.SocketTimeoutException;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import app.tcp.DirectForwarder;
import app.tcp.OutboundSegment;
import app.tcp.TcpConnection;
import app.tcp.UdpChannel;
import kotlin.jvm.internal.Intrinsics;
import net.ixvevel.Packet;
import net.ixvevel.PacketBuilder;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object payload;

    public DispatchRunnable(int i, Object obj) {
        this.type = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.payload;
        switch (i) {
            case 1: {
                DirectForwarder df = (DirectForwarder) obj;
                // A sweep after shutdown does nothing; every timeout below is measured against the
                // single nowMs read for the whole sweep.
                if (df.running.get()) {
                    long nowMs = ((Number) df.clock.invoke()).longValue();
                    Collection values = df.tcpConnections.values();
                    Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
                    for (TcpConnection tcpConnection : (Collection<TcpConnection>) values) {
                        ReentrantLock reentrantLock = tcpConnection.lock;
                        DirectForwarder directForwarder = tcpConnection.owner;
                        // The connection's lock guards outboundSegments while the list is walked
                        // and its segments restamped.
                        reentrantLock.lock();
                        try {
                            Iterator it = tcpConnection.outboundSegments.iterator();
                            Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                            // Resend overdue segments with exponential backoff; give up on the connection after five retries
                            while (it.hasNext()) {
                                OutboundSegment seg = (OutboundSegment) it.next();
                                // The backoff doubles per retry and is capped at 16 s: retries 0
                                // waits 1000 ms, 1 waits 2000, 3 waits 8000, and 4 or more waits
                                // 16000.
                                long timeout = (1L << Math.min(seg.retries, 4)) * 1000L;
                                if (nowMs - seg.sentAt >= timeout) {
                                    // After five resends the connection sends one last segment
                                    // from its current sendNext and receiveAcked and is closed;
                                    // break stops walking a closed connection's list.
                                    if (seg.retries >= 5) {
                                        TcpConnection.sendSegment(tcpConnection, tcpConnection.sendNext, tcpConnection.receiveAcked, 20, null, 0, null, false, 120);
                                        tcpConnection.close();
                                        break;
                                    } else {
                                        directForwarder.writeToTunnel(seg.packet);
                                        seg.sentAt = nowMs;
                                        seg.retries++;
                                    }
                                }
                            }
                        } finally {
                            reentrantLock.unlock();
                        }
                        // This check runs outside the lock: ten minutes (600000 ms) without
                        // activity closes the connection whatever its queue holds.
                        if (nowMs - tcpConnection.lastActivity >= 600000) {
                            tcpConnection.close();
                        }
                    }
                    Collection values2 = df.udpSessions.values();
                    Intrinsics.checkNotNullExpressionValue(values2, "<get-values>(...)");
                    for (UdpChannel session : (Collection<UdpChannel>) values2) {
                        // UDP sessions only age out: 60 s without activity closes them.
                        if (nowMs - session.lastActivity >= 60000) {
                            session.close();
                        }
                    }
                    return;
                }
                return;
            }
            case 2: {
                UdpChannel channel = (UdpChannel) obj;
                // 65507 is the largest UDP payload an IPv4 datagram can carry (65535 minus 20
                // header bytes minus 8), so no reply is cut short; one buffer serves every
                // receive.
                byte[] data = new byte[65507];
                DatagramPacket recvPkt = new DatagramPacket(data, 65507);
                while (channel.open.get() && channel.owner.running.get()) {
                    try {
                        // receive shrinks the packet length to the last datagram, so it is reset
                        // each time; otherwise a later, larger reply would be truncated.
                        recvPkt.setLength(65507);
                        channel.socket.receive(recvPkt);
                        channel.lastActivity = ((Number) channel.owner.clock.invoke()).longValue();
                        Packet codec = channel.codec;
                        int length = recvPkt.getLength();
                        DirectForwarder directForwarder2 = channel.owner;
                        // The shared counter gives each reply its own 16-bit IPv4 identification,
                        // used by all of its fragments; 65536 wraps to 0.
                        int identification = directForwarder2.ipIdentification.getAndIncrement() & 65535;
                        int mtu = channel.owner.mtu;
                        Iterable fragments = PacketBuilder.buildUdpFragments(length, identification, mtu, codec, data);
                        for (byte[] fragment : (Iterable<byte[]>) fragments) {
                            directForwarder2.writeToTunnel(fragment);
                        }
                    } catch (SocketTimeoutException e) {
                        // A receive timeout is where idleness is checked: 60 s since the last
                        // reply closes the channel.
                        long nowMs2 = ((Number) channel.owner.clock.invoke()).longValue();
                        if (nowMs2 - channel.lastActivity >= 60000) {
                            channel.close();
                        }
                    } catch (Throwable th2) {
                        // Any other error closes the channel, but only while it is still open.
                        if (channel.open.get()) {
                            channel.close();
                        }
                    }
                }
                return;
            }
            default:
                throw new IllegalArgumentException("DispatchRunnable type " + i);
        }
    }
}
