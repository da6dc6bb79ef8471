/*
 * Final class declaring no fields, constructors or methods of its own.
 */
package com.obsatix.vpn.data;

public final class EmptyPlaceholder {
}
