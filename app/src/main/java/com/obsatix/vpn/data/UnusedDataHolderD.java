package com.obsatix.vpn.data;

/**
 * Has no members; EndpointRepository holds one private instance of it as its companion.
 */
public final class UnusedDataHolderD {}
