package app.bypass;

/**
 * Remapping function for the flow cache. It stores the given timestamp and raises changedFlag when
 * the entry is new or its timestamp differs.
 */
public final class TimestampRefresher implements h2.e_2 {
    public final long timestamp;
    public final i2.y_2 changedFlag;

    public TimestampRefresher(long timestamp, i2.y_2 changedFlag) {
        this.timestamp = timestamp;
        this.changedFlag = changedFlag;
    }

    @Override
    public final Object g(Object key, Object cached) {
        FlowKey flowKey = (FlowKey) key;
        Long cachedValue = (Long) cached;
        i2.q_2.e(flowKey, "<unused var>");
        long timestamp = this.timestamp;
        // An equal timestamp keeps the stored value and leaves the flag down, so the cached
        // verdict survives.
        if (cachedValue == null || cachedValue.longValue() != timestamp) {
            this.changedFlag.K = true;
            cachedValue = Long.valueOf(timestamp);
        }
        return cachedValue;
    }
}
