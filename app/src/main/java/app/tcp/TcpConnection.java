/*
 * Holds the state of one direct TCP flow and the operations its pumps share. sendSegment builds a
 * segment through PacketBuilder, optionally remembers it in outboundSegments, and writes it to the
 * owner's tunnel; availableWindow blocks the remote-to-client pump until the client's window has
 * room; close tears everything down once.
 */
package app.tcp;

import app.bypass.FlowKey;

import net.ixvevel.Packet;
import net.ixvevel.PacketBuilder;

import seq.SeqNumbers;

import kotlin.ResultKt;

import java.net.Socket;
import java.util.ArrayDeque;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/** Owns one direct TCP connection and its sequence state. */
public final class TcpConnection implements AutoCloseable {
    public final DirectForwarder owner;
    public final FlowKey key;
    public final Packet codec;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition windowAvailable = lock.newCondition();
    public final CountDownLatch ready = new CountDownLatch(1);
    /**
     * Capacity 64 bounds how many client writes can wait for the socket.
     */
    public final ArrayBlockingQueue<ClientWrite> outbound = new ArrayBlockingQueue<>(64);
    public final AtomicBoolean open = new AtomicBoolean(true);
    public final ArrayDeque<OutboundSegment> outboundSegments;

    public ConnectionState state;
    public Socket socket;
    public long receiveNext;
    public long receiveAcked;
    public long sendNext;
    public long sendUnacked;
    public int sendWindow;
    public volatile boolean finishRequested;
    public boolean outputShutdown;
    public boolean remoteFinished;
    public boolean peerFinished;
    public volatile long lastActivity;

    public TcpConnection(DirectForwarder owner, FlowKey key, Packet codec, long clientSeq, int window, Socket socket) {
        this.owner = owner;
        this.key = key;
        this.codec = codec;
        this.state = ConnectionState.CONNECTING;
        this.socket = socket;
        // Sequence values are unsigned 32-bit numbers held in longs: the client's sequence is
        // masked, and the initial send sequence is a masked random int, with sendUnacked equal to
        // it so nothing is in flight. A negative window is clamped to 0.
        this.receiveNext = clientSeq & 0xffffffffL;
        this.receiveAcked = receiveNext;
        this.sendUnacked = this.sendNext = 0xffffffffL & ThreadLocalRandom.current().nextInt();
        this.sendWindow = Math.max(0, window);
        this.outboundSegments = new ArrayDeque<>();
        this.lastActivity = ((Number) owner.clock.invoke()).longValue();
    }

    /**
     * Builds one TCP segment for the client and writes it to the tunnel; tracked segments are kept in
     * outboundSegments. Bits of options select the defaults of the optional arguments.
     */
    public static void sendSegment(TcpConnection c, long seq, long ack, int flags,
            byte[] payload, int payloadOffset, Integer mss, boolean track, int options) {
        // Each option bit resets one argument: 8 empties the payload, 16 sets payloadOffset to the
        // payload length, 32 clears mss, 64 turns tracking off; 120 sets all four.
        if ((options & 8) != 0) payload = DirectForwarder.EMPTY_BYTES;
        if ((options & 16) != 0) payloadOffset = payload.length;
        if ((options & 32) != 0) mss = null;
        if ((options & 64) != 0) track = false;
        DirectForwarder owner = c.owner;
        // The IP identification wraps at 16 bits, so a counter value of 65536 yields 0.
        int ipId = owner.ipIdentification.getAndIncrement() & 0xffff;
        byte[] packet = PacketBuilder.buildTcpSegment(
                c.codec, seq, ack, flags, ipId, payload, payloadOffset, mss, 256);
        if (track) {
            // payloadOffset counts as the data length, and SYN or FIN (bits 0x02 and 0x01) add
            // one: a bare FIN gets endSequence seq plus 1.
            int sequenceLength = payloadOffset + (((flags & 0x03) != 0) ? 1 : 0);
            c.outboundSegments.add(new OutboundSegment(SeqNumbers.advance(sequenceLength, seq), packet, ((Number) owner.clock.invoke()).longValue()));
        }
        owner.writeToTunnel(packet);
    }

    /**
     * Blocks until the client's receive window has room and returns how many bytes may be sent,
     * at most one MSS; returns 0 once the connection is closed.
     */
    public int availableWindow() throws InterruptedException {
        lock.lock();
        try {
            while (open.get()) {
                // The mask handles wrap-around: with sendUnacked 0xFFFFFFF0 and sendNext 0x10,
                // inFlight is 32; a window of 65535 then leaves 65503, capped to one mss.
                long inFlight = sendNext - sendUnacked & 0xffffffffL;
                long available = sendWindow - inFlight;
                if (available > 0L) {
                    return (int) Math.min(owner.mss, available);
                }
                windowAvailable.await(1L, TimeUnit.SECONDS);
            }
            return 0;
        } finally { lock.unlock(); }
    }

    @Override public void close() {
        // compareAndSet makes close run once. Counting down ready and signalling windowAvailable
        // wake pumps blocked there; remove(key, this) leaves a different connection under the same
        // key alone, and socket close errors are swallowed.
        if (!open.compareAndSet(true, false)) return;
        state = ConnectionState.CLOSED;
        ready.countDown();
        lock.lock();
        try { windowAvailable.signalAll(); }
        finally { lock.unlock(); }
        owner.tcpConnections.remove(key, this);
        try { if (socket != null) socket.close(); } catch (Throwable e) { ResultKt.createFailure(e); }
        outbound.clear();
        owner.tunnelCallbacks.invoke(key);
    }
}
