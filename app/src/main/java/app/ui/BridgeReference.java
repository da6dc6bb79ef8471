/*
 * Adapts a bound function reference to a three-argument call, dispatching by kind. Kind 0 passes a
 * String, a Boolean and a Continuation to the receiver ConnectionViewModel's applySelection and
 * returns what it returns, as a suspend call does. Any other kind throws.
 */
package app.ui;

import app.ui2.ConnectionViewModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BridgeReference extends FunctionReferenceImpl implements Function3 {
    public final int kind;

    /**
     * The reference fields go to FunctionReferenceImpl; kind only selects the branch in invoke.
     */
    public BridgeReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    // The app's kind of this merged holder; the other stays out of the build.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0:
                String str = (String) obj;
                boolean booleanValue = (Boolean) obj2;
                Continuation continuation = (Continuation) obj3;
                return ((ConnectionViewModel) this.receiver).applySelection(str, booleanValue, continuation);
            default:
                throw new IllegalArgumentException("BridgeReference kind " + kind);
        }
    }
}
