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
    public static final kotlin.Lazy lazyInstance = kotlin.LazyKt.lazy(new app.vpn.ConfigProvider(11));

    /**
     * Entry probe: a GET on the candidate through the shared probe client. Any HTTP answer counts
     * as reachable; a connection or TLS failure does not.
     */
    public final boolean probe(String url) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).method("GET", null).build();
        boolean handled = false;
        try {
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) lazyInstance.getValue();
            client.newCall(request).execute().close();
            handled = true;
        } catch (Exception error) {
        }
        return handled;
    }
}
