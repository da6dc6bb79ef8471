package com.obsatix.vpn.data

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Picks the entry item's serializer from its "kind" field, as the entries document's canonical
 * bytes write it: "carrier" or "https".
 */
object EntryItemSerializer : JsonContentPolymorphicSerializer<EntryItem>(EntryItem::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<EntryItem> {
        @Suppress("UNCHECKED_CAST")
        return when (val kind = element.jsonObject["kind"]?.jsonPrimitive?.content) {
            "carrier" -> CarrierSerializer.INSTANCE
            "https" -> HttpsSerializer.INSTANCE
            else -> throw IllegalArgumentException("unknown entry kind $kind")
        } as DeserializationStrategy<EntryItem>
    }
}
