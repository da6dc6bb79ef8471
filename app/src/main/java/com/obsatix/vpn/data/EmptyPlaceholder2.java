/*
 * Declares an empty final class with no fields or methods.
 */
package com.obsatix.vpn.data;

public final class EmptyPlaceholder2 {
}
