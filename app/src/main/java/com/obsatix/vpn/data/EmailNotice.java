/*
 * Eleven notice kinds that EmailFlowState can carry alongside its phase.
 */
package com.obsatix.vpn.data;

public enum EmailNotice {
    INVALID_EMAIL,

    CODE_SENT,

    CODE_RESENT,

    MAIL_UNAVAILABLE,

    NEED_DEVICE,

    RATE_LIMITED,

    NETWORK,

    CODE_FORMAT,

    WRONG_CODE,

    BOUND_ELSEWHERE,

    VERIFY_REJECTED,
}
