package com.obsatix.vpn.data;

/**
 * Empty; it serves only as the type of TransportPreferenceStore.Companion.
 */
public final class TransportPreferenceCompanion {}
