/*
 * Holds a pause-on-lock flag and a grace delay in milliseconds, with defaults of off and 12000.
 * LockPauseSettingsSerializer builds it through the seen-mask constructor, which fills in any
 * field absent from the input. LockPauseSettingsStore builds it through the two-value constructor
 * after clamping the delay.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.Serializable;

@Serializable
public final class LockPauseSettings {
    public static final LockPauseSettings$Companion Companion;
    public final boolean pauseOnLock;
    public final long graceDelayMs;

    // seen: bitmask of the fields present in the decoded input
    public LockPauseSettings(int seen, long graceDelayMs, boolean pauseOnLock) {
        super();
        // Both fields are optional. An unset bit 1 gives false and an unset bit 2 gives 12000, so
        // seen 0 produces the same values as the no-arg constructor.
        if ((seen & 1) == 0) {
            pauseOnLock = false;
        }

        this.pauseOnLock = pauseOnLock;
        if ((seen & 2) == 0) {
            graceDelayMs = 12000L;
        }

        this.graceDelayMs = graceDelayMs;
    }

    public LockPauseSettings() {
        this(12000L, false);
    }

    /**
     * Stores the values as given, with no range check. LockPauseSettingsStore clamps the delay
     * before it calls this constructor.
     */
    public LockPauseSettings(long graceDelayMs, boolean pauseOnLock) {
        super();
        this.pauseOnLock = pauseOnLock;
        this.graceDelayMs = graceDelayMs;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof LockPauseSettings)) {
                return false;
            } else {
                LockPauseSettings other = (LockPauseSettings)o;
                if (this.pauseOnLock != other.pauseOnLock) {
                    return false;
                } else if (this.graceDelayMs != other.graceDelayMs) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        return (Boolean.hashCode(this.pauseOnLock) * 31 + Long.hashCode(this.graceDelayMs));
    }

    public String toString() {
        boolean pauseOnLock = this.pauseOnLock;
        long graceDelayMs = this.graceDelayMs;
        return "LockPauseSettings(pauseOnLock=" + pauseOnLock + ", graceDelayMs=" + graceDelayMs + ")";
    }

    static {
        Companion = new LockPauseSettings$Companion();
    }
}
