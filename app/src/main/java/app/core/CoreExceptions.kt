package app.core

import app.tunnel.HandshakeException
import app.tunnel.InvalidSessionPlanException
import app.tunnel.NetworkBlockedException
import app.tunnel.TransportException
import app.tunnel.TunnelException
import app.tunnel.TunnelIoException
import uniffi.chameleon.ChameleonException

/** The core reports the network blocks the carrier; the pumps hand this to recovery. */
class CoreBlockedException(message: String?, cause: Throwable?) : NetworkBlockedException(message, cause)

object CoreExceptions {
    /** Turns a core error into the tunnel exception of the same kind. */
    @JvmStatic
    fun from(error: ChameleonException): TunnelException = when (error) {
        is ChameleonException.Config -> InvalidSessionPlanException(error.message, error)
        is ChameleonException.Handshake -> HandshakeException(error.message, error)
        is ChameleonException.Transport -> TransportException(error.message, error)
        is ChameleonException.Blocked -> CoreBlockedException(error.message, error)
        is ChameleonException.Io -> TunnelIoException(error.message, error)
        else -> TunnelIoException(error.message, error)
    }
}
