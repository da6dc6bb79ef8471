/*
 * Moves bytes for one direct TCP connection in one direction. Mode 0 drains ClientWrite entries
 * from the connection's outbound queue into the remote socket and acknowledges each to the client;
 * any other mode reads the remote socket and sends what it reads to the client as segments. Both
 * wait up to ten seconds on the connection's ready latch and loop while its open flag is set.
 * Every sendSegment call and sequence update here runs under the connection's lock, so the two
 * pumps never interleave them.
 */
package app.tcp;

import seq.SeqNumbers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/** Runnable worker for one direction of a direct forwarded TCP stream. */
public final class StreamPump implements Runnable {
    public final int mode;
    public final TcpConnection connection;

    public StreamPump(TcpConnection connection, int mode) {
        this.mode = mode;
        this.connection = connection;
    }

    @Override public void run() {
        switch (mode) {
            case 0: {
                // client -> remote socket
                TcpConnection connection = this.connection;
                try {
                    // A timed-out wait closes the connection; close() also counts the latch down,
                    // so a pump waiting here wakes at once and then finds open cleared.
                    if (!connection.ready.await(10000L, TimeUnit.MILLISECONDS)) {
                        connection.close();
                    } else {
                        Socket socket = connection.socket;
                        if (socket != null) {
                            OutputStream outputStream = socket.getOutputStream();
                            if (outputStream != null) {
                                while (connection.open.get()) {
                                    // The one-second poll timeout lets the loop recheck open and
                                    // the finish condition even when the client sends nothing.
                                    ClientWrite write = connection.outbound.poll(1L, TimeUnit.SECONDS);
                                    if (write != null) {
                                        outputStream.write(write.bytes);
                                        // Bytes are written before the ACK, so receiveAcked only
                                        // moves past data the socket accepted. Flags 16 is the TCP
                                        // ACK bit; options 120 sets bits 8, 16, 32 and 64, giving
                                        // an untracked segment with no payload and no MSS.
                                        connection.lastActivity = ((Number) connection.owner.clock.invoke()).longValue();
                                        ReentrantLock lock = connection.lock;
                                        lock.lock();
                                        try {
                                            long acked = connection.receiveAcked = write.endSequence;
                                            TcpConnection.sendSegment(connection, connection.sendNext, acked, 16,
                                                    null, 0, null, false, 120);
                                        } finally {
                                            lock.unlock();
                                        }
                                    }
                                    // Half-closes once, only after the client asked to finish and
                                    // every queued write has been flushed; outputShutdown stops
                                    // this from repeating on later turns.
                                    if (connection.finishRequested && connection.outbound.isEmpty()
                                            && !connection.outputShutdown) {
                                        Socket current = connection.socket;
                                        if (current != null) {
                                            current.shutdownOutput();
                                        }
                                        connection.outputShutdown = true;
                                        ReentrantLock lock = connection.lock;
                                        lock.lock();
                                        try {
                                            // Here the ACK covers receiveNext rather than a
                                            // write's endSequence. remoteFinished is set by the
                                            // other mode after its FIN, so close happens here only
                                            // once both sides have finished.
                                            long acked = connection.receiveAcked = connection.receiveNext;
                                            TcpConnection.sendSegment(connection, connection.sendNext, acked, 16,
                                                    null, 0, null, false, 120);
                                            if (connection.remoteFinished && connection.peerFinished) {
                                                connection.close();
                                            }
                                        } finally {
                                            lock.unlock();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and leaves without a reset or close.
                    Thread.currentThread().interrupt();
                } catch (Throwable e) {
                    // Any other failure, such as a write error, resets the client with flags 20
                    // (RST plus ACK) and closes, unless the connection was already closed.
                    if (connection.open.get()) {
                        ReentrantLock lock = connection.lock;
                        lock.lock();
                        try {
                            TcpConnection.sendSegment(connection, connection.sendNext, connection.receiveAcked, 20,
                                    null, 0, null, false, 120);
                        } finally {
                            lock.unlock();
                        }
                        connection.close();
                    }
                }
                return;
            }
            default: {
                // remote socket -> client
                TcpConnection connection = this.connection;
                try {
                    if (connection.ready.await(10000L, TimeUnit.MILLISECONDS)) {
                        Socket socket = connection.socket;
                        if (socket != null) {
                            InputStream inputStream = socket.getInputStream();
                            if (inputStream != null) {
                                // availableWindow never returns more than one MSS, so each read
                                // fits this buffer and each data segment carries at most one MSS.
                                byte[] buffer = new byte[connection.owner.mss];
                                while (connection.open.get()) {
                                    int window = connection.availableWindow();
                                    // A zero window only comes back once the connection has
                                    // closed, so continuing lets the while test end the loop.
                                    if (window <= 0) {
                                        continue;
                                    }
                                    // A result of -1 means the remote closed its side and ends the
                                    // loop; 0 sends nothing.
                                    int read = inputStream.read(buffer, 0, window);
                                    if (read < 0) {
                                        break;
                                    }
                                    if (read != 0) {
                                        ReentrantLock lock = connection.lock;
                                        DirectForwarder owner = connection.owner;
                                        lock.lock();
                                        try {
                                            // open is rechecked because close may have run during
                                            // the blocking read. Flags 24 is PSH plus ACK and
                                            // options 32 only clears the MSS, so the segment is
                                            // tracked: a 100-byte read gets endSequence sendNext
                                            // plus 100, and sendNext then advances the same 100.
                                            if (connection.open.get()) {
                                                TcpConnection.sendSegment(connection, connection.sendNext,
                                                        connection.receiveAcked, 24, buffer, read, null, true, 32);
                                                connection.sendNext = SeqNumbers.advance(read, connection.sendNext);
                                                connection.lastActivity = ((Number) owner.clock.invoke()).longValue();
                                            }
                                        } finally {
                                            lock.unlock();
                                        }
                                    }
                                }
                                ReentrantLock lock = connection.lock;
                                lock.lock();
                                try {
                                    // After end of stream one FIN (flags 17, FIN plus ACK) goes
                                    // out, tracked with no payload (options 56), and sendNext
                                    // advances by the one sequence number that sendSegment counts
                                    // for it.
                                    if (connection.open.get() && !connection.remoteFinished) {
                                        TcpConnection.sendSegment(connection, connection.sendNext, connection.receiveAcked,
                                                17, null, 0, null, true, 56);
                                        connection.sendNext = SeqNumbers.advance(1, connection.sendNext);
                                        connection.remoteFinished = true;
                                    }
                                } finally {
                                    lock.unlock();
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    // If sending the reset itself throws, the connection is closed unless the FIN
                    // was already sent, and that error is rethrown.
                    try {
                        if (connection.open.get()) {
                            ReentrantLock lock = connection.lock;
                            lock.lock();
                            try {
                                TcpConnection.sendSegment(connection, connection.sendNext, connection.receiveAcked, 20,
                                        null, 0, null, false, 120);
                            } finally {
                                lock.unlock();
                            }
                        }
                    } catch (Throwable e1) {
                        if (!connection.remoteFinished) {
                            connection.close();
                        }
                        throw e1;
                    }
                }
                // After a clean FIN the connection stays open so the client can still send and
                // finish; otherwise it is closed here.
                if (!connection.remoteFinished) {
                    connection.close();
                }
                return;
            }
        }
    }
}
