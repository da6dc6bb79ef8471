/*
 * Six reasons a LearnedEntry can record, serializable with kotlinx.serialization.
 */
package app.vpn;

import com.obsatix.vpn.vpn.LearnedReason$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public enum LearnedReason {
    DIRECT_RST,
    DIRECT_TIMEOUT,
    DIRECT_FREEZE,
    DNS_POISONED,
    SNI_RESET,
    MANUAL;

    public static final LearnedReason$Companion Companion = new LearnedReason$Companion();
    /**
     * Built lazily in PUBLICATION mode: racing first accesses may each run the initializer, but
     * all of them see one stored result.
     */
    public static final Object serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ConfigProvider(1));
}
