/*
 * Property reference to ClientLogEntry.sequence, shared as INSTANCE; get returns the sequence of
 * the given entry.
 */
package app.ui2;

import com.obsatix.vpn.data.ClientLogEntry;

import jvminternal.PropertyReference1Impl;

public final class LogSequenceProperty extends PropertyReference1Impl {
    public static final LogSequenceProperty INSTANCE = new LogSequenceProperty(ClientLogEntry.class, "sequence", "getSequence()J", 0);

    @Override
    public final Object get(Object receiver) {
        // The receiver must be a ClientLogEntry, and the long result is boxed to Long.
        return ((ClientLogEntry) receiver).sequence;
    }

    public LogSequenceProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
