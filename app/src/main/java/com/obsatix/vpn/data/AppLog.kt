/*
 * Forwards logging calls to VpnLogger: i, info and write all go to logInfo, w and warn go to
 * logWarning, and diagnostics exposes VpnLogger's logger.
 */
package com.obsatix.vpn.data

/**
 * Short names for [VpnLogger], used by the control-plane client and the invite code.
 */
object AppLog {
    @JvmField
    val diagnostics: DiagnosticLog = VpnLogger.logger

    @JvmStatic
    fun i(tag: String, message: String) = VpnLogger.logInfo(tag, message)

    @JvmStatic
    fun info(tag: String, message: String) = VpnLogger.logInfo(tag, message)

    @JvmStatic
    fun write(tag: String, message: String) = VpnLogger.logInfo(tag, message)

    /**
     * JvmOverloads also gives Java callers a two-argument form, which passes a null thrown.
     */
    @JvmStatic
    @JvmOverloads
    fun w(tag: String, message: String, thrown: Throwable? = null) = VpnLogger.logWarning(tag, message, thrown)

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, message: String, thrown: Throwable? = null) = VpnLogger.logWarning(tag, message, thrown)
}
