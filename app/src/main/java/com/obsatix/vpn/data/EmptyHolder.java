/*
 * Final class with no fields or methods beyond the default constructor.
 */
package com.obsatix.vpn.data;

public final class EmptyHolder {
}
