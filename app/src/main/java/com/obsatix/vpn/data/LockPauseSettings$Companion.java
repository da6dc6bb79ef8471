package com.obsatix.vpn.data;

import kotlinx.serialization.KSerializer;

public final class LockPauseSettings$Companion {
    /**
     * Always returns the one shared LockPauseSettingsSerializer instance.
     */
    public final KSerializer serializer() {
        return LockPauseSettingsSerializer.INSTANCE;
    }
}
