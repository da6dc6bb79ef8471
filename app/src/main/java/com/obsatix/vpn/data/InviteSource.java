/*
 * Three constants, FRESH, SAVED and APP_LINK, with no fields or methods.
 */
package com.obsatix.vpn.data;

public enum InviteSource {
    FRESH,

    SAVED,

    APP_LINK,
}
