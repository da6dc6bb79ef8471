/*
 * Immutable value for one client log record: a sequence number, a timestamp in milliseconds, a
 * level, an optional tag and a message. equals, hashCode and toString each cover all five fields,
 * so two entries are equal only when every field matches.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

public final class ClientLogEntry {
    public final LogLevel level;
    public final String message;
    /**
     * Compared and hashed before the timestamp, so entries with different sequences never compare
     * equal, even at the same millisecond.
     */
    public final long sequence;
    public final String tag;
    public final long timestampMs;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClientLogEntry)) {
            return false;
        }
        ClientLogEntry clientLogEntry = (ClientLogEntry) other;
        return this.sequence == clientLogEntry.sequence && this.timestampMs == clientLogEntry.timestampMs && this.level == clientLogEntry.level && Intrinsics.areEqual(this.tag, clientLogEntry.tag) && Intrinsics.areEqual(this.message, clientLogEntry.message);
    }

    public int hashCode() {
        int hashCode = (Long.hashCode(this.sequence) * 31 + Long.hashCode(this.timestampMs)) * 31;
        // A null tag hashes as 0, which keeps hashCode consistent with equals, where two null tags
        // compare equal through Intrinsics.areEqual.
        int hashCode2 = ((this.level.hashCode() + hashCode) * 31 + (this.tag == null ? 0 : this.tag.hashCode())) * 31;
        return this.message.hashCode() + hashCode2;
    }

    public String toString() {
        long j = this.sequence;
        long j2 = this.timestampMs;
        LogLevel logLevel = this.level;
        String str = this.tag;
        String str2 = this.message;
        StringBuilder sb = new StringBuilder("ClientLogEntry(sequence=");
        sb.append(j);
        sb.append(", timestampMs=");
        sb.append(j2);
        sb.append(", level=");
        sb.append(logLevel);
        sb.append(", tag=");
        sb.append(str);
        sb.append(", message=");
        return sb.append(str2).append(")").toString();
    }

    public ClientLogEntry(long j, long j2, LogLevel logLevel, String str, String str2) {
        // Only message is null-checked here; tag may be null, and level must be non-null for
        // hashCode to work.
        Intrinsics.checkNotNullParameter(str2, "message");
        this.sequence = j;
        this.timestampMs = j2;
        this.level = logLevel;
        this.tag = str;
        this.message = str2;
    }
}
