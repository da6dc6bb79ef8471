/*
 * Immutable value type for a billing plan: an id, an amount in kopecks, a period in seconds, an
 * optional device limit and description, and a default flag. BillingPlanSerializer reads the
 * elements and passes a bitmask of the ones it saw to the mask constructor. That constructor
 * rejects a plan without its required elements and fills absent optional ones with null or false.
 * The five-argument constructor builds a plan directly in code. equals, hashCode and toString
 * cover all six fields.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
@Serializable
public final class BillingPlan {
    public static final BillingPlan$Companion Companion = new BillingPlan$Companion();
    public final long amountKopecks;
    public final Integer deviceLimit;
    public final String description;
    public final String id;
    public final boolean isDefault;
    public final long periodSeconds;

    /**
     * Bit values in the mask: 1 id, 2 amountKopecks, 4 periodSeconds, 8 deviceLimit, 16
     * description, 32 isDefault.
     */
    public BillingPlan(int i, String str, long j, long j2, Integer deviceLimit,
                       String str2, boolean isDefault) {
        // All three required bits must be set; a mask of 5 lacks 2, so the missing amount is
        // reported through the serializer's descriptor.
        if (7 != (i & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i, 7, BillingPlanSerializer.INSTANCE
                    .getDescriptor());
            // throwMissingFieldException always throws, so this statement is never reached and
            // only ends the branch.
            throw null;
        }
        this.id = str;
        this.amountKopecks = j;
        this.periodSeconds = j2;
        if ((i & 8) == 0) {
            this.deviceLimit = null;
        } else {
            this.deviceLimit = deviceLimit;
        }
        if ((i & 16) == 0) {
            this.description = null;
        } else {
            this.description = str2;
        }
        if ((i & 32) == 0) {
            this.isDefault = false;
        } else {
            this.isDefault = isDefault;
        }
    }

    public BillingPlan(String id, long amountKopecks, long periodSeconds, boolean z, int i) {
        // A set 32 bit in i forces isDefault to false whatever z is; with i = 0 the flag comes
        // from z.
        boolean footerBool = (i & 32) != 0 ? false : z;

        this.id = id;
        this.amountKopecks = amountKopecks;
        this.periodSeconds = periodSeconds;
        // Plans built by this constructor always carry a device limit of 1 and no description.
        this.deviceLimit = 1;
        this.description = null;
        this.isDefault = footerBool;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof BillingPlan)) {
            return false;
        }
        BillingPlan bVar = (BillingPlan) obj;
        if (!Intrinsics.areEqual(this.id, bVar.id)) {
            return false;
        }

        if (this.amountKopecks != bVar.amountKopecks) {
            return false;
        }

        if (this.periodSeconds != bVar.periodSeconds) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceLimit, bVar.deviceLimit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, bVar.description)) {
            return false;
        }
        return this.isDefault == bVar.isDefault;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31; a null deviceLimit or
        // description adds 0.
        int hashCode = ((this.id.hashCode() * 31 + Long.hashCode(this.amountKopecks)) * 31 + Long.hashCode(this.periodSeconds)) * 31;
        Integer deviceLimit = this.deviceLimit;
        int hashCode2 = (hashCode + (deviceLimit == null ? 0 : deviceLimit.hashCode())) * 31;
        String description = this.description;
        int hashCode3 = (hashCode2 + (description != null ? description.hashCode() : 0)) * 31;
        return Boolean.hashCode(this.isDefault) + hashCode3;
    }

    @Override
    public final String toString() {
        return "BillingPlan(id=" + this.id + ", amountKopecks=" + this.amountKopecks + ", periodSeconds=" + this.periodSeconds + ", deviceLimit=" + this.deviceLimit + ", description=" + this.description + ", isDefault=" + this.isDefault + ")";
    }
}
