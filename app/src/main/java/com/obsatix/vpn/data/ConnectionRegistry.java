package com.obsatix.vpn.data;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ConnectionRegistry {
    /**
     * volatile makes a new client visible to other threads without locking.
     */
    public static volatile EntryStore activeClient;
    public static final ConnectionRegistry INSTANCE = new ConnectionRegistry();
    public static final List allowedPorts = kotlin.collections.CollectionsKt.listOf(new Integer[]{2053, 4443});
    public static final ConcurrentHashMap connectionCache = new ConcurrentHashMap<>();
    public static final kotlin.Lazy lazyInstance = kotlin.LazyKt.lazy(() -> new okhttp3.OkHttpClient());
}
