/*
 * Sealed hierarchy of tunnel failures, so a when over TunnelException can cover every case; each
 * subclass passes message and cause to Exception unchanged.
 */
package app.tunnel

/** A tunnel failure, one kind for each error the core reports. */
sealed class TunnelException(message: String?, cause: Throwable?) : Exception(message, cause)

class InvalidSessionPlanException(message: String?, cause: Throwable?) : TunnelException(message, cause)

class HandshakeException(message: String?, cause: Throwable?) : TunnelException(message, cause)

class TransportException(message: String?, cause: Throwable?) : TunnelException(message, cause)

/**
 * This is the only subclass left open to extension.
 */
open class NetworkBlockedException(message: String?, cause: Throwable?) : TunnelException(message, cause)

class TunnelIoException(message: String?, cause: Throwable?) : TunnelException(message, cause)
