/*
 * Immutable state holding a busy flag, an optional pending ShareCopy and two InviteStatus values.
 * New states come from copy$default, which takes each field from an existing instance or from its
 * argument according to a bit mask. Callers can therefore change one field without restating the
 * rest.
 */
package app.ui2;

import com.obsatix.vpn.data.ShareCopy;

public final class ShareUiState {
    public final boolean busy;
    public final InviteStatus inviteNotice;
    public final InviteStatus inviteStatus;
    public final ShareCopy pending;

    public ShareUiState(boolean z2, ShareCopy shareCopy, InviteStatus inviteStatus, InviteStatus inviteStatus2) {
        this.busy = z2;
        this.pending = shareCopy;
        this.inviteStatus = inviteStatus;
        this.inviteNotice = inviteStatus2;
    }

    /**
     * Each set bit of i3 keeps one field from shareUiState: 1 for busy, 2 for pending, 4 for
     * inviteStatus and 8 for inviteNotice. With i3 = 5, busy and inviteStatus come from the old
     * state, while pending and inviteNotice take the passed values.
     */
    public static ShareUiState copy$default(ShareUiState shareUiState, boolean z2, ShareCopy shareCopy, InviteStatus inviteStatus, InviteStatus inviteStatus2, int i3) {
        if ((i3 & 1) != 0) {
            z2 = shareUiState.busy;
        }
        if ((i3 & 2) != 0) {
            shareCopy = shareUiState.pending;
        }
        if ((i3 & 4) != 0) {
            inviteStatus = shareUiState.inviteStatus;
        }
        if ((i3 & 8) != 0) {
            inviteStatus2 = shareUiState.inviteNotice;
        }
        // Throws on a null source state even when no bit is set and no field was read from it.
        shareUiState.getClass();
        return new ShareUiState(z2, shareCopy, inviteStatus, inviteStatus2);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareUiState)) {
            return false;
        }
        ShareUiState shareUiState = (ShareUiState) obj;
        // pending goes through Intrinsics.areEqual, while both statuses are compared by reference.
        return this.busy == shareUiState.busy && kotlin.jvm.internal.Intrinsics.areEqual(this.pending, shareUiState.pending) && this.inviteStatus == shareUiState.inviteStatus && this.inviteNotice == shareUiState.inviteNotice;
    }

    public final int hashCode() {
        // A null pending, inviteStatus or inviteNotice each contributes 0 at its own step before
        // the next multiply by 31.
        int iHashCode = Boolean.hashCode(this.busy) * 31;
        ShareCopy shareCopy = this.pending;
        int iHashCode2 = (iHashCode + (shareCopy == null ? 0 : shareCopy.hashCode())) * 31;
        InviteStatus inviteStatus = this.inviteStatus;
        int iHashCode3 = (iHashCode2 + (inviteStatus == null ? 0 : inviteStatus.hashCode())) * 31;
        InviteStatus inviteStatus2 = this.inviteNotice;
        return iHashCode3 + (inviteStatus2 != null ? inviteStatus2.hashCode() : 0);
    }

    public final String toString() {
        return "ShareUiState(busy=" + this.busy + ", pending=" + this.pending + ", inviteStatus=" + this.inviteStatus + ", inviteNotice=" + this.inviteNotice + ")";
    }
}
