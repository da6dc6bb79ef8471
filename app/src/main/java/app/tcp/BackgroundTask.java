/*
 * Runs one small task chosen by kind, and only kind 0 is handled. Kind 0 connects the outbound
 * socket for a TCP connection taken from the tunnel. On success it answers the client with SYN-ACK
 * and starts two StreamPump tasks on the forwarder's workers. If anything fails, it closes the
 * socket and resets the client. Any other kind throws.
 */
package app.tcp;

import app.bypass.FlowKey;

import kotlin.ResultKt;

import net.ixvevel.PacketBuilder;

import seq.SeqNumbers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/** Runnable that runs one of several small tasks, selected by kind. */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * For kind 0, first is the TcpConnection and second is its DirectForwarder.
     */
    public BackgroundTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object secondArg = second;
        Object firstArg = first;
        switch (kind) {
            case 0: {
                DirectForwarder owner = (DirectForwarder) secondArg;
                TcpConnection connection = (TcpConnection) firstArg;
                Socket socket = connection.socket;
                AtomicBoolean open = connection.open;
                FlowKey key = connection.key;
                // A connection without a socket is left untouched.
                if (socket != null) {
                    try {
                        socket.setTcpNoDelay(true);
                        socket.setKeepAlive(true);
                        // The destination is a packed IPv4 int, most significant byte first; for
                        // example, 0x0A000001 becomes 10.0.0.1.
                        int address = key.destinationAddress;
                        InetAddress byAddress = InetAddress.getByAddress(new byte[]{(byte) (address >>> 24),
                                (byte) (address >>> 16), (byte) (address >>> 8), (byte) address});
                        int port = key.destinationPort;
                        // Blocks this worker for up to 10 s.
                        socket.connect(new InetSocketAddress(byAddress, port), 10000);
                        connection.socket = socket;
                        ReentrantLock lock = connection.lock;
                        lock.lock();
                        try {
                            // The state change and sequence numbers are updated under the
                            // connection's lock. The SYN-ACK is skipped if the connection was
                            // closed while connecting.
                            if (open.get()) {
                                connection.state = ConnectionState.SYN_RECEIVED;
                                // Flags 18 are SYN plus ACK. They carry sendNext and acknowledge
                                // receiveNext, advertising the forwarder's MSS.
                                TcpConnection.sendSegment(connection, connection.sendNext, connection.receiveNext, 18,
                                        null, 0, owner.mss, false, 88);
                                // The SYN uses one sequence number, so sendNext moves on by one,
                                // for example from 1000 to 1001.
                                connection.sendNext = SeqNumbers.advance(1, connection.sendNext);
                            }
                        } finally {
                            lock.unlock();
                        }
                        // The pumps are started whether or not the SYN-ACK went out.
                        owner.workers.execute(new StreamPump(connection, 0));
                        owner.workers.execute(new StreamPump(connection, 1));
                        return;
                    } catch (Throwable e) {
                        // connecting failed; fall through and reset the client side
                    }
                    // Any failure above lands here, including errors while setting options. Errors
                    // from close are ignored.
                    try {
                        socket.close();
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }
                    // The reset goes only to a connection that is still open. The IP
                    // identification counter is kept to 16 bits.
                    if (open.get()) {
                        long clientSeq = connection.receiveNext;
                        // Flags 20 is RST plus ACK, sent with seq 0 and the next client
                        // sequence masked to 32 bits.
                        owner.writeToTunnel(PacketBuilder.buildTcpSegment(connection.codec, 0L, clientSeq & 0xffffffffL, 20,
                                owner.ipIdentification.getAndIncrement() & 0xffff, null, 0, null, 480));
                        connection.close();
                    }
                }
                return;
            }
            default:
                throw new IllegalArgumentException("BackgroundTask kind " + kind);
        }
    }
}
