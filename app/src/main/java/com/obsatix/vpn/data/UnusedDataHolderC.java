package com.obsatix.vpn.data;

/**
 * Has no members; TrafficModeStore holds one private instance of it as its companion.
 */
public final class UnusedDataHolderC {}
