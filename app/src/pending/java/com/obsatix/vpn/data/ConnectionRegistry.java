package com.obsatix.vpn.data;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ConnectionRegistry {
    /**
     * volatile makes a new client visible to other threads without locking.
     */
    public static volatile EntryStore activeClient;
    public static final ConnectionRegistry INSTANCE = new ConnectionRegistry();
    public static final List allowedPorts = V1.r_2.x0(new Integer[]{2053, 4443});
    public static final ConcurrentHashMap connectionCache = new ConcurrentHashMap<>();
    public static final U1.q_2 lazyInstance = U1.a.d(new A1.e_2(11));
}
