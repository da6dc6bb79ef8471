/*
 * Coroutine body that fetches the entries document from the orchestrator over the cpe1 channel. It
 * refuses when verification is disabled, checks the orchestrator URL and the HPKE recipient, and
 * sends a signed envelope for /v1/entries. It then decodes the reply with the client's JSON codec,
 * verifies it against the current time in seconds, logs the recipient kid and document version,
 * and returns the document. invoke builds a fresh copy through create on every call, so the
 * captured client and payload are its only shared inputs.
 */
package com.obsatix.vpn.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;

public final class FetchEntriesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrchestratorClient $orchestrator;
    public final String $payload;

    public FetchEntriesContinuation(OrchestratorClient orchestratorClient, String str, Continuation d_2Var) {
        super(2, d_2Var);
        this.$orchestrator = orchestratorClient;
        this.$payload = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope t_2Var = (CoroutineScope) obj;
        // A new instance per call keeps the suspended state of separate runs apart.
        return ((FetchEntriesContinuation) create(t_2Var, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation d_2Var) {
        return new FetchEntriesContinuation(this.$orchestrator, this.$payload, d_2Var);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows at once if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        OrchestratorClient orchestratorClient = this.$orchestrator;
        if (orchestratorClient.getVerificationDisabled()) {
            throw new IllegalStateException("the mock orchestrator serves no entries document");
        }
        orchestratorClient.checkHttpsUrl();
        HpkeRecipient hpkeRecipient = HpkeConfigHolder.get();
        // A recipient with a blank value or a key that does not decode to 32 bytes stops the fetch
        // before any request is sent.
        if (!hpkeRecipient.isValid()) {
            throw new IllegalStateException("cpe1 HPKE pin is not configured");
        }

        WireOpenAdapter wireOpenAdapter = new WireOpenAdapter(orchestratorClient, 2);
        String response = Cpe1RoundTripKt.cpe1RoundTrip("/v1/entries", Cpe1RoundTripKt.buildSignedEnvelope("/v1/entries", this.$payload, "{}"), wireOpenAdapter,
                hpkeRecipient);
        KSerializer serializer = EntriesDocument.Companion.serializer();
        EntriesDocument entriesDocument = (EntriesDocument) orchestratorClient.getJsonCodec().decodeFromString(serializer, response);
        OrchestratorPins.Companion.getClass();
        // Integer division truncates, so 5999 ms becomes 5 s.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        // If verification throws, the document is neither logged nor returned.
        OrchestratorPins.entriesVerifier.verifyEntries(entriesDocument, currentTimeMillis);
        DiagnosticLog diagnosticLog = VpnLogger.logger;
        VpnLogger.logInfo("OrchestratorClient", "entries via cpe1 kid=" + hpkeRecipient.kid + " v" + entriesDocument.version);
        return entriesDocument;
    }
}
