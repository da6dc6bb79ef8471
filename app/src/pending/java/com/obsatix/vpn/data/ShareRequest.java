/*
 * Serializable request holding an optional current node id, compared and hashed by that id alone.
 */
package com.obsatix.vpn.data;

@kotlinx.serialization.e_2
public final class ShareRequest {
    public static final ShareRequest$Companion Companion = new ShareRequest$Companion();
    public final String currentNodeId;

    /**
     * Bit 0 of i marks the id as present. When the bit is clear, the id is null whatever str
     * holds.
     */
    public ShareRequest(int i, String str) {
        if ((i & 1) == 0) {
            this.currentNodeId = null;
        } else {
            this.currentNodeId = str;
        }
    }

    public ShareRequest(String str) {
        this.currentNodeId = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShareRequest) && i2.q_2.a(this.currentNodeId, ((ShareRequest) obj).currentNodeId);
    }

    @Override
    public final int hashCode() {
        String str = this.currentNodeId;
        // A null id hashes to 0, consistent with equals treating two nulls as equal.
        return str == null ? 0 : str.hashCode();
    }

    @Override
    public final String toString() {
        return B.l_2.q(new StringBuilder("ShareRequest(currentNodeId="), this.currentNodeId, ")");
    }
}
