/*
 * Final class that declares no fields or methods.
 */
package com.obsatix.vpn.data;

public final class EmptyDataHolder2 {
}
