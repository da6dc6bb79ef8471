/*
 * Records the last control-plane entry that answered as a url and a savedAt value; the
 * two-argument constructor always passes a full mask, while the mask constructor lets the
 * serializer reject a reading that lacked a field.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

/**
 * The last control-plane entry that answered, stored as {"url","savedAt"} under
 * last_good_entry_v1.
 */
@kotlinx.serialization.Serializable
public final class EntrySelection {
    public static final Companion Companion = new Companion();

    public final String url;
    public final long savedAt;

    /**
     * seen must carry both element bits (3).
     */
    public EntrySelection(long savedAt, int seen, String url) {
        // Only the low two bits are tested: seen 1 gives 1 & 3 = 1 and throws, while 3 or 7
        // passes.
        if ((seen & 3) != 3) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, LastGoodEntrySerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.url = url;
        this.savedAt = savedAt;
    }

    public EntrySelection(String url, long savedAt) {
        this(savedAt, 3, url);
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return LastGoodEntrySerializer.INSTANCE;
        }
    }
}
