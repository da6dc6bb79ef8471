/*
 * Unchecked error raised when a socket cannot be protected, as UdpChannel does.
 */
package app.tcp;

public final class SocketProtectException extends IllegalStateException {
    public SocketProtectException(String message) { super(message); }
}
