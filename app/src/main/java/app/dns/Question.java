/*
 * Holds a parsed DNS header ID, question name, numeric type and the offset where the question
 * ends. DnsProxy uses id to key pending queries and qname to check that a reply answers the
 * recorded query.
 */
package app.dns;

import kotlin.jvm.internal.Intrinsics;

public final class Question {
    public final int id;
    public final String qname;
    public final int type;
    public final int endOffset;

    public Question(int id, String qname, int type, int endOffset) {
        this.id = id;
        this.qname = qname;
        this.type = type;
        this.endOffset = endOffset;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Question)) {
            return false;
        }
        Question that = (Question) other;
        if (this.id != that.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qname, that.qname)) {
            return false;
        }
        if (this.type != that.type) {
            return false;
        }
        return this.endOffset == that.endOffset;
    }

    public int hashCode() {
        // Folds with multiplier 31 in declaration order; qname must be non-null because its
        // hashCode is called directly, though equals tolerates null.
        int result = (Integer.hashCode(this.id) * 31 + this.qname.hashCode()) * 31;
        int result1 = (result + Integer.hashCode(this.type)) * 31;
        return Integer.hashCode(this.endOffset) + result1;
    }

    public String toString() {
        return "Question(id=" + this.id + ", qname=" + this.qname + ", type=" + this.type + ", endOffset=" + this.endOffset + ")";
    }
}
