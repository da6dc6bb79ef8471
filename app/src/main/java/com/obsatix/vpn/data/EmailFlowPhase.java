/*
 * Three phases of the email flow. EmailFlowState defaults its phase to ENTER_EMAIL.
 */
package com.obsatix.vpn.data;

public enum EmailFlowPhase {
    ENTER_EMAIL,
    ENTER_CODE,
    BOUND
}
