/*
 * Immutable snapshot of the email flow: the current phase, the typed email, the bound email, a
 * busy flag and an optional notice. A bitmask constructor and a static copy helper supply
 * defaults, so each next state is built from the previous one instead of being mutated. Equality
 * and hashing cover all five fields.
 */
package com.obsatix.vpn.data;

public final class EmailFlowState {
    public final EmailFlowPhase phase;
    public final String email;
    public final String boundEmail;
    public final boolean busy;
    public final EmailNotice notice;

    public EmailFlowState(EmailFlowPhase phase, String email, String boundEmail, boolean busy, EmailNotice notice) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phase, "phase");
        this.phase = phase;
        this.email = email;
        this.boundEmail = boundEmail;
        this.busy = busy;
        this.notice = notice;
    }

    /**
     * Bits of i choose defaults: 1 resets phase to ENTER_EMAIL, 2 nulls email and 4 nulls
     * boundEmail. Busy always starts false and notice starts null. Example: i = 3 gives
     * ENTER_EMAIL with a null email and the given boundEmail.
     */
    public EmailFlowState(EmailFlowPhase phase, String str, String str2, int i) {
        this((i & 1) != 0 ? EmailFlowPhase.ENTER_EMAIL : phase, (i & 2) != 0 ? null : str, (i & 4) != 0 ? null : str2, false, null);
    }

    /**
     * Bit 1 keeps the old phase, bit 2 the old email and bit 8 the old busy. boundEmail is always
     * carried over, while notice always comes from the argument, so passing null clears it.
     * Example: copy(s, ENTER_CODE, null, true, CODE_SENT, 2) keeps s.email and sets ENTER_CODE,
     * busy and CODE_SENT.
     */
    public static EmailFlowState copy(EmailFlowState emailFlowState, EmailFlowPhase emailFlowPhase, String str, boolean z, EmailNotice emailNotice, int i) {
        if ((i & 1) != 0) {
            emailFlowPhase = emailFlowState.phase;
        }
        String str2 = (i & 2) != 0 ? emailFlowState.email : str;
        String str3 = emailFlowState.boundEmail;
        if ((i & 8) != 0) {
            z = emailFlowState.busy;
        }
        emailFlowState.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emailFlowPhase, "phase");
        return new EmailFlowState(emailFlowPhase, str2, str3, z, emailNotice);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailFlowState)) {
            return false;
        }
        EmailFlowState emailFlowState = (EmailFlowState) obj;
        return this.phase == emailFlowState.phase && java.util.Objects.equals(this.email, emailFlowState.email) && java.util.Objects.equals(this.boundEmail, emailFlowState.boundEmail) && this.busy == emailFlowState.busy && this.notice == emailFlowState.notice;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.phase.hashCode() * 31;
        String str = this.email;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.boundEmail;
        // Null strings and a null notice hash to 0, matching equals, which treats two nulls as
        // equal.
        int b = ((hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31 + Boolean.hashCode(this.busy)) * 31;
        EmailNotice emailNotice = this.notice;
        return b + (emailNotice != null ? emailNotice.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "EmailFlowState(phase=" + this.phase + ", email=" + this.email + ", boundEmail=" + this.boundEmail + ", busy=" + this.busy + ", notice=" + this.notice + ")";
    }
}
