/*
 * Supplies either an OrchestratorClient's control-plane API or the base URL for reaching it,
 * depending on kind. For the URL, the configured entry is returned directly when the client asks
 * for that. Otherwise a shared cache keyed by the configured URL is consulted, and on a miss,
 * candidates from the entry store plus port variants of the configured URL are probed in small
 * batches under a time budget. The first reachable candidate, or else the configured URL, is
 * cached, and a probed pick among several candidates is also saved to the store's preferences.
 * Exceptions of any kind leave invoke unchanged through sneakyThrow.
 */
package com.obsatix.vpn.data;

import android.content.SharedPreferences;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;

public final class ControlPlaneSupplier implements Function0 {
    /**
     * Chooses the branch in invoke: 0 returns the API object, and any other value resolves an
     * entry URL.
     */
    public final int kind;
    /**
     * Client whose useConfiguredEntry and entryUrl drive URL resolution and whose getClient
     * supplies the kind 0 result.
     */
    public final OrchestratorClient receiver;

    public ControlPlaneSupplier(OrchestratorClient receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        OrchestratorClient client = this.receiver;
        try {
            switch (this.kind) {
                case 0: {
                    // The control-plane API, built with the real Retrofit by the client itself.
                    return client.getClient();
                }
                default: {
                    String entry;
                    // With this flag set, the store, cache and probing are all skipped and the
                    // configured string is returned untouched.
                    if (client.useConfiguredEntry) {
                        entry = client.entryUrl;
                    } else {
                        ConnectionRegistry prober = ConnectionRegistry.INSTANCE;
                        String configured = client.entryUrl;
                        EntryStore store = ConnectionRegistry.activeClient;
                        // Seconds since the epoch, passed to the store's entry and invite queries
                        // and stored with a saved selection.
                        long now = System.currentTimeMillis() / 1000L;
                        kotlin.jvm.functions.Function1<String, Boolean> probe = prober::probe;
                        ConcurrentHashMap resolved = ConnectionRegistry.connectionCache;
                        // A hit returns the earlier choice for this configured URL without reading
                        // the store or probing again.
                        entry = (String) resolved.get(configured);
                        if (entry == null) {
                            Object lastGoodResult;
                            // Each store read below turns an exception into a failure result and
                            // then into null or an empty list, so a broken or absent store only
                            // narrows the candidate set instead of stopping resolution.
                            if (store != null) {
                                try {
                                    lastGoodResult = store.getLastGoodEntry();
                                } catch (Throwable e) {
                                    lastGoodResult = kotlin.ResultKt.createFailure(e);
                                }
                            } else {
                                lastGoodResult = null;
                            }
                            String lastGood = (String) (lastGoodResult instanceof kotlin.Result.Failure ? null : lastGoodResult);
                            Object knownResult;
                            if (store != null) {
                                try {
                                    knownResult = store.getEntries(now);
                                } catch (Throwable e) {
                                    knownResult = kotlin.ResultKt.createFailure(e);
                                }
                            } else {
                                knownResult = null;
                            }
                            List known = (List) (knownResult instanceof kotlin.Result.Failure ? null : knownResult);
                            List empty = kotlin.collections.CollectionsKt.emptyList();
                            List knownOrEmpty = known == null ? empty : known;
                            Object sourceResult;
                            if (store != null) {
                                try {
                                    EntriesDocument source = store.document;
                                    if (source != null) {
                                        sourceResult = source.getHttpsUrls();
                                    } else {
                                        sourceResult = null;
                                    }
                                    // A missing document, or a null list from it, contributes an
                                    // empty list.
                                    if (sourceResult == null) {
                                        sourceResult = empty;
                                    }
                                } catch (Throwable e) {
                                    sourceResult = kotlin.ResultKt.createFailure(e);
                                }
                            } else {
                                sourceResult = null;
                            }
                            List sourced = (List) (sourceResult instanceof kotlin.Result.Failure ? null : sourceResult);
                            List sourcedOrEmpty = sourced == null ? empty : sourced;
                            Object preferredResult;
                            if (store != null) {
                                try {
                                    preferredResult = store.getInviteUrls(now);
                                } catch (Throwable e) {
                                    preferredResult = kotlin.ResultKt.createFailure(e);
                                }
                            } else {
                                preferredResult = null;
                            }
                            List preferred = (List) (preferredResult instanceof kotlin.Result.Failure ? null : preferredResult);
                            List preferredOrEmpty = preferred == null ? empty : preferred;
                            ArrayList candidates = new ArrayList<>();
                            // Order: last good entry, preferred, known, then source entries; only https URLs with a host are kept.
                            for (String raw : (List<String>) kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.plus(lastGood != null
                                    ? kotlin.collections.CollectionsKt.listOf(lastGood) : empty, (Iterable) preferredOrEmpty), (Iterable) knownOrEmpty), (Iterable) sourcedOrEmpty)) {
                                Object parsed;
                                try {
                                    // Surrounding whitespace is trimmed before parsing; a string
                                    // the URI parser rejects becomes null and is skipped.
                                    String trimmed = kotlin.text.StringsKt.trim((CharSequence) raw).toString();
                                    parsed = new URI(trimmed);
                                } catch (Throwable e) {
                                    parsed = kotlin.ResultKt.createFailure(e);
                                }
                                if (parsed instanceof kotlin.Result.Failure) {
                                    parsed = null;
                                }
                                URI uri = (URI) parsed;
                                String normalized;
                                // Only https, matched without regard to case, with a non-empty
                                // host is kept; any other scheme or a host-less URI gives null.
                                if (uri != null && kotlin.text.StringsKt.equals(uri.getScheme(), "https", true)) {
                                    String host = uri.getHost();
                                    if (host != null && host.length() != 0) {
                                        String rawPath = uri.getRawPath();
                                        // A URI with an empty path and no query or fragment gets a
                                        // trailing slash, so the bare form and the form ending in
                                        // a slash collapse to one candidate; anything else keeps
                                        // its parsed form.
                                        if (rawPath != null && rawPath.length() != 0 || uri.getRawQuery() != null
                                                || uri.getRawFragment() != null) {
                                            normalized = uri.toString();
                                        } else {
                                            normalized = uri + "/";
                                        }
                                    } else {
                                        normalized = null;
                                    }
                                } else {
                                    normalized = null;
                                }
                                // Duplicates are dropped by exact string comparison, so the first
                                // source to list a URL fixes its probing position.
                                if (normalized != null && !candidates.contains(normalized)) {
                                    candidates.add(normalized);
                                }
                            }
                            // The configured URL is added raw, untrimmed and without the
                            // trailing-slash rule, so it always ends up among the candidates and
                            // the list is never empty; since it is compared as an exact string, it
                            // can sit beside its normalized form.
                            List fallbacks = kotlin.collections.CollectionsKt.mutableListOf(new String[]{configured});
                            Object parsedConfigured;
                            try {
                                String trimmed = kotlin.text.StringsKt.trim((CharSequence) configured).toString();
                                parsedConfigured = new URI(trimmed);
                            } catch (Throwable e) {
                                parsedConfigured = kotlin.ResultKt.createFailure(e);
                            }
                            // If the configured string does not parse, it stays a candidate in raw
                            // form but gets no port variants.
                            URI configuredUri = (URI) (parsedConfigured instanceof kotlin.Result.Failure ? null : parsedConfigured);
                            // Without an explicit port, the configured entry is also tried on each fallback port.
                            if (configuredUri != null && kotlin.text.StringsKt.equals(configuredUri.getScheme(), "https", true)
                                    && configuredUri.getPort() == -1) {
                                String host = configuredUri.getHost();
                                if (host != null) {
                                    // One variant is made per entry of
                                    // ConnectionRegistry.allowedPorts, in list order, keeping user
                                    // info, path, query and fragment; the multi-argument URI
                                    // constructor throws a checked exception on bad parts, which
                                    // is not caught here and propagates out of invoke through the
                                    // outer handler.
                                    for (Number port : (List<Number>) ConnectionRegistry.allowedPorts) {
                                        int portValue = port.intValue();
                                        String scheme = configuredUri.getScheme();
                                        String userInfo = configuredUri.getUserInfo();
                                        String path = configuredUri.getPath();
                                        String query = configuredUri.getQuery();
                                        String fragment = configuredUri.getFragment();
                                        String withPort = new URI(scheme, userInfo, host, portValue, path, query, fragment)
                                                .toString();
                                        fallbacks.add(withPort);
                                    }
                                }
                            }
                            for (String fallback : (List<String>) fallbacks) {
                                if (!candidates.contains(fallback)) {
                                    candidates.add(fallback);
                                }
                            }
                            String selected;
                            pick: {
                                // A lone candidate is the configured string itself, since that is
                                // always added, so it is returned without probing and never saved
                                // as last good.
                                if (candidates.size() != 1) {
                                    // Probe in batches (one, then two at a time) within a 20 s budget.
                                    long startedAt = System.nanoTime();
                                    // The budget is checked only before each batch, so a slow
                                    // batch can run past it, and the random pauses count against
                                    // it; candidates not reached by then are never tried.
                                    long budget = TimeUnit.MILLISECONDS.toNanos(20000L);
                                    // batchSize becomes 2 only once tried reaches 2, so the first
                                    // two candidates are probed singly; with five candidates the
                                    // batches are 0, then 1, then 2 and 3 together, then 4.
                                    int batchSize = 1;
                                    int offset = 0;
                                    int tried = 0;
                                    while (offset < candidates.size() && System.nanoTime() - startedAt < budget) {
                                        List batch = candidates.subList(offset, Math.min(offset + batchSize, candidates.size()));
                                        boolean[] reachable = new boolean[batch.size()];
                                        // A single probe runs on the calling thread, and a thrown
                                        // exception counts as unreachable.
                                        if (batch.size() == 1) {
                                            Object probed;
                                            try {
                                                probed = (Boolean) probe.invoke((String) batch.get(0));
                                            } catch (Throwable e) {
                                                probed = kotlin.ResultKt.createFailure(e);
                                            }
                                            Boolean unreachable = Boolean.FALSE;
                                            if (probed instanceof kotlin.Result.Failure) {
                                                probed = unreachable;
                                            }
                                            reachable[0] = (Boolean) probed;
                                        } else {
                                            // Larger batches start one thread per candidate, each
                                            // given the shared reachable array and its own index,
                                            // and every thread is joined before the array is read,
                                            // so the slowest probe sets the batch's duration.
                                            int threadCount = kotlin.collections.CollectionsKt.collectionSizeOrDefault(batch, 10);
                                            ArrayList<Thread> threads = new ArrayList<>(threadCount);
                                            Iterator iterator = batch.iterator();
                                            int index = 0;
                                            while (iterator.hasNext()) {
                                                Object next = iterator.next();
                                                int nextIndex = index + 1;
                                                if (index < 0) {
                                                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                                                    throw null;
                                                }
                                                String candidate = (String) next;
                                                BooleanEvalTask task = new BooleanEvalTask(reachable, index, probe, candidate);
                                                Thread thread = new Thread(task);
                                                thread.start();
                                                threads.add(thread);
                                                index = nextIndex;
                                            }
                                            for (Thread thread : threads) {
                                                thread.join();
                                            }
                                        }
                                        Object progressionCompanion = kotlin.ranges.IntProgression.Companion;
                                        int lastIndex = batch.size() - 1;
                                        // Scans the batch in order and stops at the first
                                        // reachable index, so an earlier candidate wins even when
                                        // a later one in the same batch also answered.
                                        Iterator indices = kotlin.ranges.IntProgression.Companion.fromClosedRange(0, lastIndex, 1).iterator();
                                        Object found;
                                        do {
                                            if (!indices.hasNext()) {
                                                found = null;
                                                break;
                                            }
                                            found = indices.next();
                                        } while (!reachable[((Number) found).intValue()]);
                                        Number foundIndex = (Integer) found;
                                        if (foundIndex != null) {
                                            // A reachable candidate ends the search at once, and
                                            // later batches are not probed.
                                            selected = (String) batch.get(foundIndex.intValue());
                                            break pick;
                                        }
                                        tried += batch.size();
                                        if (tried >= 2) {
                                            batchSize = 2;
                                        }
                                        offset += batch.size();
                                        if (offset < candidates.size()) {
                                            // nextLong(601) yields 0 to 600, so the pause between
                                            // batches is 300 to 900 ms; no pause follows the last
                                            // batch.
                                            long pause = ThreadLocalRandom.current().nextLong(601L) + 300L;
                                            if (pause > 0L) {
                                                Thread.sleep(pause);
                                            }
                                        }
                                    }
                                    // Reached when every tried candidate failed or the budget ran
                                    // out.
                                    selected = null;
                                } else {
                                    selected = (String) candidates.get(0);
                                }
                            }
                            String chosen;
                            // Without a reachable candidate, the configured URL is returned and
                            // still cached below, so this path probes at most once per configured
                            // URL.
                            if (selected == null) {
                                chosen = configured;
                            } else {
                                chosen = selected;
                            }
                            // Only a probed choice is saved. It is written as a JSON
                            // EntrySelection with the current time, using commit, which writes
                            // synchronously on this thread; any failure is discarded and does not
                            // change the returned URL.
                            if (selected != null && candidates.size() > 1 && store != null) {
                                try {
                                    KSerializer serializer = EntrySelection.Companion.serializer();
                                    EntrySelection lastGoodEntry = new EntrySelection(selected, now);
                                    String encoded = store.jsonFormat.encodeToString(serializer, lastGoodEntry);
                                    SharedPreferences.Editor editor = store.prefsWriter.prefs.prefs.edit();
                                    editor.putString("last_good_entry_v1", encoded);
                                    editor.commit();
                                } catch (Throwable e) {
                                    kotlin.ResultKt.createFailure(e);
                                }
                            }
                            // Logged only when the result differs from the configured string,
                            // together with the candidate count.
                            if (!chosen.equals(configured)) {
                                DiagnosticLog diagnostics = AppLog.diagnostics;
                                AppLog.write("ControlPlane",
                                        "control plane reached on another entry configured=" + configured + " selected="
                                        + chosen + " candidates=" + candidates.size());
                            }
                            // If another thread cached a choice for the same configured URL first,
                            // that value wins and is returned here too, so concurrent callers
                            // agree on one entry.
                            String previous = (String) resolved.putIfAbsent(configured, chosen);
                            entry = previous != null ? previous : chosen;
                        }
                    }
                    return entry;
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows the original throwable, checked ones included, since invoke declares none
            // while join, sleep and the multi-argument URI constructor can throw checked
            // exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Always throws its argument unchanged; the unchecked cast lets a checked exception pass
     * without a throws clause, and the RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
