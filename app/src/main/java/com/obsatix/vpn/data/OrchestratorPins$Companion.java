package com.obsatix.vpn.data;

/**
 * Has no members; it serves only as the type of OrchestratorPins.Companion.
 */
public final class OrchestratorPins$Companion {}
