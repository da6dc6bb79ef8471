/*
 * Holds a signed document decoded by EntriesDocumentSerializer: a schema number, a version, issue
 * and expiry times, a list of entry items and a signature string. toJsonBytes renders every field
 * except sig as fixed-order JSON with no whitespace. toSignedJson reuses that text, cuts off the
 * final brace and appends the sig field. getHttpsUrls pulls the URL of each HTTPS item out of the
 * same list. The constructor takes the serializer's presence mask, so both must agree on the bits
 * v=1, version=2, issuedAt=4, expiresAt=8, list=16 and sig=32.
 */
package com.obsatix.vpn.data;

import common.CommonUtilKt;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class EntriesDocument {
    public static final EntriesDocument$Companion Companion = new EntriesDocument$Companion();
    /**
     * Indexed by descriptor element. Only slot 4 (list) needs a serializer of its own, an
     * ArrayList of EntryItem values; the primitive fields are read with direct decoder calls, so
     * their slots stay null.
     */
    public static final KSerializer[] CHILD_SERIALIZERS = {null, null, null, null, new kotlinx.serialization.internal.ArrayListSerializer(EntryItemSerializer.INSTANCE), null};
    public final long expiresAt;
    public final long issuedAt;
    /**
     * Holds EntryItem values; toJsonBytes renders Carrier and HttpsEntryItem and throws on any
     * other kind.
     */
    public final List list;
    public final String sig;
    public final int schemaVersion;
    public final long version;

    /**
     * The serializer passes the bitmask of decoded fields in i. Example: a document without sig
     * arrives with mask 31; 31 & 47 = 15, not 47, so throwMissingFieldException fires. A missing
     * list (bit 16 clear) is allowed and falls back to the shared empty list.
     */
    public EntriesDocument(int i, int i2, long j, long j2, long j3, List list, String str) {
        // Every field except "list" is required.
        if (47 != (i & 47)) {
            PluginExceptionsKt.throwMissingFieldException(i, 47, EntriesDocumentSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.schemaVersion = i2;
        this.version = j;
        this.issuedAt = j2;
        this.expiresAt = j3;
        if ((i & 16) == 0) {
            this.list = EmptyList.INSTANCE;
        } else {
            this.list = list;
        }
        this.sig = str;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EntriesDocument)) {
            return false;
        }
        EntriesDocument entriesDocument = (EntriesDocument) other;
        return this.schemaVersion == entriesDocument.schemaVersion && this.version == entriesDocument.version && this.issuedAt == entriesDocument.issuedAt && this.expiresAt == entriesDocument.expiresAt && Intrinsics.areEqual(this.list, entriesDocument.list) && Intrinsics.areEqual(this.sig, entriesDocument.sig);
    }

    /**
     * Keeps list order and skips Carrier items and HTTPS items whose url is null; an empty list
     * yields an empty ArrayList.
     */
    public final ArrayList getHttpsUrls() {
        ArrayList arrayList = new ArrayList();
        for (EntryItem entryItem : (List<EntryItem>) this.list) {
            String url = null;
            HttpsEntryItem httpsEntryItem = entryItem instanceof HttpsEntryItem ? (HttpsEntryItem) entryItem : null;
            if (httpsEntryItem != null) {
                url = httpsEntryItem.url;
            }
            if (url != null) {
                arrayList.add(url);
            }
        }
        return arrayList;
    }

    public int hashCode() {
        int hashCodeLong = (((Integer.hashCode(this.schemaVersion) * 31 + Long.hashCode(this.version)) * 31 + Long.hashCode(this.issuedAt)) * 31 + Long.hashCode(this.expiresAt)) * 31;
        return this.sig.hashCode() + (this.list.hashCode() + hashCodeLong) * 31;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("EntriesDocument(v=");
        sb.append(this.schemaVersion);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", issuedAt=");
        sb.append(this.issuedAt);
        sb.append(", expiresAt=");
        sb.append(this.expiresAt);
        sb.append(", list=");
        sb.append(this.list);
        sb.append(", sig=");
        sb.append(this.sig);
        sb.append(")");
        return sb.toString();
    }

    /** Canonical JSON without the closing brace, followed by the signature field. */
    public final String toSignedJson() {
        Charset charset = Charsets.UTF_8;
        String str = new String(toJsonBytes(), charset);
        // The rendered text always ends with "]}", so dropping one character removes only the
        // outer brace. Example: {...,"list":[]} becomes {...,"list":[] and then gains ,"sig": plus
        // the escaped signature and a new closing brace.
        int length = str.length();
        if (length >= 0) {
            length--;
        }
        // The clamp covers an empty string, where the decrement leaves -1 and substring(0, -1)
        // would throw.
        if (length < 0) {
            length = 0;
        }
        String substring = str.substring(0, length);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        StringBuilder sb = new StringBuilder();
        sb.append(substring);
        sb.append(",\"sig\":");
        sb.append(CommonUtilKt.escapeJsonString(this.sig));
        sb.append("}");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    /** Canonical JSON of every field except the signature. */
    public final byte[] toJsonBytes() {
        StringBuilder sb = new StringBuilder();
        // Keys are written in a fixed order with no spaces; reordering keys or changing
        // punctuation changes the output bytes even when every value stays the same.
        sb.append("{\"v\":" + this.schemaVersion + ",\"version\":" + this.version + ",\"issuedAt\":" + this.issuedAt + ",\"expiresAt\":" + this.expiresAt + ",\"list\":[");
        int i = 0;
        for (Object obj : this.list) {
            int i2 = i + 1;
            // i becomes negative only if the counter overflows past Integer.MAX_VALUE, which is
            // the same guard Kotlin's indexed iteration uses.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            EntryItem entryItem = (EntryItem) obj;
            // A comma goes before every item but the first, so two items give [{...},{...}] and an
            // empty list gives [].
            if (i > 0) {
                sb.append(',');
            }
            // Each item writes kind first and then its fields in a fixed order, and every string
            // value goes through escapeJsonString.
            if (entryItem instanceof Carrier) {
                Carrier carrier = (Carrier) entryItem;
                String carrierJson = "{\"kind\":\"carrier\",\"endpoint\":" + CommonUtilKt.escapeJsonString(carrier.endpoint) + ",\"pubkey\":" + CommonUtilKt.escapeJsonString(carrier.pubkey) + ",\"transport\":" + CommonUtilKt.escapeJsonString(carrier.transport) + ",\"sni\":" + CommonUtilKt.escapeJsonString(carrier.sni) + ",\"group\":" + CommonUtilKt.escapeJsonString(carrier.group) + "}";
                Intrinsics.checkNotNullExpressionValue(carrierJson, "toString(...)");
                sb.append(carrierJson);
            } else {
                // An EntryItem that is neither Carrier nor HttpsEntryItem stops rendering with an
                // exception; it is not skipped.
                if (!(entryItem instanceof HttpsEntryItem)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                HttpsEntryItem httpsEntryItem = (HttpsEntryItem) entryItem;
                String httpsJson = "{\"kind\":\"https\",\"url\":" + CommonUtilKt.escapeJsonString(httpsEntryItem.url) + ",\"spki\":" + CommonUtilKt.escapeJsonString(httpsEntryItem.spki) + ",\"group\":" + CommonUtilKt.escapeJsonString(httpsEntryItem.group) + "}";
                Intrinsics.checkNotNullExpressionValue(httpsJson, "toString(...)");
                sb.append(httpsJson);
            }
            i = i2;
        }
        sb.append("]}");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        Charset charset = Charsets.UTF_8;
        // Encoded as UTF-8, and toSignedJson decodes these bytes with the same charset.
        byte[] bytes = sb2.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        return bytes;
    }
}
