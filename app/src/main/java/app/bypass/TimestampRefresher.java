/*
 * Remapping function for the router's flow-timestamp map. It stores the given timestamp for a key
 * and sets the shared flag when the stored value was missing or different, which tells the caller
 * to drop that flow's cached verdict.
 */
package app.bypass;

public final class TimestampRefresher implements kotlin.jvm.functions.Function2 {
    public final long timestamp;
    public final kotlin.jvm.internal.Ref.BooleanRef changedFlag;

    public TimestampRefresher(long timestamp, kotlin.jvm.internal.Ref.BooleanRef changedFlag) {
        this.timestamp = timestamp;
        this.changedFlag = changedFlag;
    }

    @Override
    public final Object invoke(Object key, Object cached) {
        FlowKey flowKey = (FlowKey) key;
        Long cachedValue = (Long) cached;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flowKey, "<unused var>");
        long timestamp = this.timestamp;
        if (cachedValue == null || cachedValue.longValue() != timestamp) {
            this.changedFlag.element = true;
            cachedValue = Long.valueOf(timestamp);
        }
        return cachedValue;
    }
}
