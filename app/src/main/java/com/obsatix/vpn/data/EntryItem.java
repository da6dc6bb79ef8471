package com.obsatix.vpn.data;

/**
 * One item of an entries document: a Carrier or an HttpsEntryItem. On the wire the "kind" field
 * ("carrier" or "https") tells them apart.
 */
@kotlinx.serialization.Serializable(with = EntryItemSerializer.class)
public abstract class EntryItem {
    public static final EntryItem$Companion Companion = new EntryItem$Companion();

    public EntryItem() {
    }
}
