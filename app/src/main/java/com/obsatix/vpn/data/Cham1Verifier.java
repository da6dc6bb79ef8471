/*
 * Checks a cham1 invite string and returns its decoded payload only after every check passes,
 * throwing SecurityException at the first check that fails. verifyAndDecode extracts the token and
 * splits it into three dot-separated parts. It then Base64url-decodes the payload and the
 * signature, and parses the payload JSON with the shared json instance. Next it checks the version
 * and the expiry. Last, it verifies the Ed25519 signature with the pinned key named by the
 * payload's kid.
 */
package com.obsatix.vpn.data;

import java.util.Base64;
import java.util.List;
import kotlinx.serialization.KSerializer;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;

public abstract class Cham1Verifier {
    public static final kotlinx.serialization.json.Json json = JsonFormats.create(false, true);

    // Token layout: "cham1.<base64url payload>.<base64url Ed25519 signature over the payload bytes>".
    public static Cham1Payload verifyAndDecode(String raw, OrchestratorPins orchestratorPins, long now) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orchestratorPins, "pins");
        // If the raw string yields no token, the code rejects it before any splitting or decoding.
        String token = app.routing.RoutingUtils.extractCham1Token(raw);
        if (token == null) {
            throw new SecurityException("cham1 string is malformed");
        }
        // A limit of 0 means the split has no limit, so "cham1.a.b.c" gives four parts and is
        // rejected. Any first part other than exactly "cham1" is rejected as well.
        List parts = kotlin.text.StringsKt.split(token, new char[]{'.'}, false, 0);
        if (parts.size() != 3 || !kotlin.jvm.internal.Intrinsics.areEqual(parts.get(0), "cham1")) {
            throw new SecurityException("cham1 string is malformed");
        }
        byte[] payloadBytes;
        try {
            payloadBytes = Base64.getUrlDecoder().decode((String) parts.get(1));
        } catch (IllegalArgumentException e) {
            throw new SecurityException("cham1 field is not valid base64url");
        }
        byte[] signature;
        try {
            signature = Base64.getUrlDecoder().decode((String) parts.get(2));
        } catch (IllegalArgumentException e) {
            throw new SecurityException("cham1 field is not valid base64url");
        }
        Cham1Payload payload;
        try {
            kotlinx.serialization.json.Json format = json;
            KSerializer serializer = Cham1Payload.Companion.serializer();
            // The decoded bytes are read as UTF-8 text. Any parse failure, including an empty
            // payload part, is turned into a SecurityException.
            payload = (Cham1Payload) format.decodeFromString(serializer, new String(payloadBytes, kotlin.text.Charsets.UTF_8));
        } catch (Exception e) {
            throw new SecurityException("cham1 payload is not valid JSON");
        }
        if (payload.v != 1) {
            throw new SecurityException("cham1 version " + payload.v + " is unsupported");
        }
        // The expiry check includes exp itself: with exp 100, a now of 100 passes and a now of 101
        // throws.
        if (now > payload.exp) {
            throw new SecurityException("cham1 invite is expired");
        }
        String kid = payload.kid;
        // The payload has to be parsed before the signature is checked, because the kid that picks
        // the verifying key is inside it. An unknown kid throws.
        PinnedVerifyingKey pinnedVerifyingKey = orchestratorPins.findByKeyId(kid);
        if (pinnedVerifyingKey == null) {
            throw new SecurityException("pin keyId mismatch: got ".concat(kid));
        }
        byte[] publicKey = Base64.getMimeDecoder().decode(pinnedVerifyingKey.publicKeyB64);
        Ed25519Signer ed25519Signer = new Ed25519Signer();
        ed25519Signer.init(false, new Ed25519PublicKeyParameters(publicKey, 0));
        // The signature covers the raw decoded payload bytes, not the parsed object, so exactly
        // these bytes must be fed to the signer.
        ed25519Signer.update(payloadBytes, 0, payloadBytes.length);
        if (!ed25519Signer.verifySignature(signature)) {
            throw new SecurityException("cham1 signature failed verification");
        }
        return payload;
    }

    /**
     * The name the callers use for verifyAndDecode.
     */
    public static Cham1Payload verify(String raw, OrchestratorPins orchestratorPins, long now) {
        return verifyAndDecode(raw, orchestratorPins, now);
    }
}
