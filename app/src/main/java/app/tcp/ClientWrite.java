package app.tcp;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Client bytes to write to the remote socket and the client sequence number that follows them.
 */
public final class ClientWrite {
    /**
     * equals compares this array by identity, so two writes with equal contents in different
     * arrays are not equal; hashCode still hashes the contents.
     */
    public final byte[] bytes;
    public final long endSequence;

    /**
     * endSequence is the client sequence number just past these bytes; the pump stores it as
     * receiveAcked and acknowledges it after writing.
     */
    public ClientWrite(long endSequence, byte[] bytes) {
        this.bytes = bytes;
        this.endSequence = endSequence;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClientWrite)) {
            return false;
        }
        ClientWrite write = (ClientWrite) other;
        byte[] otherBytes = write.bytes;
        if (!Intrinsics.areEqual(bytes, otherBytes)) {
            return false;
        }
        return endSequence == write.endSequence;
    }

    @Override
    public final int hashCode() {
        int hash = Arrays.hashCode(bytes) * 31;
        return Long.hashCode(endSequence) + hash;
    }

    @Override
    public final String toString() {
        return "ClientWrite(bytes=" + Arrays.toString(bytes) + ", endSequence=" + endSequence + ")";
    }
}
