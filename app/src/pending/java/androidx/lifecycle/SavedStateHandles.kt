/*
 * Rebuilds a SavedStateHandle from a restored bundle of parallel key and value lists, or, when
 * nothing was restored, from the source bundle's entries.
 */
package androidx.lifecycle

import android.os.Bundle
import android.os.Parcelable

internal object SavedStateHandles {
    fun restoreHandle(restored: Bundle?, source: Bundle?): SavedStateHandle {
        // With no restored state, every source entry is copied into the handle; a null source
        // gives an empty handle.
        if (restored == null) {
            return source?.let { s ->
                val m = HashMap<String, Any?>()
                for (key in s.keySet()) {
                    m[key] = s.get(key)
                }
                SavedStateHandle(m)
            } ?: SavedStateHandle()
        }

        // Set before reading so the parcelable lists can be unmarshalled.
        restored.classLoader = SavedStateHandle::class.java.classLoader!!
        val keys = restored.getParcelableArrayList<Parcelable>("keys")
        val values = restored.getParcelableArrayList<Parcelable>("values")
        // keys[i] pairs with values[i], so both lists must exist and match in length.
        if (keys == null || values == null || keys.size != values.size) {
            error("Invalid bundle passed as restored state")
        }
        val result = mutableMapOf<String, Any?>()
        for (i in keys.indices) {
            result[keys[i] as String] = values[i]
        }
        return SavedStateHandle(result)
    }
}
