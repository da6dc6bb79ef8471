/*
 * Holds one non-null OrchestratorClient in a public final field. Both switch branches run the same
 * null check and assignment, so the int argument does not change the result.
 */
package com.obsatix.vpn.data;

import kotlin.jvm.internal.Intrinsics;

public final class OrchestratorHolder {
    public final OrchestratorClient orchestrator;

    public OrchestratorHolder(OrchestratorClient orchestratorClient, int i) {
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(orchestratorClient, "orchestrator");
                this.orchestrator = orchestratorClient;
                return;
            default:
                Intrinsics.checkNotNullParameter(orchestratorClient, "orchestrator");
                this.orchestrator = orchestratorClient;
                return;
        }
    }
}
