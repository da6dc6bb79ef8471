/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.obsatix.vpn.data;

public abstract class AbstractCallResult {
}
