/*
 * A class with no members; TransportPreferenceStore reads ConnectionSettings.Companion as this
 * type.
 */
package com.obsatix.vpn.data;

public final class EmptyDataHolder {}
