/*
 * Holds two Ed25519 verifying keys, current and next, and checks signed documents against them.
 * uniqueEntries lists the pair once each, dropping next when it has the same id and key as
 * current, and both findByKeyId and verifyEntries walk that list. verifyKeyRotation accepts only
 * version 1 envelopes signed by the pin whose id the envelope names, and when a next HPKE key is
 * announced it requires that key to decode to 32 bytes. verifyEntries checks the version and a
 * 14-day lifetime, then tries each pin and returns the first that verifies. DEFAULT is read once
 * from a bundled properties resource and shared by entriesVerifier and registry.
 */
package com.obsatix.vpn.data;

import com.obsatix.vpn.data.model.KeyRotationEnvelope;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;


public final class OrchestratorPins {
    public static final OrchestratorPins$Companion Companion = new OrchestratorPins$Companion();
    /**
     * loadDefault returns this when the properties resource is missing or cannot be read.
     */
    public static final OrchestratorPins PLACEHOLDER = new OrchestratorPins(new PinnedVerifyingKey("", ""), new PinnedVerifyingKey("", ""));
    public final PinnedVerifyingKey current;
    public final PinnedVerifyingKey next;

    public OrchestratorPins(PinnedVerifyingKey current, PinnedVerifyingKey next) {
        super();
        this.current = current;
        this.next = next;
    }

    /**
     * A pin is identified by its (keyId, publicKeyB64) pair. HashSet.add returns false for a
     * repeat, so current-then-next order is kept and a next equal to current is dropped, leaving
     * one or two entries.
     */
    public final ArrayList uniqueEntries() {
        Iterable entries = kotlin.collections.CollectionsKt.listOf(new PinnedVerifyingKey[]{this.current, this.next});
        HashSet seen = new HashSet<>();
        ArrayList unique = new ArrayList<>();
        for(Object entry: entries) {
            PinnedVerifyingKey key = (PinnedVerifyingKey)entry;
            if(seen.add(new kotlin.Pair(key.keyId, key.publicKeyB64))) {
                unique.add(entry);
            }
        }
        return unique;
    }

    public final void verifyKeyRotation(KeyRotationEnvelope envelope) {
        // The version is checked before any signature work, and only 1 is accepted.
        if(envelope.getRotation().getV() != 1) {
            throw new SecurityException("keyrotation version " + envelope.getRotation().getV() + " is unsupported");
        }
        String keyId = envelope.getKeyId();
        // The signature is checked over rotation.canonicalBytes(), not over the envelope's own
        // keyId or signature fields.
        byte[] message = envelope.getRotation().canonicalBytes();
        String signature = envelope.getSignature();
        // Unlike verifyEntries, only the pin named by keyId is tried. An unknown id throws before
        // any verification.
        PinnedVerifyingKey pin = this.findByKeyId(keyId);
        if(pin == null) {
            throw new SecurityException("pin keyId mismatch: got " + keyId);
        }
        // This throws SecurityException on a bad signature, so the HPKE check below runs only for
        // rotations whose signature verified.
        verifyOrchestratorSignature(pin, message, signature);
        // When either next HPKE field is null or blank, no key check runs and the verified
        // rotation is accepted as it is.
        String nextHpkeKid = envelope.getRotation().getNextHpkeKid();
        String nextHpkePublicKeyB64 = envelope.getRotation().getNextHpkePublicKeyB64();
        // A rotation that announces a next HPKE key must carry a valid 32-byte public key.
        if(nextHpkeKid != null && !kotlin.text.StringsKt.isBlank(nextHpkeKid) && nextHpkePublicKeyB64 != null && !kotlin.text.StringsKt.isBlank(nextHpkePublicKeyB64) && !kotlin.text.StringsKt.isBlank(nextHpkeKid) && !kotlin.text.StringsKt.isBlank(nextHpkePublicKeyB64)) {
            Object decoded;
            try {
                // This uses the basic decoder, not the MIME decoder, so whitespace or line breaks
                // in the key make decoding fail and lead to the SecurityException below.
                decoded = Base64.getDecoder().decode(nextHpkePublicKeyB64);
            }
            catch(Throwable throwable) {
                decoded = kotlin.ResultKt.createFailure(throwable);
            }
            if(decoded instanceof kotlin.Result.Failure) {
                decoded = null;
            }
            byte[] publicKey = (byte[])decoded;
            // 32 bytes is 44 Base64 characters with one '=' pad. Undecodable text or any other
            // length throws.
            if(publicKey != null && publicKey.length == 0x20) {
                return;
            }
            throw new SecurityException("keyrotation HPKE pin is not a 32-byte key");
        }
    }

    /**
     * Compares keyId with equals on each stored id, so a null keyId finds nothing. The first match
     * in current-then-next order wins.
     */
    public final PinnedVerifyingKey findByKeyId(String keyId) {
        for(Object entry: this.uniqueEntries()) {
            if(((PinnedVerifyingKey)entry).keyId.equals(keyId)) {
                return (PinnedVerifyingKey)entry;
            }
        }
        return null;
    }

    public final PinnedVerifyingKey verifyEntries(EntriesDocument doc, long now) {
        if(doc.schemaVersion != 1) {
            throw new SecurityException("entries version " + doc.schemaVersion + " is unsupported");
        }
        // The document must be valid for exactly 14 days.
        if(doc.expiresAt != doc.issuedAt + 1209600L) {
            throw new SecurityException("entries expiresAt must be issuedAt + 1209600");
        }
        // now is compared directly with expiresAt, so it must use the same unit. A now equal to
        // expiresAt still passes.
        if(now > doc.expiresAt) {
            throw new SecurityException("entries document is expired");
        }
        // The signature covers doc.toJsonBytes(). A document signed by either pin is accepted, and
        // the pin that verified is returned.
        byte[] message = doc.toJsonBytes();
        String signature = doc.sig;
        ArrayList failures = new ArrayList<>();
        for(Object entry: this.uniqueEntries()) {
            PinnedVerifyingKey key = (PinnedVerifyingKey)entry;
            try {
                verifyOrchestratorSignature(key, message, signature);
                return key;
            }
            catch(SecurityException securityException) {
                String reason = securityException.getMessage();
                if(reason == null) {
                    reason = "";
                }
                // Each pin's failure reason is collected, so the final exception lists why every
                // pin failed, joined with ", ".
                failures.add(reason);
            }
        }
        throw new SecurityException("entries signature failed verification (" + kotlin.collections.CollectionsKt.joinToString(failures, ", ", "", "", -1, "...", null) + ")");
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof OrchestratorPins)) {
            return false;
        }
        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.current, ((OrchestratorPins)other).current)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.next, ((OrchestratorPins)other).next);
    }

    @Override
    public int hashCode() {
        // Combines current and next with multiplier 31. Both are dereferenced directly.
        return this.next.hashCode() + this.current.hashCode() * 0x1F;
    }

    @Override
    public String toString() {
        return "OrchestratorPins(current=" + this.current + ", next=" + this.next + ")";
    }

    /**
     * The pins the app ships: the setting orchestrator_pins.properties beside this class, with the
     * current and next key ids and Base64 Ed25519 public keys.
     */
    public static final OrchestratorPins DEFAULT = loadDefault();
    /**
     * entriesVerifier and registry share the same DEFAULT object rather than separate copies.
     */
    public static final OrchestratorPins entriesVerifier = DEFAULT;
    public static final Registry registry = new Registry(DEFAULT);

    private static OrchestratorPins loadDefault() {
        java.util.Properties settings = new java.util.Properties();
        // The resource is looked up relative to this class's package, and try-with-resources
        // closes the stream on every path.
        try (java.io.InputStream in = OrchestratorPins.class.getResourceAsStream("orchestrator_pins.properties")) {
            // A missing resource or a read error falls back to PLACEHOLDER instead of failing
            // class initialization. Individual missing properties become empty strings.
            if (in == null) {
                return PLACEHOLDER;
            }
            settings.load(in);
        } catch (java.io.IOException e) {
            return PLACEHOLDER;
        }
        return new OrchestratorPins(
                new PinnedVerifyingKey(settings.getProperty("current.keyId", ""), settings.getProperty("current.publicKeyB64", "")),
                new PinnedVerifyingKey(settings.getProperty("next.keyId", ""), settings.getProperty("next.publicKeyB64", "")));
    }

    /**
     * The name the service uses for verifyKeyRotation.
     */
    public final void verify(KeyRotationEnvelope envelope) {
        verifyKeyRotation(envelope);
    }

    /**
     * Ed25519 check of message against the pinned key; both Base64 texts are read with the MIME
     * decoder. Throws SecurityException when the signature does not verify.
     */
    public static void verifyOrchestratorSignature(PinnedVerifyingKey pin, byte[] message, String signature) {
        byte[] publicKey;
        byte[] sig;
        try {
            publicKey = Base64.getMimeDecoder().decode(pin.publicKeyB64);
            sig = Base64.getMimeDecoder().decode(signature);
        } catch (IllegalArgumentException e) {
            throw new SecurityException("signature or pinned key is not valid base64");
        }
        // The length is checked before building the key object, because an Ed25519 public key is
        // 32 bytes.
        if (publicKey.length != 32) {
            throw new SecurityException("pinned key " + pin.keyId + " is not a 32-byte Ed25519 key");
        }
        org.bouncycastle.crypto.signers.Ed25519Signer signer = new org.bouncycastle.crypto.signers.Ed25519Signer();
        // false puts the signer in verification mode, with the key read from offset 0.
        signer.init(false, new org.bouncycastle.crypto.params.Ed25519PublicKeyParameters(publicKey, 0));
        signer.update(message, 0, message.length);
        if (!signer.verifySignature(sig)) {
            throw new SecurityException("signature of " + pin.keyId + " failed verification");
        }
    }

    /**
     * Looks a signing key up by its key id among the shipped pins.
     */
    public static final class Registry {
        public final OrchestratorPins pins;

        public Registry(OrchestratorPins pins) {
            this.pins = pins;
        }

        /**
         * Delegates to findByKeyId, so lookup follows the same deduplication and order.
         */
        public final PinnedVerifyingKey lookup(String keyId) {
            return pins.findByKeyId(keyId);
        }
    }
}
