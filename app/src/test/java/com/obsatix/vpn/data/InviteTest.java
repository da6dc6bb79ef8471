/*
 * Checks invite parsing and signature verification as plain JUnit with a fixed clock.
 * InviteLinkParser pulls cham1 tokens and hosted or join links out of pasted text. Cham1Verifier
 * checks cham1 payloads against OrchestratorPins.DEFAULT, and entries documents and key rotations
 * are verified over their canonical bytes. TestSigner produces tokens and signatures, and its
 * numeric argument picks the key: 1 gives signatures DEFAULT accepts, 7 gives ones it refuses.
 * Refusals are asserted through fragments of the SecurityException message.
 */
package com.obsatix.vpn.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import org.junit.Test;

public class InviteTest {
    /**
     * Fixed epoch seconds, so expiry checks don't depend on when the test runs; every expiry here
     * is set relative to it.
     */
    private static final long NOW = 1_800_000_000L;

    @Test
    public void pastedInviteTextBecomesAVerifiedPayload() {
        String token = TestSigner.cham1(TestSigner.invitePayload(NOW + 3600), 1);
        // The token is wrapped in non-ASCII prose, guillemets and a trailing comma, so the parser
        // must pick it out of the surrounding text.
        ApiDefaults link = InviteLinkParser.parseLink("Присоединяйся: «" + token + "»,");
        assertTrue(link instanceof Cham1Link);

        // The payload's lists come through untyped on the Java side, hence the casts on their
        // elements.
        Cham1Payload payload = Cham1Verifier.verify(((Cham1Link) link).wire, OrchestratorPins.DEFAULT, NOW);
        assertEquals("inv_1", payload.inv);
        assertEquals("node.example:443", ((Cham1Node) payload.n.get(0)).endpoint);
        assertEquals("https://entry.example", ((Cham1Landing) payload.h.get(0)).url);
    }

    @Test
    public void cham1IsRefusedWhenExpiredTamperedOrSignedByAnUnknownKey() {
        // An expiry one second before NOW is already refused; a token signed with key 7 fails its
        // signature.
        assertRefused(TestSigner.cham1(TestSigner.invitePayload(NOW - 1), 1), "expired");
        assertRefused(TestSigner.cham1(TestSigner.invitePayload(NOW + 3600), 7), "signature failed");

        String token = TestSigner.cham1(TestSigner.invitePayload(NOW + 3600), 1);
        // Keeps the token's first and third dot-separated parts and swaps the middle for a
        // re-encoded payload naming inv_2, so the signature no longer matches the bytes it covers.
        String[] parts = token.split("\\.");
        String altered = TestSigner.invitePayload(NOW + 3600).replace("inv_1", "inv_2");
        String tampered = parts[0] + "." + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(altered.getBytes(StandardCharsets.UTF_8)) + "." + parts[2];
        assertRefused(tampered, "signature failed");

        // The payload names a key id that the pins don't hold, so even a token signed with key 1
        // is refused, as a keyId mismatch.
        String unknownKid = TestSigner.invitePayload(NOW + 3600).replace(TestSigner.KEY_ID, "ed25519:0000000000000000");
        assertRefused(TestSigner.cham1(unknownKid, 1), "keyId mismatch");
    }

    @Test
    public void hostedAndJoinLinksParse() {
        // The s value is percent-decoded (%2B becomes +), and e is read as epoch seconds.
        ApiDefaults hosted = InviteLinkParser.parseLink("https://invites.example/join/abc_1?s=sig%2Bx&e=1800000000");
        InviteLink link = ((InviteLinkResult) hosted).link;
        assertEquals("abc_1", link.id);
        assertEquals("invites.example", link.host);
        assertEquals("sig+x", link.signature);
        assertEquals(1_800_000_000L, link.expires);

        // A join link in parentheses takes its host, port included, from the h parameter.
        ApiDefaults join = InviteLinkParser.parseLink("(chameleon://join/abc_2?h=invites.example:8443&s=q&e=5)");
        InviteLink joinLink = ((InviteLinkResult) join).link;
        assertEquals("abc_2", joinLink.id);
        assertEquals("invites.example:8443", joinLink.host);

        // A join link without h, or an https link whose path is not /join/, parses to null.
        assertNull(InviteLinkParser.parseLink("chameleon://join/abc_2?s=q&e=5"));
        assertNull(InviteLinkParser.parseLink("https://invites.example/other/abc_1?s=q&e=5"));
    }

    @Test
    public void joinLinkCarryingACham1TokenIsACham1Link() {
        String token = TestSigner.cham1(TestSigner.invitePayload(NOW + 3600), 1);
        // The token's dots are sent as %2E with a query appended; the parser decodes them and
        // returns the bare token.
        ApiDefaults link = InviteLinkParser.parseLink("chameleon://join/" + token.replace(".", "%2E") + "?x=1");
        assertEquals(token, ((Cham1Link) link).wire);
    }

    @Test
    public void entriesDocumentVerifiesOverItsCanonicalBytesOnly() throws Exception {
        EntriesDocument signed = StoresTest.signedEntries(NOW, 1);
        assertEquals(TestSigner.KEY_ID, OrchestratorPins.DEFAULT.verifyEntries(signed, NOW).keyId);

        EntriesDocument otherKey = StoresTest.signedEntries(NOW, 7);
        try {
            OrchestratorPins.DEFAULT.verifyEntries(otherKey, NOW);
            fail();
        } catch (SecurityException expected) {
            assertTrue(expected.getMessage().startsWith("entries signature failed verification"));
        }
        try {
            // A document issued at NOW expires at NOW + 1209600 (14 days), so one second later it
            // is refused as expired.
            OrchestratorPins.DEFAULT.verifyEntries(signed, NOW + 1209601);
            fail();
        } catch (SecurityException expected) {
            assertEquals("entries document is expired", expected.getMessage());
        }
        // Decoding the signed JSON must give back the same canonical bytes, or a stored document
        // would fail verification when read again.
        EntriesDocument stored = (EntriesDocument) JsonConfig.json.decodeFromString(
                EntriesDocument.Companion.serializer(), signed.toSignedJson());
        assertTrue(Arrays.equals(signed.toJsonBytes(), stored.toJsonBytes()));
    }

    @Test
    public void keyRotationIsCheckedOverItsCanonicalBytes() {
        // A rotation carrying a 32-byte HPKE key, signed over its canonical bytes with key 1, must
        // verify without throwing.
        com.obsatix.vpn.data.model.KeyRotationPayload rotation = new com.obsatix.vpn.data.model.KeyRotationPayload(
                1, NOW, "ed25519:next", "bmV4dA==", "hpke:1", Base64.getEncoder().encodeToString(new byte[32]));
        String sig = Base64.getEncoder().encodeToString(TestSigner.sign(rotation.canonicalBytes(), 1));
        OrchestratorPins.DEFAULT.verify(new com.obsatix.vpn.data.model.KeyRotationEnvelope(rotation, sig, TestSigner.KEY_ID));

        // The same rotation with a 31-byte key is correctly signed yet refused for its key length.
        com.obsatix.vpn.data.model.KeyRotationPayload shortKey = new com.obsatix.vpn.data.model.KeyRotationPayload(
                1, NOW, "ed25519:next", "bmV4dA==", "hpke:1", Base64.getEncoder().encodeToString(new byte[31]));
        String shortSig = Base64.getEncoder().encodeToString(TestSigner.sign(shortKey.canonicalBytes(), 1));
        try {
            OrchestratorPins.DEFAULT.verify(new com.obsatix.vpn.data.model.KeyRotationEnvelope(shortKey, shortSig, TestSigner.KEY_ID));
            fail();
        } catch (SecurityException expected) {
            assertEquals("keyrotation HPKE pin is not a 32-byte key", expected.getMessage());
        }
    }

    /**
     * Fails if the token verifies; otherwise the exception message, also shown on failure, must
     * contain the reason.
     */
    private static void assertRefused(String token, String reason) {
        try {
            Cham1Verifier.verify(token, OrchestratorPins.DEFAULT, NOW);
            fail("accepted " + token);
        } catch (SecurityException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains(reason));
        }
    }
}
