/*
 * Pairs a LineStatus with a retryDetail flag, with equality, hashing and a text form all based on
 * both fields.
 */
package app.ui2;

public final class StatusLine {
    public final boolean retryDetail;
    public final LineStatus word;

    public StatusLine(LineStatus lineStatus, boolean z2) {
        this.word = lineStatus;
        this.retryDetail = z2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusLine)) {
            return false;
        }
        StatusLine statusLine = (StatusLine) obj;
        return this.word == statusLine.word && this.retryDetail == statusLine.retryDetail;
    }

    public final int hashCode() {
        // word must be non-null here, even though the constructor accepts null. equals compares it
        // with == and toString prints it as is.
        return Boolean.hashCode(this.retryDetail) + (this.word.hashCode() * 31);
    }

    public final String toString() {
        return "StatusLine(word=" + this.word + ", retryDetail=" + this.retryDetail + ")";
    }
}
