/*
 * Holds one shared Json instance built with JsonFormats.create(false, false) for reuse.
 */
package com.obsatix.vpn.data;

public abstract class JsonConfig {
    public static final kotlinx.serialization.json.Json json = JsonFormats.create(false, false);
}
