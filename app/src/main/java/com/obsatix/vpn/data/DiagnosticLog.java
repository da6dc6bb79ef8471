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
    public final HashMap lastLoggedTimes;
    public final w2.F_2 logFlow;
    public final w2.r_2 logState;
    public final ArrayDeque entries;
    public final AtomicLong sequence;

    public DiagnosticLog() {
        Function0 currentTimeMillis = CurrentTimeMillisFunction.CURRENT_TIME_MILLIS;
        int capacity = 256;

        this.capacity = capacity;
        this.clock = currentTimeMillis;
        this.sequence = new AtomicLong();
        this.entries = new ArrayDeque(capacity);
        this.lastLoggedTimes = new HashMap();
        this.logFlow = w2.v_2.b(V1.y_2.K);
        this.logState = new w2.r_2(this.logFlow);
    }

    /**
     * Bit 8 in flags discards thrown and bit 16 discards coalesceKey. Other bits have no effect
     * here.
     */
    public static final boolean logEvent(DiagnosticLog logger, LogLevel level, String tag, String message, Throwable thrown, String coalesceKey, int flags) {
        Throwable thrown2;
        String coalesceKey2 = null;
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
        Intrinsics.checkNotNullParameter(message, "message");

        long timestamp = ((Number) this.clock.invoke()).longValue();

        if (coalesceKey != null) {
            Long previousTimestamp = (Long) this.lastLoggedTimes.get(coalesceKey);

            // The same key within 60,000 ms (inclusive) of its last logged entry is dropped and
            // returns false. A dropped call does not move that timestamp.
            if (previousTimestamp != null && timestamp - previousTimestamp.longValue() <= 60000L) {
                return false;
            }

            this.lastLoggedTimes.put(coalesceKey, timestamp);
        }

        String formattedMessage;
        if (throwable != null) {
            String className = throwable.getClass().getSimpleName();

            String throwableMessage = throwable.getMessage();
            if (throwableMessage == null) {
                throwableMessage = "";
            }

            formattedMessage = message + ": " + className + ": " + throwableMessage;
        } else {
            formattedMessage = message;
        }

        // Evicts the oldest entry once full, so the size never exceeds capacity.
        if (this.entries.size() == this.capacity) {
            this.entries.removeFirst();
        }

        this.entries.addLast(new ClientLogEntry(this.sequence.incrementAndGet(), timestamp, level, tag, formattedMessage));
        this.logFlow.j(null, V1.q_2.Y0(this.entries));
        return true;
    }

}
