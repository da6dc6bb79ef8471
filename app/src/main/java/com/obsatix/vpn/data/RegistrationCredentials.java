/*
 * Immutable holder for an installation ID, a device token and a recovery secret, with value
 * equality over all three.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the same three values the four-argument RegisterDeviceRequest constructor takes, without
 * inviteToken. deviceToken and recoverySecret must be non-null; installationId is not checked.
 */
public final class RegistrationCredentials {
    public final String installationId;
    public final String deviceToken;
    public final String recoverySecret;

    /**
     * A null deviceToken or recoverySecret throws from the checks before any field is assigned;
     * installationId may be null.
     */
    public RegistrationCredentials(String installationId, String deviceToken, String recoverySecret) {
        super();
        Intrinsics.checkNotNullParameter(deviceToken, "deviceToken");
        Intrinsics.checkNotNullParameter(recoverySecret, "recoverySecret");
        this.installationId = installationId;
        this.deviceToken = deviceToken;
        this.recoverySecret = recoverySecret;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof RegistrationCredentials)) {
                return false;
            } else {
                RegistrationCredentials other = (RegistrationCredentials)o;
                // Intrinsics.areEqual treats two nulls as equal, so two instances with null
                // installationId can still match.
                if (!Intrinsics.areEqual(this.installationId, other.installationId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.deviceToken, other.deviceToken)) {
                    return false;

                } else   if (!Intrinsics.areEqual(this.recoverySecret, other.recoverySecret)) {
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
        // A null installationId adds 0, which keeps the hash consistent with equals; with a null
        // id the result is deviceToken.hashCode() * 31 + recoverySecret.hashCode().
        return ((this.installationId == null ? 0 : this.installationId.hashCode()) * 31 + this.deviceToken.hashCode()) * 31 + recoverySecret.hashCode();
    }

    public String toString() {
        String installationId = this.installationId;
        String deviceToken = this.deviceToken;
        // All three fields appear in declaration order.
        return "RegistrationCredentials(installationId=" + installationId + ", deviceToken=" + deviceToken + ", recoverySecret=" + recoverySecret + ")";
    }
}
