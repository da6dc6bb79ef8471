/*
 * Value object for the five strings returned by device registration: account and device IDs, their
 * statuses, and an access string. RegistrationResponseSerializer uses the mask constructor after
 * decoding, while the plain constructor builds an instance directly. equals, hashCode and toString
 * cover all five fields.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class RegistrationResponse {
    public static final RegistrationResponse$Companion Companion = new RegistrationResponse$Companion();
    public final String access;
    public final String accountId;
    public final String accountStatus;
    public final String deviceId;
    public final String deviceStatus;

    /**
     * Bits 1, 2, 4, 8 and 16 mark accountId, deviceId, accountStatus, deviceStatus and access.
     * Example: a reply without access gives mask 15; 15 & 31 = 15 is not 31, so the constructor
     * throws.
     */
    public RegistrationResponse(int i, String str, String str2, String str3, String str4, String str5) {
        // All five fields are required.
        if (31 != (i & 31)) {
            PluginExceptionsKt.throwMissingFieldException(i, 31, RegistrationResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.accountId = str;
        this.deviceId = str2;
        this.accountStatus = str3;
        this.deviceStatus = str4;
        this.access = str5;
    }

    /**
     * Makes no null checks, while hashCode calls hashCode() on every field, so callers must pass
     * non-null strings for hashing to work.
     */
    public RegistrationResponse(String str, String str2, String str3, String str4, String str5) {
        this.accountId = str;
        this.deviceId = str2;
        this.accountStatus = str3;
        this.deviceStatus = str4;
        this.access = str5;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegistrationResponse)) {
            return false;
        }
        RegistrationResponse registrationResponse = (RegistrationResponse) other;
        return Intrinsics.areEqual(this.accountId, registrationResponse.accountId) && Intrinsics.areEqual(this.deviceId, registrationResponse.deviceId) && Intrinsics.areEqual(this.accountStatus, registrationResponse.accountStatus) && Intrinsics.areEqual(this.deviceStatus, registrationResponse.deviceStatus) && Intrinsics.areEqual(this.access, registrationResponse.access);
    }

    public int hashCode() {
        // Combines the fields with the usual multiply-by-31 scheme in declaration order, so
        // swapping two field values changes the hash.
        int strHashCode = (((this.accountId.hashCode() * 31 + this.deviceId.hashCode()) * 31 + this.accountStatus.hashCode()) * 31 + this.deviceStatus.hashCode()) * 31;
        return this.access.hashCode() + strHashCode;
    }

    public String toString() {
        String str = this.accountId;
        String str2 = this.deviceId;
        String str3 = this.accountStatus;
        String str4 = this.deviceStatus;
        String str5 = this.access;
        StringBuilder sb = new StringBuilder("RegistrationResponse(accountId=");
        sb.append(str);
        sb.append(", deviceId=");
        sb.append(str2);
        sb.append(", accountStatus=");
        sb.append(str3);
        sb.append(", deviceStatus=");
        sb.append(str4);
        sb.append(", access=");
        return sb.append(str5).append(")").toString();
    }
}
