package com.obsatix.vpn.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class SecureIdentityStore {
    private static final SecureIdentityCompanion Companion = new SecureIdentityCompanion();
    public final SharedPreferences prefs;

    public SecureIdentityStore(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        androidx.security.crypto.MasterKey.Builder masterKeyBuilder = new androidx.security.crypto.MasterKey.Builder(context);
        masterKeyBuilder.setKeyScheme(androidx.security.crypto.MasterKey.KeyScheme.AES256_GCM);
        this.prefs = PreferencesHolder.open(context, "chameleon_secure_prefs", masterKeyBuilder);
    }

    // A secret is valid when it carries the prefix and at least 32 bytes of URL-safe Base64 data.
    public static boolean hasValidSecret(String str, String str2) {
        if (str != null && kotlin.text.StringsKt.startsWith(str, str2, false)) {
            String decodedSecret = kotlin.text.StringsKt.removePrefix(str, str2);
            Object decoded;
            try {
                decoded = Base64.decode(decodedSecret, 11).length >= 32;
            } catch (Throwable th) {
                decoded = kotlin.ResultKt.createFailure(th);
            }
            return (Boolean) (decoded instanceof kotlin.Result.Failure ? Boolean.FALSE : decoded);
        }
        return false;
    }

    public static String generateSecret(String str) {
        byte[] secureRandomBytes = new byte[32];
        new SecureRandom().nextBytes(secureRandomBytes);
        String encodedSecret = Base64.encodeToString(secureRandomBytes, 11);
        return str + encodedSecret;
    }

    // SHA-256 over the NUL-separated credentials, binding a stored registration result to them.
    public static String computeBindingHash(RegistrationCredentials registrationCredentials) throws NoSuchAlgorithmException {
        String f = registrationCredentials.installationId + '\u0000' + registrationCredentials.deviceToken + '\u0000' + registrationCredentials.recoverySecret;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(f, "toString(...)");
        Charset UTF_8 = kotlin.text.Charsets.UTF_8;
        byte[] bytes = f.getBytes(UTF_8);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
        String encodeToString = Base64.encodeToString(digest, 2);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(...)");
        return encodeToString;
    }

    public final String getDeviceToken() {
        String stringOrNull = this.prefs.getString("device_token", null);

        return stringOrNull;
    }

    public final synchronized String getOrCreateInstallationId() {
        String oldInstallationId = this.prefs.getString("installation_id", null);
        if (oldInstallationId != null && !kotlin.text.StringsKt.isBlank(oldInstallationId)) {
            return oldInstallationId;
        }

        String clientInstallationID = UUID.randomUUID().toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(clientInstallationID, "toString(...)");
        SharedPreferences.Editor editor = this.prefs.edit();

        editor.putString("installation_id", clientInstallationID);

        if (!editor.commit()) {
            throw new IllegalStateException("failed to persist installation identity");
        }
        return clientInstallationID;
    }

    public final synchronized NoiseStaticIdentity getOrCreateNoiseKeyPair() {
        String wgPrivString = this.prefs.getString("noise_static_private_b64_v1", "");
        if (wgPrivString == null) {
            wgPrivString = "";
        }
        String wgPublicString = this.prefs.getString("noise_static_public_b64_v1", "");
        if (wgPublicString == null) {
            wgPublicString = "";
        }
        Object decoded;
        try {
            decoded = java.util.Base64.getDecoder().decode(wgPrivString);
        } catch (Throwable th) {
            decoded = kotlin.ResultKt.createFailure(th);
        }
        NoiseStaticIdentity keyIdentity = null;
        byte[] decodedPriv = (byte[]) (decoded instanceof kotlin.Result.Failure ? null : decoded);
        if (decodedPriv != null) {
            Object decodedPub;
            try {
                decodedPub = java.util.Base64.getDecoder().decode(wgPublicString);
            } catch (Throwable th2) {
                decodedPub = kotlin.ResultKt.createFailure(th2);
            }
            byte[] decodedPublic = (byte[]) (decodedPub instanceof kotlin.Result.Failure ? null : decodedPub);
            if (decodedPublic != null && decodedPriv.length == 32 && decodedPublic.length == 32) {
                keyIdentity = new NoiseStaticIdentity(wgPrivString, wgPublicString);
            }
        }

        if (keyIdentity != null) {
            return keyIdentity;
        }
        NoiseStaticIdentity fresh = NoiseStaticIdentity.generate();
        SharedPreferences.Editor editor = this.prefs.edit();

        editor.putString("noise_static_private_b64_v1", fresh.privateB64);
        editor.putString("noise_static_public_b64_v1", fresh.publicB64);

        if (!editor.commit()) {
            throw new IllegalStateException("failed to persist Noise static identity");
        }
        return fresh;
    }

    public final synchronized RegistrationCredentials getOrCreateDeviceCredentials() throws NoSuchAlgorithmException {
        RegistrationCredentials existing = loadDeviceCredentials();
        if (existing != null)
            return existing;

        if (this.loadRegistrationResult() != null) {
            throw new IllegalStateException("protected registration result exists without its credentials");
        }

        String installationId = getOrCreateInstallationId();
        String token = "pvd_";
        String deviceToken = generateSecret(token);
        String tokenPrefix = "rec_";
        String recoverySecret = generateSecret(tokenPrefix);

        SharedPreferences.Editor editor = this.prefs.edit();

        editor.putString("device_token", deviceToken);
        editor.putString("registration_recovery_secret", recoverySecret);

        if (!editor.commit()) {
            throw new IllegalStateException("failed to persist device registration credentials");
        }
        return new RegistrationCredentials(installationId, deviceToken, recoverySecret);
    }

    public final synchronized RegistrationCredentials loadDeviceCredentials() {
        String deviceToken = getDeviceToken();
        String recoverySecret = this.prefs.getString("registration_recovery_secret", null);
        if (deviceToken == null && recoverySecret == null) {
            return null;
        }

        String tokenPrefix = "rec_";
        String token = "pvd_";

        String installationId = this.prefs.getString("installation_id", null);
        boolean isValid = false;
        if (installationId != null) {
            Object check;
            try {
                UUID uuid = UUID.fromString(installationId);
                if (uuid.version() == 4 && kotlin.jvm.internal.Intrinsics.areEqual(uuid.toString(), installationId)) {
                    isValid = true;
                }
                check = isValid;
            } catch (Throwable th) {
                check = kotlin.ResultKt.createFailure(th);
            }
            isValid = (Boolean) (check instanceof kotlin.Result.Failure ? Boolean.FALSE : check);
        }

        if (!isValid || !hasValidSecret(deviceToken, token) || !hasValidSecret(recoverySecret, tokenPrefix)) {
            throw new IllegalStateException("protected device registration credentials are incomplete or invalid");
        }
        return new RegistrationCredentials(installationId, deviceToken, recoverySecret);
    }

    // The stored result is all-or-nothing: once any field is present, every field must be filled in.
    public final synchronized RegistrationResponse loadRegistrationResult() throws NoSuchAlgorithmException {
        List fieldsAccount = kotlin.collections.CollectionsKt.listOf(new String[]{this.prefs.getString("registration_account_id", null), this.prefs.getString("registration_device_id", null)
                , this.prefs.getString("registration_account_status", null), this.prefs.getString("registration_device_status", null), this.prefs.getString("registration_access", null), this.prefs.getString("registration_credential_binding", null)});
        Iterator it = fieldsAccount.iterator();
        boolean anyPresent = false;
        while (it.hasNext()) {
            if (it.next() != null) {
                anyPresent = true;
                break;
            }
        }
        if (!anyPresent) {
            return null;
        }
        Iterator it2 = fieldsAccount.iterator();
        while (it2.hasNext()) {
            String str = (String) it2.next();
            if (str == null || kotlin.text.StringsKt.isBlank(str)) {
                throw new IllegalStateException("protected device registration result is incomplete");
            }
        }
        RegistrationCredentials credentialsLoaded = loadDeviceCredentials();
        if (credentialsLoaded == null) {
            throw new IllegalStateException("protected registration result exists without its credentials");
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(fieldsAccount.get(5), computeBindingHash(credentialsLoaded))) {
            throw new IllegalStateException("protected registration result does not match its credentials");
        }
        return new RegistrationResponse((String) fieldsAccount.get(0), (String) fieldsAccount.get(1), (String) fieldsAccount.get(2), (String) fieldsAccount.get(3), (String) fieldsAccount.get(4));
    }

    public final synchronized void saveRegistrationResult(RegistrationResponse response) throws NoSuchAlgorithmException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        RegistrationCredentials credentialsLoaded = loadDeviceCredentials();
        if (credentialsLoaded == null) {
            throw new IllegalStateException("cannot save a registration result without credentials");
        }
        String accountId = response.accountId;
        String deviceIdResponse = response.deviceId;
        String deviceStatusResponse = response.deviceStatus;
        String subscriptionStatusResponse = response.accountStatus;
        String accessStatusResponse = response.access;

        if (!kotlin.text.StringsKt.startsWith(accountId, "acc_", false) || accountId.length() <= 4
                || !kotlin.text.StringsKt.startsWith(deviceIdResponse, "dev_", false) || deviceIdResponse.length() <= 4
                || !kotlin.collections.SetsKt.setOf(new String[]{"pending", "active", "suspended"}).contains(subscriptionStatusResponse)
                || !kotlin.collections.SetsKt.setOf(new String[]{"pending", "active", "revoked"}).contains(deviceStatusResponse)
                || !kotlin.collections.SetsKt.setOf(new String[]{"subscriptionRequired", "active"}).contains(accessStatusResponse)) {
            throw new IllegalStateException("orchestrator returned an invalid device registration result");
        }
        SharedPreferences.Editor editor = this.prefs.edit();

        editor.putString("registration_account_id", accountId);
        editor.putString("registration_device_id", deviceIdResponse);
        editor.putString("registration_account_status", subscriptionStatusResponse);
        editor.putString("registration_device_status", deviceStatusResponse);
        editor.putString("registration_access", accessStatusResponse);
        String credentialsJson = computeBindingHash(credentialsLoaded);
        editor.putString("registration_credential_binding", credentialsJson);

        if (!editor.commit()) {
            throw new IllegalStateException("failed to persist device registration result");
        }
    }

    public final void saveRoutingListEnvelope(String envelope) {
        SharedPreferences.Editor prefs = this.prefs.edit();
        if (envelope == null) {
            prefs.remove("routing_list_envelope");
        } else {
            prefs.putString("routing_list_envelope", envelope);
        }
        prefs.apply();
    }

    public final void saveRoutingListFetchedAt(long fetchedAtMs) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong("routing_list_fetched_at_ms", fetchedAtMs);
        editor.apply();
    }
}
