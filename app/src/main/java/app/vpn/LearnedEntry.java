/*
 * Holds one learned destination with its reason, learning time, TTL and hit count, as a value
 * built from decoded input. LearnedEntrySerializer.deserialize records which elements it read in a
 * bitmask and passes that mask to the constructor, which rejects incomplete input. Equality and
 * hashing cover all five fields.
 */
package app.vpn;

import com.obsatix.vpn.vpn.LearnedEntry$Companion;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

@kotlinx.serialization.Serializable
public final class LearnedEntry {
    public static final LearnedEntry$Companion Companion = new LearnedEntry$Companion();
    /**
     * Entries are indexed like the descriptor elements. Only reason, at index 1, has a serializer;
     * the null entries are primitives.
     */
    public static final KSerializer[] childSerializers = {null, LearnedReason.Companion.serializer(), null, null, null};
    public final String dst;
    public final int hitCount;
    public final long learnedAtMs;
    public final LearnedReason reason;
    public final long ttlSeconds;

    /**
     * Bit n of i marks element n as read by LearnedEntrySerializer.deserialize, so a mask of 31
     * means all five arrived. Where the hitCount bit is clear, i2 is ignored.
     */
    public LearnedEntry(int i, String str, LearnedReason learnedReason, long j, long j2, int i2) {
        // The first four fields are required; hitCount defaults to 1
        if (15 != (i & 15)) {
            // For example, a mask of 7 lacks bit 8 for ttlSeconds, so 7 & 15 = 7 and the field is
            // reported missing using the descriptor.
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(i, 15, LearnedEntrySerializer.INSTANCE.getDescriptor());
            // The call above always throws, so this line is never reached; it only ends the
            // branch.
            throw null;
        }
        this.dst = str;
        this.reason = learnedReason;
        this.learnedAtMs = j;
        this.ttlSeconds = j2;
        // Bit 16 set means hitCount was read. An explicit 0 is kept, not replaced by 1.
        if ((i & 16) == 0) {
            this.hitCount = 1;
        } else {
            this.hitCount = i2;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LearnedEntry)) {
            return false;
        }
        LearnedEntry otherEntry = (LearnedEntry) other;
        if (!Intrinsics.areEqual(this.dst, otherEntry.dst)) {
            return false;
        }
        if (this.reason != otherEntry.reason) {
            return false;
        }
        if (this.learnedAtMs != otherEntry.learnedAtMs) {
            return false;
        }
        if (this.ttlSeconds != otherEntry.ttlSeconds) {
            return false;
        }
        if (this.hitCount != otherEntry.hitCount) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields fold in the order equals compares them, times 31 between steps. Long.hashCode
        // mixes both 32-bit halves of each long.
        int hash = this.dst.hashCode() * 31;
        int hash2 = hash + this.reason.hashCode();
        int hash3 = (((hash2 * 31) + Long.hashCode(this.learnedAtMs)) * 31 + Long.hashCode(this.ttlSeconds)) * 31 + Integer.hashCode(this.hitCount);
        return hash3;
    }

    @Override
    public final String toString() {
        return "LearnedEntry(dst=" + this.dst + ", reason=" + this.reason + ", learnedAtMs=" + this.learnedAtMs + ", ttlSeconds=" + this.ttlSeconds + ", hitCount=" + this.hitCount + ")";
    }
}
