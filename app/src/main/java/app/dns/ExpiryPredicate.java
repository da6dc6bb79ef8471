/*
 * Tests whether a map entry's value, read as a long timestamp, lies at least 30000 units before
 * the fixed nowMillis.
 */
package app.dns;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ExpiryPredicate implements Function1 {
    public final long nowMillis;

    public ExpiryPredicate(long nowMillis) {
        this.nowMillis = nowMillis;
    }

    // True once a session has been idle for at least 30 seconds.
    @Override
    public final Object invoke(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Intrinsics.checkNotNullParameter(entry, "it");
        // Example: nowMillis 100000 and value 70000 give 30000, which counts as expired.
        return Boolean.valueOf(this.nowMillis - ((Number) entry.getValue()).longValue() >= 30000L);
    }
}
