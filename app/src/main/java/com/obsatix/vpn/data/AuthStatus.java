/*
 * Six fixed result values with no fields. Callers branch on which constant they receive.
 */
package com.obsatix.vpn.data;

public enum AuthStatus {
    CODE_SENT,
    MAIL_UNAVAILABLE,
    INVALID,
    NEED_DEVICE,
    RATE_LIMITED,
    NETWORK;
}
