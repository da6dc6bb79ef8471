package com.obsatix.vpn.data;

/**
 * Suspend body that fetches the entries document through the pinned HPKE recipient and verifies
 * it. Takes two arguments.
 */
public final class FetchEntriesContinuation extends a2.i_2 implements h2.e_2 {
    public final OrchestratorClient $orchestrator;
    public final String $payload;

    public FetchEntriesContinuation(OrchestratorClient orchestratorClient, String str, Y1.d_2 d_2Var) {
        super(2, d_2Var);
        this.$orchestrator = orchestratorClient;
        this.$payload = str;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        t2.t_2 t_2Var = (t2.t_2) obj;
        // Each call builds a fresh continuation through j and runs it, so invocations share no
        // state.
        return ((FetchEntriesContinuation) j((Y1.d_2) obj2, t_2Var)).l(U1.F_2.a);
    }

    @Override
    public final Y1.d_2 j(Y1.d_2 d_2Var, Object obj) {
        return new FetchEntriesContinuation(this.$orchestrator, this.$payload, d_2Var);
    }

    @Override
    public final Object l(Object obj) {
        U1.a.f(obj);
        OrchestratorClient orchestratorClient = this.$orchestrator;
        // Mock mode fails before any HTTPS check, pin lookup or request.
        if (orchestratorClient.verificationDisabled) {
            throw new IllegalStateException("the mock orchestrator serves no entries document");
        }
        // The URL and pin checks come before the request, so no payload is sent without a valid
        // pin.
        orchestratorClient.checkHttpsUrl();
        HpkeRecipient hpkeRecipient = HpkeConfigHolder.get();
        if (!hpkeRecipient.isValid()) {
            throw new IllegalStateException("cpe1 HPKE pin is not configured");
        }

        WireOpenAdapter wireOpenAdapter = new WireOpenAdapter(orchestratorClient, 2);
        String response = X1.b_2.T("/v1/entries", X1.b_2.S("/v1/entries", this.$payload, "{}"), wireOpenAdapter,
                hpkeRecipient);
        kotlinx.serialization.a serializer = EntriesDocument.Companion.serializer();
        EntriesDocument entriesDocument = (EntriesDocument) orchestratorClient.jsonCodec.a(response, serializer);
        OrchestratorPins.Companion.getClass();
        // Verification time is in whole seconds, truncated: 5_999 ms becomes 5.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        // The document is verified before it is logged or returned.
        OrchestratorPins.entriesVerifier.verifyEntries(entriesDocument, currentTimeMillis);
        DiagnosticLog diagnosticLog = VpnLogger.logger;
        VpnLogger.logInfo("OrchestratorClient", "entries via cpe1 kid=" + hpkeRecipient.kid + " v" + entriesDocument.version);
        return entriesDocument;
    }
}
