/*
 * Builds Ed25519-signed "cham1" tokens for tests. sign turns a seed offset into a 32-byte private
 * key and signs raw bytes. cham1 joins the prefix, the payload and that signature with dots, both
 * parts in unpadded URL-safe base64. invitePayload supplies a one-node invite JSON that names
 * KEY_ID, with the expiry chosen by the caller.
 */
package com.obsatix.vpn.data;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;

/** The test signing key whose pin src/test/resources/.../orchestrator_pins.properties names. */
final class TestSigner {
    static final String KEY_ID = "ed25519:79b5562e8fe654f9";

    static byte[] sign(byte[] message, int seedOffset) {
        byte[] seed = new byte[32];
        for (int i = 0; i < 32; i++) {
            // Seed byte i is i + seedOffset, so offset 1 gives bytes 1 through 32 and any other
            // offset gives a different key and a different signature.
            seed[i] = (byte) (i + seedOffset);
        }
        Ed25519Signer signer = new Ed25519Signer();
        signer.init(true, new Ed25519PrivateKeyParameters(seed, 0));
        signer.update(message, 0, message.length);
        return signer.generateSignature();
    }

    /** A cham1 token over payload JSON, signed by the pinned test key (seedOffset 1) or another. */
    static String cham1(String payloadJson, int seedOffset) {
        byte[] payload = payloadJson.getBytes(StandardCharsets.UTF_8);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // The signature covers the UTF-8 payload bytes, not their base64 text.
        return "cham1." + b64.encodeToString(payload) + "." + b64.encodeToString(sign(payload, seedOffset));
    }

    static String invitePayload(long exp) {
        return "{\"v\":1,\"kid\":\"" + KEY_ID + "\",\"exp\":" + exp + ",\"inv\":\"inv_1\","
                + "\"n\":[{\"e\":\"node.example:443\",\"k\":\"pk\",\"t\":\"quic\",\"s\":\"sni.example\"}],"
                + "\"h\":[{\"u\":\"https://entry.example\",\"p\":\"spki\"}]}";
    }

    private TestSigner() {
    }
}
