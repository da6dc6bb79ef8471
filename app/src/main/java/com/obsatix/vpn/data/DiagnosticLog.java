/*
 * Keeps a bounded in-memory list of log entries and publishes a snapshot of it to observers
 * through a state flow. Every level goes through one synchronized method. That method reads the
 * time from the stored clock, drops repeats of a coalescing key inside a window, folds any
 * throwable into the message, evicts the oldest entry when full and appends a numbered entry.
 * Warnings and errors reach the platform log only when that method accepts them, while info goes
 * there first, unconditionally.
 */
package com.obsatix.vpn.data;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bounded in-memory log holding the newest 256 entries. logFlow is updated after every accepted
 * entry.
 */
public final class DiagnosticLog {
    public static final DiagnosticLogCompanion Companion = new DiagnosticLogCompanion();
    public final int capacity;
    public final Function0 clock;
    /**
     * Maps each coalescing key to the clock time of its last accepted entry. Keys are only added
     * or overwritten here, so the map grows by one per distinct key.
     */
    public final HashMap lastLoggedTimes;
    /**
     * Holds an immutable copy of the entries; logState is the read-only view handed to observers.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow logFlow;
    public final kotlinx.coroutines.flow.StateFlow logState;
    public final ArrayDeque entries;
    /**
     * Numbers entries; incrementAndGet makes the first entry 1.
     */
    public final AtomicLong sequence;

    public DiagnosticLog() {
        Function0 currentTimeMillis = CurrentTimeMillisFunction.CURRENT_TIME_MILLIS;
        int capacity = 256;

        this.capacity = capacity;
        this.clock = currentTimeMillis;
        this.sequence = new AtomicLong();
        // Sized to capacity up front, but the deque itself grows without limit, so only the
        // eviction check in logEventInternal enforces the bound.
        this.entries = new ArrayDeque(capacity);
        this.lastLoggedTimes = new HashMap();
        this.logFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(kotlin.collections.EmptyList.INSTANCE);
        this.logState = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.logFlow);
    }

    /**
     * Bit 8 in flags discards thrown and bit 16 discards coalesceKey. Other bits have no effect
     * here.
     */
    public static final boolean logEvent(DiagnosticLog logger, LogLevel level, String tag, String message, Throwable thrown, String coalesceKey, int flags) {
        Throwable thrown2;
        String coalesceKey2 = null;
        // For example, flags 24 clears both, so the entry is logged without a throwable and
        // without coalescing.
        if ((flags & 8) != 0) {
            thrown2 = null;
        } else {
            thrown2 = thrown;
        }

        if ((flags & 16) == 0) {
            coalesceKey2 = coalesceKey;
        }

        return logger.logEventInternal(level, tag, message, thrown2, coalesceKey2);
    }

    /**
     * Synchronized so the coalesce map, the entry buffer and logFlow change together across
     * threads.
     */
    private final synchronized boolean logEventInternal(LogLevel level, String tag, String message, Throwable throwable, String coalesceKey) {
        // A null message throws here, before anything is recorded.
        Intrinsics.checkNotNullParameter(message, "message");

        // Read once, so the coalescing check and the stored entry use the same timestamp.
        long timestamp = ((Number) this.clock.invoke()).longValue();

        if (coalesceKey != null) {
            Long previousTimestamp = (Long) this.lastLoggedTimes.get(coalesceKey);

            // The same key within 60,000 ms (inclusive) of its last logged entry is dropped and
            // returns false. A dropped call does not move that timestamp.
            if (previousTimestamp != null && timestamp - previousTimestamp.longValue() <= 60000L) {
                return false;
            }

            // Written only on acceptance. Example: a key logged at 0 is dropped at 60,000 and
            // accepted at 60,001, which then restarts its window from 60,001.
            this.lastLoggedTimes.put(coalesceKey, timestamp);
        }

        String formattedMessage;
        if (throwable != null) {
            String className = throwable.getClass().getSimpleName();

            String throwableMessage = throwable.getMessage();
            if (throwableMessage == null) {
                throwableMessage = "";
            }

            // Example: message "connect" with an IOException whose message is null gives "connect:
            // IOException: ".
            formattedMessage = message + ": " + className + ": " + throwableMessage;
        } else {
            formattedMessage = message;
        }

        // Evicts the oldest entry once full, so the size never exceeds capacity.
        if (this.entries.size() == this.capacity) {
            this.entries.removeFirst();
        }

        this.entries.addLast(new ClientLogEntry(this.sequence.incrementAndGet(), timestamp, level, tag, formattedMessage));
        // A fresh copy is published after each entry so subscribers never hold the deque being
        // changed; each call copies up to 256 entries.
        this.logFlow.setValue(kotlin.collections.CollectionsKt.toList(this.entries));
        return true;
    }

    public final boolean logInfo(String tag, String message) {
        // Info passes no coalescing key, so it is never dropped and always reaches the platform
        // log.
        android.util.Log.i(tag, message);
        return logEventInternal(LogLevel.INFO, tag, message, null, null);
    }

    public final boolean logWarning(String tag, String message, Throwable thrown, String coalesceKey) {
        boolean accepted = logEventInternal(LogLevel.WARNING, tag, message, thrown, coalesceKey);
        if (accepted) {
            // Only accepted entries reach the platform log, so a coalesced warning is silenced
            // there too.
            android.util.Log.w(tag, message, thrown);
        }
        return accepted;
    }

    public final boolean logError(String tag, String message, Throwable thrown, String coalesceKey) {
        boolean accepted = logEventInternal(LogLevel.ERROR, tag, message, thrown, coalesceKey);
        if (accepted) {
            android.util.Log.e(tag, message, thrown);
        }
        return accepted;
    }

    // The statics write to the app's one ring, VpnLogger.logger.

    public static void info(String tag, String message) {
        VpnLogger.logger.logInfo(tag, message);
    }

    public static void warn(String tag, String message) {
        VpnLogger.logger.logWarning(tag, message, null, null);
    }

    public static void warn(String tag, String message, Throwable thrown) {
        VpnLogger.logger.logWarning(tag, message, thrown, null);
    }

    public static void error(String tag, String message, Throwable thrown) {
        VpnLogger.logger.logError(tag, message, thrown, null);
    }

    public static void error(String message, Throwable thrown) {
        VpnLogger.logger.logError("ChameleonVpnService", message, thrown, null);
    }
}
