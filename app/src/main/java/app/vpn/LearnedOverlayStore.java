/*
 * Keeps learned entries keyed by destination, each with a learned time in ms and a lifetime in
 * seconds. The constructor loads them from the secure preference key learned_overlay and drops any
 * already past their lifetime. expireStale later removes entries that have aged out since then and
 * writes the survivors back under the same key as a JSON list.
 */
package app.vpn;

import android.util.Log;

import com.obsatix.vpn.data.SecureIdentityStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.content.SharedPreferences;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

public final class LearnedOverlayStore {
    public final Json json;
    public final LinkedHashMap<String, LearnedEntry> entries;
    public final Object lock;
    public final SecureIdentityStore securePrefs;

    public LearnedOverlayStore(SecureIdentityStore secureIdentityStore, Function0 actionHandler, Function1 fallbackAction) {
        Intrinsics.checkNotNullParameter(secureIdentityStore, "securePrefs");
        this.securePrefs = secureIdentityStore;
        this.json = kotlinx.serialization.json.JsonKt.Json(Json.Default, new LambdaDispatcher(0));
        // The true flag makes iteration follow access order, least recently used first. A get
        // moves an entry to the end.
        this.entries = new LinkedHashMap<>(16, 0.75f, true);
        this.lock = new Object();
        // If nothing is saved, the map simply stays empty.
        String string = secureIdentityStore.prefs.getString("learned_overlay", null);
        if (string != null) {
            Object decoded;
            try {
                decoded = (List) this.json.decodeFromString(BuiltinSerializersKt.ListSerializer(LearnedEntry.Companion.serializer()), string);
            } catch (Throwable failure) {
                decoded = kotlin.ResultKt.createFailure(failure);
            }
            // A decode failure such as corrupt JSON is logged and replaced by an empty list, so
            // bad stored data does not stop construction.
            Throwable error = decoded instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) decoded).exception : null;
            if (error != null) {
                Log.w("AdaptiveFallback", "learned overlay unreadable; starting empty", error);
                decoded = CollectionsKt.emptyList();
            }
            List list = (List) decoded;
            long currentTimeMillis = System.currentTimeMillis();
            synchronized (this.lock) {
                this.entries.clear();
                ArrayList<LearnedEntry> arrayList = new ArrayList<>();
                for (Object obj : list) {
                    LearnedEntry learnedEntry = (LearnedEntry) obj;
                    // An entry is kept only while its age in ms is at most ttlSeconds*1000. One
                    // learned 5000 ms ago with ttl 3 gives 5000 > 3000 and is dropped, while ttl 5
                    // keeps it.
                    if ((currentTimeMillis - learnedEntry.learnedAtMs > learnedEntry.ttlSeconds * 1000) ^ true) {
                        arrayList.add(learnedEntry);
                    }
                }
                for (LearnedEntry learnedEntry2 : arrayList) {
                    // If a dst appears twice in the stored list, only its last entry survives.
                    this.entries.put(learnedEntry2.dst, learnedEntry2);
                }
            }
        }
    }

    public final void expireStale() {
        long currentTimeMillis = System.currentTimeMillis();
        Collection<LearnedEntry> values = this.entries.values();
        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
        ArrayList arrayList = new ArrayList();
        for (Object obj : values) {
            LearnedEntry learnedEntry = (LearnedEntry) obj;
            if (currentTimeMillis - learnedEntry.learnedAtMs > learnedEntry.ttlSeconds * 1000) {
                arrayList.add(obj);
            }
        }
        // When nothing has expired, preferences are not written.
        if (arrayList.isEmpty()) {
            return;
        }
        for (Object obj : arrayList) {
            this.entries.remove(((LearnedEntry) obj).dst);
        }
        Json jsonCodec = this.json;
        KSerializer serializer = BuiltinSerializersKt.ListSerializer(LearnedEntry.Companion.serializer());
        Collection<LearnedEntry> remaining = this.entries.values();
        Intrinsics.checkNotNullExpressionValue(remaining, "<get-values>(...)");
        // The whole surviving list is rewritten in the map's current iteration order, not just the
        // removals.
        String encoded = jsonCodec.encodeToString(serializer, CollectionsKt.toList(remaining));
        SharedPreferences.Editor edit = this.securePrefs.prefs.edit();
        edit.putString("learned_overlay", encoded);
        // apply updates preferences in memory at once and writes to disk in the background.
        edit.apply();
        Log.i("AdaptiveFallback", "expired " + arrayList.size() + " learned entr(ies); they revert to direct");
    }
}
