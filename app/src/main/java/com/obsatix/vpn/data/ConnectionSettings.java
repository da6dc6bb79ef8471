package com.obsatix.vpn.data;

import java.util.Arrays;
import java.util.List;

/**
 * The transport the user prefers. key is what TransportPreferenceStore matches against the stored
 * preferred_transport_v1 and id what the saver writes there; both are the service's transport id.
 */
public enum ConnectionSettings {
    AUTO(""),
    REALITY_TCP("reality-tcp"),
    PLAIN_TCP("plain-tcp"),
    QUIC("quic"),
    GRPC("grpc"),
    XHTTP("xhttp");

    public static final EmptyDataHolder Companion = new EmptyDataHolder();
    public static final List<ConnectionSettings> ENTRIES = Arrays.asList(values());

    public final String key;
    public final String id;

    ConnectionSettings(String key) {
        this.key = key;
        this.id = key;
    }
}
