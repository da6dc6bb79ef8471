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

/**
 * kind 0 builds the control-plane API proxy. Any other kind resolves the entry URL, probing
 * candidates when it has to.
 */
public final class ControlPlaneSupplier implements Function0 {
    public final int kind;
    public final OrchestratorClient receiver;

    public ControlPlaneSupplier(OrchestratorClient receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        OrchestratorClient client = this.receiver;
        // Any throwable, checked ones included, leaves invoke unchanged through sneakyThrow,
        // because invoke declares none.
        try {
            switch (this.kind) {
                case 0: {
                    ArrayList converterFactories = new ArrayList<>();
                    ArrayList callAdapterFactories = new ArrayList<>();
                    String baseUrl = (String) client.resolvedEntry.getValue();
                    if (!q2.u_2.a0(baseUrl, "/")) {
                        // Appends "/" when the check fails. The parsed URL must still end in an
                        // empty path segment, or the check below rejects it.
                        baseUrl = baseUrl.concat("/");
                    }
                    Objects.requireNonNull(baseUrl, "baseUrl == null");
                    I2.B_2 urlBuilder = new I2.B_2();
                    urlBuilder.b(null, baseUrl);
                    I2.D httpUrl = urlBuilder.a();
                    List pathSegments = httpUrl.f;
                    // A base whose last path segment is not empty does not end in "/" and is
                    // refused.
                    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                        String message = "baseUrl must end in /: " + httpUrl;
                        throw new IllegalArgumentException(message);
                    }
                    I2.O_2 httpClient = (I2.O_2) client.httpClient.getValue();
                    Objects.requireNonNull(httpClient, "client == null");
                    I2.H_2 contentType = I2.G_2.a("application/json");
                    F2.m_2 json = client.json;
                    G3.b_2 jsonSerializer = new G3.b_2(json);
                    // Final converter order: the one at index 0, then this JSON converter, then
                    // the defaults.
                    converterFactories.add(new G3.a(contentType, jsonSerializer));
                    F3.a callbackExecutor = F3.O_2.a;
                    F3.b_2 builtInFactories = F3.O_2.c;
                    ArrayList allCallAdapters = new ArrayList<>(callAdapterFactories);
                    List defaultCallAdapters = builtInFactories.a(callbackExecutor);
                    allCallAdapters.addAll(defaultCallAdapters);
                    List defaultConverters = builtInFactories.b();
                    int defaultConverterCount = defaultConverters.size();
                    // Room for the JSON converter, the one added at index 0, and the defaults.
                    int converterCount = converterFactories.size() + 1 + defaultConverterCount;
                    ArrayList allConverters = new ArrayList<>(converterCount);
                    allConverters.add(new F3.c_2(0));
                    allConverters.addAll(converterFactories);
                    allConverters.addAll(defaultConverters);
                    List unmodifiableConverters = Collections.unmodifiableList(allConverters);
                    List unmodifiableCallAdapters = Collections.unmodifiableList(allCallAdapters);
                    defaultCallAdapters.size();
                    D0.t_2 retrofit = new D0.t_2();
                    retrofit.L = new ConcurrentHashMap<>();
                    retrofit.N = httpClient;
                    retrofit.O = httpUrl;
                    retrofit.M = unmodifiableConverters;
                    retrofit.K = unmodifiableCallAdapters;
                    // Proxy.newProxyInstance accepts only interfaces. Checking here gives a
                    // clearer message.
                    if (!ControlPlaneApi.class.isInterface()) {
                        throw new IllegalArgumentException("API declarations must be interfaces.");
                    }
                    // Breadth-first walk over ControlPlaneApi and all its superinterfaces. Any
                    // generic one is rejected.
                    ArrayDeque<Class<?>> pending = new ArrayDeque<>(1);
                    pending.add(ControlPlaneApi.class);
                    while (!pending.isEmpty()) {
                        Class<?> candidate = pending.removeFirst();
                        if (candidate.getTypeParameters().length != 0) {
                            StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                            builder.append(candidate.getName());
                            if (candidate != ControlPlaneApi.class) {
                                builder.append(" which is an interface of ");
                                builder.append(ControlPlaneApi.class.getName());
                            }
                            String message = builder.toString();
                            throw new IllegalArgumentException(message);
                        }
                        Collections.addAll(pending, candidate.getInterfaces());
                    }
                    // Each call on this proxy goes to the handler built from retrofit.
                    return (ControlPlaneApi) Proxy.newProxyInstance(ControlPlaneApi.class.getClassLoader(),
                            new Class[]{ControlPlaneApi.class}, new F3.W_2(retrofit, ControlPlaneApi.class));
                }
                default: {
                    String entry;
                    // With useConfiguredEntry set, the configured URL is returned as is: no
                    // probing, no cache, no saving.
                    if (client.useConfiguredEntry) {
                        entry = client.entryUrl;
                    } else {
                        EntryProber prober = EntryProber.INSTANCE;
                        String configured = client.entryUrl;
                        EntryStore store = EntryProber.store;
                        // In seconds, not milliseconds. Used for the store queries and saved with
                        // the last good entry.
                        long now = System.currentTimeMillis() / 1000L;
                        A1.u_2 probe = new A1.u_2(1, prober, EntryProber.class, "probe", "probe(Ljava/lang/String;)Z", 0, 6);
                        ConcurrentHashMap resolved = EntryProber.resolvedEntries;
                        // An entry already resolved for this configured URL is reused without
                        // probing.
                        entry = (String) resolved.get(configured);
                        if (entry == null) {
                            Object lastGoodResult;
                            // Each store read has its own try, so one failing read does not skip
                            // the others. A null store contributes nothing.
                            if (store != null) {
                                try {
                                    lastGoodResult = store.lastGoodEntry();
                                } catch (Throwable e) {
                                    lastGoodResult = U1.a.b(e);
                                }
                            } else {
                                lastGoodResult = null;
                            }
                            String lastGood = (String) (lastGoodResult instanceof U1.m_2 ? null : lastGoodResult);
                            Object knownResult;
                            if (store != null) {
                                try {
                                    knownResult = store.knownEntries(now);
                                } catch (Throwable e) {
                                    knownResult = U1.a.b(e);
                                }
                            } else {
                                knownResult = null;
                            }
                            List known = (List) (knownResult instanceof U1.m_2 ? null : knownResult);
                            List empty = V1.y_2.K;
                            List knownOrEmpty = known == null ? empty : known;
                            Object sourceResult;
                            if (store != null) {
                                try {
                                    EntrySource source = store.source;
                                    // A store without a source, or a source returning null,
                                    // contributes an empty list.
                                    if (source != null) {
                                        sourceResult = source.entries();
                                    } else {
                                        sourceResult = null;
                                    }
                                    if (sourceResult == null) {
                                        sourceResult = empty;
                                    }
                                } catch (Throwable e) {
                                    sourceResult = U1.a.b(e);
                                }
                            } else {
                                sourceResult = null;
                            }
                            List sourced = (List) (sourceResult instanceof U1.m_2 ? null : sourceResult);
                            List sourcedOrEmpty = sourced == null ? empty : sourced;
                            Object preferredResult;
                            if (store != null) {
                                try {
                                    preferredResult = store.preferredEntries(now);
                                } catch (Throwable e) {
                                    preferredResult = U1.a.b(e);
                                }
                            } else {
                                preferredResult = null;
                            }
                            List preferred = (List) (preferredResult instanceof U1.m_2 ? null : preferredResult);
                            List preferredOrEmpty = preferred == null ? empty : preferred;
                            ArrayList candidates = new ArrayList<>();
                            // Order: last good entry, preferred, known, then source entries; only https URLs with a host are kept.
                            for (String raw : (List<String>) V1.q_2.R0(V1.q_2.R0(V1.q_2.R0(lastGood != null
                                    ? app.ui2.I1_2.T(lastGood) : empty, preferredOrEmpty), knownOrEmpty), sourcedOrEmpty)) {
                                Object parsed;
                                try {
                                    String trimmed = q2.n_2.L0(raw).toString();
                                    // A string that fails to parse is caught here and does not end
                                    // the loop.
                                    parsed = new URI(trimmed);
                                } catch (Throwable e) {
                                    parsed = U1.a.b(e);
                                }
                                if (parsed instanceof U1.m_2) {
                                    parsed = null;
                                }
                                URI uri = (URI) parsed;
                                String normalized;
                                // Only https URIs with a non-empty host survive. Everything else
                                // gets a null normalized value and is dropped.
                                if (uri != null && q2.u_2.b0(uri.getScheme(), "https")) {
                                    String host = uri.getHost();
                                    if (host != null && host.length() != 0) {
                                        String rawPath = uri.getRawPath();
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
                                // Exact-string dedupe: the first occurrence keeps its earlier,
                                // higher-priority place.
                                if (normalized != null && !candidates.contains(normalized)) {
                                    candidates.add(normalized);
                                }
                            }
                            // The configured URL is always a fallback, even when it does not
                            // parse.
                            ArrayList fallbacks = V1.r_2.z0(new String[]{configured});
                            Object parsedConfigured;
                            try {
                                String trimmed = q2.n_2.L0(configured).toString();
                                parsedConfigured = new URI(trimmed);
                            } catch (Throwable e) {
                                parsedConfigured = U1.a.b(e);
                            }
                            URI configuredUri = (URI) (parsedConfigured instanceof U1.m_2 ? null : parsedConfigured);
                            // Without an explicit port, the configured entry is also tried on each fallback port.
                            if (configuredUri != null && q2.u_2.b0(configuredUri.getScheme(), "https")
                                    && configuredUri.getPort() == -1) {
                                String host = configuredUri.getHost();
                                if (host != null) {
                                    for (Number port : (List<Number>) EntryProber.fallbackPorts) {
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
                            // Fallbacks go after all discovered candidates and are skipped if
                            // already present.
                            for (String fallback : (ArrayList<String>) fallbacks) {
                                if (!candidates.contains(fallback)) {
                                    candidates.add(fallback);
                                }
                            }
                            String selected;
                            pick: {
                                // candidates is never empty, since the configured URL is added
                                // unless already there. A single candidate is returned unprobed.
                                if (candidates.size() != 1) {
                                    // Probe in batches (one, then two at a time) within a 20 s budget.
                                    long startedAt = System.nanoTime();
                                    long budget = TimeUnit.MILLISECONDS.toNanos(20000L);
                                    int batchSize = 1;
                                    int offset = 0;
                                    int tried = 0;
                                    // The budget is checked only before each batch, so a slow
                                    // batch can still run past 20 s.
                                    while (offset < candidates.size() && System.nanoTime() - startedAt < budget) {
                                        List batch = candidates.subList(offset, Math.min(offset + batchSize, candidates.size()));
                                        boolean[] reachable = new boolean[batch.size()];
                                        // A one-item batch is probed on this thread without
                                        // starting another.
                                        if (batch.size() == 1) {
                                            Object probed;
                                            try {
                                                probed = (Boolean) probe.h(batch.get(0));
                                            } catch (Throwable e) {
                                                probed = U1.a.b(e);
                                            }
                                            Boolean unreachable = Boolean.FALSE;
                                            if (probed instanceof U1.m_2) {
                                                probed = unreachable;
                                            }
                                            reachable[0] = (Boolean) probed;
                                        } else {
                                            // Larger batches probe in parallel, one thread per
                                            // candidate, each writing only its own slot. join()
                                            // makes those writes visible before the reads below.
                                            int threadCount = V1.s_2.B0(batch, 10);
                                            ArrayList<Thread> threads = new ArrayList<>(threadCount);
                                            Iterator iterator = batch.iterator();
                                            int index = 0;
                                            while (iterator.hasNext()) {
                                                Object next = iterator.next();
                                                int nextIndex = index + 1;
                                                if (index < 0) {
                                                    V1.r_2.A0();
                                                    throw null;
                                                }
                                                String candidate = (String) next;
                                                ProbeTask task = new ProbeTask(reachable, index, probe, candidate);
                                                Thread thread = new Thread(task);
                                                thread.start();
                                                threads.add(thread);
                                                index = nextIndex;
                                            }
                                            for (Thread thread : threads) {
                                                thread.join();
                                            }
                                        }
                                        Object progressionCompanion = n2.f_2.Companion;
                                        int lastIndex = batch.size() - 1;
                                        Iterator indices = new n2.f_2(0, lastIndex, 1).iterator();
                                        Object found;
                                        // The first reachable candidate in batch order wins,
                                        // regardless of which probe finished first.
                                        do {
                                            if (!indices.hasNext()) {
                                                found = null;
                                                break;
                                            }
                                            found = indices.next();
                                        } while (!reachable[((Number) found).intValue()]);
                                        Number foundIndex = (Integer) found;
                                        if (foundIndex != null) {
                                            selected = (String) batch.get(foundIndex.intValue());
                                            break pick;
                                        }
                                        // The first two candidates are probed one at a time. After
                                        // both fail, batches hold two.
                                        tried += batch.size();
                                        if (tried >= 2) {
                                            batchSize = 2;
                                        }
                                        offset += batch.size();
                                        if (offset < candidates.size()) {
                                            // nextLong(601) gives 0 to 600, so the pause is 300 to
                                            // 900 ms. There is no pause after the last batch.
                                            long pause = ThreadLocalRandom.current().nextLong(601L) + 300L;
                                            if (pause > 0L) {
                                                Thread.sleep(pause);
                                            }
                                        }
                                    }
                                    // Reached when the candidates run out or the budget expires
                                    // with none reachable.
                                    selected = null;
                                } else {
                                    selected = (String) candidates.get(0);
                                }
                            }
                            String chosen;
                            if (selected == null) {
                                // If nothing answered, the configured URL is used unchanged.
                                chosen = configured;
                            } else {
                                chosen = selected;
                            }
                            // The winner is saved only when probing actually ran (more than one
                            // candidate) and a store exists. A failure while saving is caught.
                            if (selected != null && candidates.size() > 1 && store != null) {
                                try {
                                    KSerializer serializer = LastGoodEntry.Companion.serializer();
                                    LastGoodEntry lastGoodEntry = new LastGoodEntry(selected, now);
                                    String encoded = store.json.b(serializer, lastGoodEntry);
                                    SharedPreferences.Editor editor = store.settings.storage.preferences.edit();
                                    editor.putString("last_good_entry_v1", encoded);
                                    // commit() writes synchronously, so this thread waits for the
                                    // write.
                                    editor.commit();
                                } catch (Throwable e) {
                                    U1.a.b(e);
                                }
                            }
                            // Logged only when an entry other than the configured one is used.
                            if (!chosen.equals(configured)) {
                                DiagnosticLog diagnostics = AppLog.diagnostics;
                                AppLog.write("ControlPlane",
                                        "control plane reached on another entry configured=" + configured + " selected="
                                        + chosen + " candidates=" + candidates.size());
                            }
                            // If another thread stored a result for this URL first, that result
                            // wins, so every caller gets the same entry.
                            String previous = (String) resolved.putIfAbsent(configured, chosen);
                            entry = previous != null ? previous : chosen;
                        }
                    }
                    return entry;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the throwable passes through unwrapped. The return
     * type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
