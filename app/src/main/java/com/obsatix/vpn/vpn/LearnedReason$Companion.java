/*
 * Returns LearnedReason's serializer from a Kotlin Lazy, so it is created on the first call and
 * reused afterwards.
 */
package com.obsatix.vpn.vpn;

import app.vpn.LearnedReason;
import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class LearnedReason$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) LearnedReason.serializerDelegate).getValue();
    }
}
