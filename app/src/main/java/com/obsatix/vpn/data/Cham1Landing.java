/*
 * Serializable pair of a url and an spki string, with equality, hashing and toString all based on
 * both fields.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.Serializable;

@Serializable
public final class Cham1Landing {
    public static final Cham1Landing$Companion Companion = new Cham1Landing$Companion();
    public final String spki;
    public final String url;

    /**
     * This is the deserialization constructor. Bit 1 of mask marks url as present and bit 2 marks
     * spki, and both fields are required. A mask of 1 or 2 therefore reaches the missing-field
     * exception, and only a mask with both low bits set stores the fields.
     */
    public Cham1Landing(int mask, String url, String spki) {
        if (3 != (mask & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 3, Cham1LandingSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.url = url;
        this.spki = spki;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Cham1Landing)) {
            return false;
        }
        Cham1Landing cham1Landing = (Cham1Landing) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.url, cham1Landing.url) && kotlin.jvm.internal.Intrinsics.areEqual(this.spki, cham1Landing.spki);
    }

    @Override
    public final int hashCode() {
        // This follows the url-first order used in equals. For example, a url hash of 2 and an
        // spki hash of 5 give 2*31+5 = 67.
        return this.spki.hashCode() + this.url.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Cham1Landing(url=" + this.url + ", spki=" + this.spki + ")";
    }
}
