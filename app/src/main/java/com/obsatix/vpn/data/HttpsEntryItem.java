/*
 * Holds one https entry of an entries document (url, spki, group), built only once the
 * serializer's presence mask shows all three fields. Equality, hash and the printed form use
 * exactly these three values, so two readings of the same entry compare equal.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * An https control-plane entry of an entries document: url, the pinned spki and the group.
 */
@kotlinx.serialization.Serializable
public final class HttpsEntryItem extends EntryItem {
    public static final EntryItem$Https$Companion Companion = new EntryItem$Https$Companion();

    public final String url;
    public final String spki;
    public final String group;

    /**
     * seen must carry all three element bits (7).
     */
    public HttpsEntryItem(String url, String spki, int seen, String group) {
        super();
        // seen 3 gives 3 & 7 = 3, so a reading that is missing one field throws before any field
        // is set.
        if ((seen & 7) != 7) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 7, HttpsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.url = url;
        this.spki = spki;
        this.group = group;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HttpsEntryItem)) {
            return false;
        }
        HttpsEntryItem o = (HttpsEntryItem) other;
        return Intrinsics.areEqual(url, o.url) && Intrinsics.areEqual(spki, o.spki) && Intrinsics.areEqual(group, o.group);
    }

    @Override
    public final int hashCode() {
        // Computed as (url·31 + spki)·31 + group from the fields' own hashes, over the same fields
        // that equals compares.
        return (url.hashCode() * 31 + spki.hashCode()) * 31 + group.hashCode();
    }

    @Override
    public final String toString() {
        return "Https(url=" + url + ", spki=" + spki + ", group=" + group + ")";
    }
}
