package com.obsatix.vpn.data;

/**
 * Has no members; it serves only as the type of DiagnosticLog.Companion.
 */
public final class DiagnosticLogCompanion {}
