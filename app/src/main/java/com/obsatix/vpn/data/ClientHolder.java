/*
 * Holds one shared Json instance, built once at class load.
 */
package com.obsatix.vpn.data;

public abstract class ClientHolder {
    public static final kotlinx.serialization.json.Json defaultClient;

    static {
        defaultClient = JsonFormats.create(false, true);
    }
}
