/*
 * Three-argument function whose invoke ignores both kind and its first argument. It takes the
 * Function1 in field L of the object held in the inherited field L, cast to v2.c_2, and checks it
 * for null. It then passes that function, the second argument and the third argument cast to
 * CoroutineContext to y2.a.a, and returns Unit.
 */
package app.ui;

import U1.Unit;

import Y1.Continuation;
import Y1.CoroutineContext;

import app.ui2.ConnectionViewModel;

import h2.Function1;
import h2.Function3;

import i2.Intrinsics;

public final class BridgeReference extends i2.n_2 implements Function3 {
    public final int kind;

    public BridgeReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, flags, owner, receiver, name, signature);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            default:
                CoroutineContext context = (CoroutineContext) obj3;
                Function1 handler = ((v2.c_2) this.L).L;
                Intrinsics.checkNotNull(handler);
                y2.a.a(handler, obj2, context);
                return Unit.INSTANCE;
        }
    }
}
