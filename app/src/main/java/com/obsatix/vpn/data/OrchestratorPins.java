package com.obsatix.vpn.data;

import com.obsatix.vpn.data.model.KeyRotationEnvelope;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;

import app.vpn.ui.ComposeHelpers;

public final class OrchestratorPins {
    public static final OrchestratorPins$Companion Companion = new OrchestratorPins$Companion();
    public static final OrchestratorPins PLACEHOLDER = new OrchestratorPins(new PinnedVerifyingKey("", ""), new PinnedVerifyingKey("", ""));
    public final PinnedVerifyingKey current;
    public final PinnedVerifyingKey next;

    public OrchestratorPins(PinnedVerifyingKey current, PinnedVerifyingKey next) {
        super();
        this.current = current;
        this.next = next;
    }

    public final ArrayList uniqueEntries() {
        Iterable entries = V1.r_2.x0(new PinnedVerifyingKey[]{this.current, this.next});
        HashSet seen = new HashSet<>();
        ArrayList unique = new ArrayList<>();
        for(Object entry: entries) {
            PinnedVerifyingKey key = (PinnedVerifyingKey)entry;
            if(seen.add(new U1.j_2(key.keyId, key.publicKeyB64))) {
                unique.add(entry);
            }
        }
        return unique;
    }

    public final void verifyKeyRotation(KeyRotationEnvelope envelope) {
        if(envelope.getRotation().getV() != 1) {
            throw new SecurityException("keyrotation version " + envelope.getRotation().getV() + " is unsupported");
        }
        String keyId = envelope.getKeyId();
        byte[] message = envelope.getRotation().canonicalBytes();
        String signature = envelope.getSignature();
        PinnedVerifyingKey pin = this.findByKeyId(keyId);
        if(pin == null) {
            throw new SecurityException("pin keyId mismatch: got " + keyId);
        }
        ComposeHelpers.verifyOrchestratorSignature(pin, message, signature);
        String nextHpkeKid = envelope.getRotation().getNextHpkeKid();
        String nextHpkePublicKeyB64 = envelope.getRotation().getNextHpkePublicKeyB64();
        // A rotation that announces a next HPKE key must carry a valid 32-byte public key.
        if(nextHpkeKid != null && !q2.n_2.v0(nextHpkeKid) && nextHpkePublicKeyB64 != null && !q2.n_2.v0(nextHpkePublicKeyB64) && !q2.n_2.v0(nextHpkeKid) && !q2.n_2.v0(nextHpkePublicKeyB64)) {
            Object decoded;
            try {
                decoded = Base64.getDecoder().decode(nextHpkePublicKeyB64);
            }
            catch(Throwable throwable) {
                decoded = U1.a.b(throwable);
            }
            if(decoded instanceof U1.m_2) {
                decoded = null;
            }
            byte[] publicKey = (byte[])decoded;
            if(publicKey != null && publicKey.length == 0x20) {
                return;
            }
            throw new SecurityException("keyrotation HPKE pin is not a 32-byte key");
        }
    }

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
        if(now > doc.expiresAt) {
            throw new SecurityException("entries document is expired");
        }
        byte[] message = doc.toJsonBytes();
        String signature = doc.sig;
        ArrayList failures = new ArrayList<>();
        for(Object entry: this.uniqueEntries()) {
            PinnedVerifyingKey key = (PinnedVerifyingKey)entry;
            try {
                ComposeHelpers.verifyOrchestratorSignature(key, message, signature);
                return key;
            }
            catch(SecurityException securityException) {
                String reason = securityException.getMessage();
                if(reason == null) {
                    reason = "";
                }
                failures.add(reason);
            }
        }
        throw new SecurityException("entries signature failed verification (" + V1.q_2.O0(failures, null, null, null, null, 63) + ")");
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof OrchestratorPins)) {
            return false;
        }
        if(!i2.q_2.a(this.current, ((OrchestratorPins)other).current)) {
            return false;
        }
        return i2.q_2.a(this.next, ((OrchestratorPins)other).next);
    }

    @Override
    public int hashCode() {
        return this.next.hashCode() + this.current.hashCode() * 0x1F;
    }

    @Override
    public String toString() {
        return "OrchestratorPins(current=" + this.current + ", next=" + this.next + ")";
    }
}
