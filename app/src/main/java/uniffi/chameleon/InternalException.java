/*
 * Checked exception that carries a message. A null message fails the parameter check.
 */
package uniffi.chameleon;

import kotlin.jvm.internal.Intrinsics;

public final class InternalException extends Exception {
    public InternalException(final String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
