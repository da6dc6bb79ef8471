/*
 * Serves as an LRU cache whose key and value types depend on kind. Kind 0 maps HeuristicFlowKey to
 * FlowAction, and any other kind maps PeerEndpoint to Boolean. Each lookup and removal override
 * first checks the argument types. On a mismatch it answers false, null or the supplied default
 * without touching the map. Because the map is access-ordered, get reorders entries, so even reads
 * change its structure and callers must serialize them.
 */
package app.bypass;

import java.util.LinkedHashMap;
import java.util.Map;


public final class FlowLruMap extends LinkedHashMap {
    /**
     * Set at construction; every override below switches on it to pick its key and value types.
     */
    public final int kind;

    @Override
    public final boolean containsKey(Object key) {
        switch (kind) {
            case 0:
                return !(key instanceof HeuristicFlowKey) ? false :
                        super.containsKey((HeuristicFlowKey) key);
            default:
                return !(key instanceof PeerEndpoint) ? false :
                        super.containsKey((PeerEndpoint) key);
        }
    }

    @Override
    public final boolean containsValue(Object value) {
        switch (kind) {
            case 0:
                return !(value instanceof FlowAction) ? false :
                        super.containsValue((FlowAction) value);
            default:
                return !(value instanceof Boolean) ? false :
                        super.containsValue((Boolean) value);
        }
    }

    @Override
    public final Object get(Object key) {
        switch (kind) {
            case 0:
                // The cast assumes the stored values match kind; a value of another type put
                // through the unchecked put makes get throw ClassCastException.
                return !(key instanceof HeuristicFlowKey) ? null :
                        (FlowAction) super.get((HeuristicFlowKey) key);
            default:
                return !(key instanceof PeerEndpoint) ? null :
                        (Boolean) super.get((PeerEndpoint) key);
        }
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        switch (kind) {
            case 0:
                return key instanceof HeuristicFlowKey ?
                        (FlowAction) super.getOrDefault((HeuristicFlowKey) key,
                                (FlowAction) defaultValue) : defaultValue;
            default:
                return key instanceof PeerEndpoint ? (Boolean) super.getOrDefault((PeerEndpoint) key,
                        (Boolean) defaultValue) : defaultValue;
        }
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        switch (kind) {
            case 0:
                return super.size() > 4096;
            default:
                return super.size() > 4096;
        }
    }

    @Override
    public final Object remove(Object key) {
        switch (kind) {
            case 0:
                return !(key instanceof HeuristicFlowKey) ? null :
                        (FlowAction) super.remove((HeuristicFlowKey) key);
            default:
                return !(key instanceof PeerEndpoint) ? null :
                        (Boolean) super.remove((PeerEndpoint) key);
        }
    }

    @Override
    public final boolean remove(Object key, Object value) {
        switch (kind) {
            case 0:
                return key instanceof HeuristicFlowKey && value instanceof FlowAction ?
                        super.remove((HeuristicFlowKey) key, (FlowAction) value) : false;
            default:
                return key instanceof PeerEndpoint && value instanceof Boolean ?
                        super.remove((PeerEndpoint) key, (Boolean) value) : false;
        }
    }

    /**
     * Passing accessOrder true gives least-recently-used eviction; false would evict in insertion
     * order instead.
     */
    public FlowLruMap(int initialCapacity, float loadFactor,
                      boolean accessOrder, int kind) {
        super(initialCapacity, loadFactor, accessOrder);
        this.kind = kind;
    }
}
