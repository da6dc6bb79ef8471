package com.obsatix.vpn.data;

/**
 * Severity of a diagnostic log entry.
 */
public enum LogLevel {
    /**
     * Declaration order sets ordinals: INFO lowest, ERROR highest.
     */
    INFO,
    WARNING,
    ERROR
}
