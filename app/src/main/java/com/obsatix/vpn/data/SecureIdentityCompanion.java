/*
 * Empty final class; SecureIdentityStore keeps one private instance of it.
 */
package com.obsatix.vpn.data;

public final class SecureIdentityCompanion {
}
