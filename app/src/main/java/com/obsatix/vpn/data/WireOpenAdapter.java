/*
 * Adapts OrchestratorClient.call to a two-argument Kotlin function, so the client's call can be
 * passed wherever a Function2 is expected.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every kind forwards both arguments to client.call. Kinds 0 and 1 first reject null arguments;
 * the default kind does not.
 */
public final class WireOpenAdapter implements Function2 {
    /**
     * Set once at construction; any value other than 0 or 1 takes the default branch in invoke.
     */
    public final int kind;
    public final OrchestratorClient receiver;

    public WireOpenAdapter(OrchestratorClient receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        OrchestratorClient client = this.receiver;
        switch (this.kind) {
            case 0: {
                // The casts throw ClassCastException for arguments of other types, before the null
                // checks run.
                final String string = (String) p1;
                final Function1 opens = (Function1) p2;
                Intrinsics.checkNotNullParameter(string, "wire");
                Intrinsics.checkNotNullParameter(opens, "opens");
                return client.call(string, opens);
            }
            case 1: {
                final String string = (String) p1;
                final Function1 opens = (Function1) p2;
                Intrinsics.checkNotNullParameter(string, "wire");
                Intrinsics.checkNotNullParameter(opens, "opens");
                return client.call(string, opens);
            }
            default: {
                // Nulls reach client.call unchecked here, so how call handles them decides the
                // outcome.
                return client.call((String) p1, (Function1) p2);
            }
        }
    }
}
