/*
 * Opens one UDP socket for a flow, protected through the owner's socket protector, bound to an
 * ephemeral local port and connected to the flow's destination, and unregisters it on close.
 */
package app.tcp;

import app.bypass.FlowKey;

import net.ixvevel.Packet;

import kotlin.ResultKt;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicBoolean;

/** A protected, connected direct UDP socket for one flow. */
public final class UdpChannel implements AutoCloseable {
    public final DirectForwarder owner;
    public final FlowKey key;
    public final Packet codec;
    public final AtomicBoolean open = new AtomicBoolean(true);
    public final DatagramSocket socket;
    public volatile long lastActivity;

    public UdpChannel(DirectForwarder owner, FlowKey key, Packet codec) throws SocketException, UnknownHostException {
        this.owner = owner;
        this.key = key;
        this.codec = codec;
        // The socket starts unbound so it is protected before bind or connect; if protection fails
        // it is closed and a SocketProtectException is thrown.
        DatagramSocket datagramSocket = new DatagramSocket(null);
        if (!owner.config.socketProtector.protect(datagramSocket)) {
            try { datagramSocket.close(); } catch (Throwable e) { ResultKt.createFailure(e); }
            throw new SocketProtectException("could not protect direct UDP socket");
        }
        try {
            datagramSocket.setReuseAddress(true);
            datagramSocket.bind(new InetSocketAddress(0));
            // The destination is an int in big-endian byte order, so 0x0A000001 becomes 10.0.0.1.
            int address = key.destinationAddress;
            InetAddress byAddress = InetAddress.getByAddress(new byte[]{(byte) (address >>> 24), (byte) (address >>> 16),
                    (byte) (address >>> 8), (byte) address});
            datagramSocket.connect(byAddress, key.destinationPort);
            // The one-second timeout makes receive calls return regularly instead of blocking
            // indefinitely; any setup failure closes the socket before rethrowing.
            datagramSocket.setSoTimeout(1_000);
        } catch (Throwable e) {
            datagramSocket.close();
            throw e;
        }
        this.socket = datagramSocket;
        this.lastActivity = ((Number) owner.clock.invoke()).longValue();
    }

    @Override public void close() {
        // Runs once; removes the map entry only if it still maps to this channel, ignores close
        // errors, then notifies the tunnel callbacks with the key.
        if (!open.compareAndSet(true, false)) return;
        owner.udpSessions.remove(key, this);
        try {
            socket.close();
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        owner.tunnelCallbacks.invoke(key);
    }
}
