/*
 * An empty final class with no state and no behaviour.
 */
package com.obsatix.vpn.data;

public final class DataPlaceholder {}
