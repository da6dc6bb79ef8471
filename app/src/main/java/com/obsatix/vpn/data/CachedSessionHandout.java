/*
 * An immutable value holding a SessionPlan, two optional ticket strings and a save time in epoch
 * seconds. It is built either directly or by CachedSessionHandoutSerializer through the mask
 * constructor, which fills defaults for absent optional fields. equals, hashCode and toString all
 * use every field, so two handouts with the same plan, tickets and time behave as the same key in
 * maps and sets.
 */
package com.obsatix.vpn.data;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import com.obsatix.vpn.data.model.SessionPlan;

@Serializable
public final class CachedSessionHandout {
    public static final CachedSessionHandout$Companion Companion = new CachedSessionHandout$Companion();
    public final SessionPlan plan;
    public final String sessionTicket;
    public final String graceTicket;
    /**
     * Seconds since the Unix epoch. A decoded value that lacked this field holds 0, because the
     * mask constructor falls back to 0.
     */
    public final long savedAtEpochSec;

    // Used by the serializer; each bit of mask marks a field that was present in the input.
    public CachedSessionHandout(int mask, SessionPlan plan, String sessionTicket, String graceTicket, long savedAtEpochSec) {
        // Bit 1 marks plan, the one required field. Without it the constructor throws a
        // MissingFieldException built from the serializer's descriptor instead of producing an
        // object.
        if(1 == (mask & 1)) {
            this.plan = plan;
            // Absent tickets become null and an absent time becomes 0, matching the defaults the
            // serializer leaves out when encoding. For example, mask 0b0101 keeps plan and
            // graceTicket, sets sessionTicket to null and sets savedAtEpochSec to 0.
            if((mask & 2) == 0) {
                this.sessionTicket = null;
            }
            else {
                this.sessionTicket = sessionTicket;
            }
            if((mask & 4) == 0) {
                this.graceTicket = null;
            }
            else {
                this.graceTicket = graceTicket;
            }
            if((mask & 8) == 0) {
                this.savedAtEpochSec = 0L;
                return;
            }
            this.savedAtEpochSec = savedAtEpochSec;
            return;
        }
        PluginExceptionsKt.throwMissingFieldException(mask, 1, CachedSessionHandoutSerializer.INSTANCE.getDescriptor());
        // The call above throws, so this statement is never reached. It lets Java see that the
        // constructor cannot fall through with its final fields unassigned.
        throw null;
    }

    public CachedSessionHandout(SessionPlan plan, String sessionTicket, String graceTicket, long savedAtEpochSec) {
        super();
        this.plan = plan;
        this.sessionTicket = sessionTicket;
        this.graceTicket = graceTicket;
        this.savedAtEpochSec = savedAtEpochSec;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof CachedSessionHandout)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.plan, ((CachedSessionHandout)other).plan)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.sessionTicket, ((CachedSessionHandout)other).sessionTicket)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.graceTicket, ((CachedSessionHandout)other).graceTicket)) {
            return false;
        }
        return this.savedAtEpochSec == ((CachedSessionHandout)other).savedAtEpochSec;
    }

    @Override
    public int hashCode() {
        // Combines plan, sessionTicket, graceTicket and savedAtEpochSec in that order with
        // multiplier 31, counting null tickets as 0. plan is dereferenced directly, so it must be
        // non-null here.
        int result = this.plan.hashCode() * 0x1F;
        String ticket = this.sessionTicket;
        int graceHash = 0;
        int ticketHash = ticket == null ? 0 : ticket.hashCode();
        int combined = (result + ticketHash) * 0x1F;
        String grace = this.graceTicket;
        if(grace != null) {
            graceHash = grace.hashCode();
        }
        return Long.hashCode(this.savedAtEpochSec) + (combined + graceHash) * 0x1F;
    }

    @Override
    public String toString() {
        return "CachedSessionHandout(plan=" + this.plan + ", sessionTicket=" + this.sessionTicket + ", graceTicket=" + this.graceTicket + ", savedAtEpochSec=" + this.savedAtEpochSec + ")";
    }
}
