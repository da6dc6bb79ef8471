package com.obsatix.vpn.data;

/**
 * The outcome of a node request.
 */
public interface CallResult {
}
