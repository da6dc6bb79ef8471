package com.obsatix.vpn.data

import android.util.Log

/**
 * The app's logging façade: every message goes to android.util.Log and to the one in-memory
 * [DiagnosticLog] ring that the LOGS tab shows.
 */
object VpnLogger {
    @JvmField
    val logger: DiagnosticLog = DiagnosticLog()

    /** The same ring as [logger]; some callers use this name. */
    @JvmField
    val diagnosticLog: DiagnosticLog = logger

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        logger.logInfo(tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun logWarning(tag: String, message: String, thrown: Throwable? = null, coalesceKey: String? = null) {
        logger.logWarning(tag, message, thrown, coalesceKey)
    }

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String, message: String, thrown: Throwable? = null, coalesceKey: String? = null) {
        logger.logError(tag, message, thrown, coalesceKey)
    }

    /** Untagged error, logged under the service's tag. */
    @JvmStatic
    fun logError(message: String, thrown: Throwable?) {
        logError("ChameleonVpnService", message, thrown)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        logInfo(tag, message)
    }

    /** Logs once per coalesceKey within the ring's coalescing window. */
    @JvmStatic
    @JvmOverloads
    fun logOnce(tag: String, message: String, thrown: Throwable? = null, coalesceKey: String? = null) {
        logger.logWarning(tag, message, thrown, coalesceKey)
    }
}
