/*
 * Labels an IP address as IPv4, IPv6 or malformed.
 */
package net.ixvevel;

public enum IpAddressType {
    IPV4,
    IPV6,
    MALFORMED
}
