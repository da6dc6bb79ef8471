/*
 * Exercises the app's local stores under Robolectric through the running Application's
 * preferences. The stores covered are the identity store, the transport, lock-pause and
 * traffic-mode settings, app routing state, the entry store, and the keys each PreferenceWriter
 * mode writes. Each test writes preferences directly, often raw, stale or corrupt values, then
 * reads through a store, sometimes a newly built one, to check persistence, parsing, fallbacks and
 * refusals. signedEntries also supplies signed entries documents to InviteTest.
 */
package com.obsatix.vpn.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        // Stops the registration the app launched at start, so it cannot write these preferences
        // or hold its lock while a test runs.
        ControlPlaneFixtureKt.stopStartupRegistration();
    }

    /**
     * Builds a document holding one carrier and one HTTPS entry, valid for 1209600 seconds (14
     * days) from issuedAt. It signs the toJsonBytes of a copy with an empty signature using the
     * key chosen by seedOffset, then rebuilds the document with that signature.
     */
    static EntriesDocument signedEntries(long issuedAt, int seedOffset) {
        java.util.List items = Arrays.asList(
                new Carrier(31, "node.example:443", "pk", "quic", "sni.example", "g1"),
                new HttpsEntryItem("https://cp.example", "spki\"1", 7, "g1"));
        EntriesDocument unsigned = new EntriesDocument(63, 1, 3L, issuedAt, issuedAt + 1209600, items, "");
        String sig = Base64.getEncoder().encodeToString(TestSigner.sign(unsigned.toJsonBytes(), seedOffset));
        return new EntriesDocument(63, 1, 3L, issuedAt, issuedAt + 1209600, items, sig);
    }

    @Test
    public void identityStoreKeepsItsValuesAcrossInstances() throws Exception {
        SecureIdentityStore store = new SecureIdentityStore(app);
        String installationId = store.getOrCreateInstallationId();
        NoiseStaticIdentity keys = store.getOrCreateNoiseKeyPair();
        RegistrationCredentials credentials = store.getOrCreateDeviceCredentials();
        assertTrue(credentials.deviceToken.startsWith("pvd_"));
        store.saveRegistrationResult(new RegistrationResponse("acc_1", "dev_1", "active", "active", "subscriptionRequired"));

        SecureIdentityStore reopened = new SecureIdentityStore(app);
        assertEquals(installationId, reopened.getOrCreateInstallationId());
        assertEquals(keys, reopened.getOrCreateNoiseKeyPair());
        // The Noise public key decodes from base64 to exactly 32 bytes.
        assertEquals(32, Base64.getDecoder().decode(keys.publicB64).length);
        assertEquals(credentials.deviceToken, reopened.getOrCreateDeviceCredentials().deviceToken);
        RegistrationResponse loaded = reopened.loadRegistrationResult();
        assertEquals("acc_1", loaded.accountId);
        assertEquals("active", loaded.accountStatus);
        assertEquals("subscriptionRequired", loaded.access);
    }

    @Test
    public void identityStoreRejectsInvalidResultsAndBrokenBindings() throws Exception {
        SecureIdentityStore store = new SecureIdentityStore(app);
        store.getOrCreateDeviceCredentials();
        try {
            // A result with closed in its third field is refused, and nothing is saved.
            store.saveRegistrationResult(new RegistrationResponse("acc_1", "dev_1", "closed", "active", "active"));
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("orchestrator returned an invalid device registration result", expected.getMessage());
        }
        assertNull(store.loadRegistrationResult());

        // After a valid result is saved, the stored token is replaced by another pvd_ token of 32
        // bytes, so the result no longer matches its credentials and loading throws.
        store.saveRegistrationResult(new RegistrationResponse("acc_1", "dev_1", "active", "active", "active"));
        store.prefs.edit().putString("device_token", "pvd_" + Base64.getUrlEncoder().withoutPadding()
                .encodeToString(new byte[32])).commit();
        try {
            store.loadRegistrationResult();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("protected registration result does not match its credentials", expected.getMessage());
        }
        // A pvd_short token makes the credentials themselves unreadable.
        store.prefs.edit().putString("device_token", "pvd_short").commit();
        try {
            store.loadDeviceCredentials();
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("incomplete or invalid"));
        }
    }

    @Test
    public void settingsStoresReadWhatIsWrittenAndFallBackOnTheRest() {
        SecureIdentityStore identity = new SecureIdentityStore(app);
        TransportPreferenceStore transport = new TransportPreferenceStore(new PreferenceWriter(identity, 3));
        // With nothing stored the transport is AUTO; a new store reads a stored QUIC id, and an
        // unknown id falls back to AUTO.
        assertEquals(ConnectionSettings.AUTO, transport.getPreferredTransport());
        identity.prefs.edit().putString("preferred_transport_v1", ConnectionSettings.QUIC.id).commit();
        assertEquals(ConnectionSettings.QUIC, new TransportPreferenceStore(new PreferenceWriter(new SecureIdentityStore(app), 3)).getPreferredTransport());
        identity.prefs.edit().putString("preferred_transport_v1", "carrier-pigeon").commit();
        assertEquals(ConnectionSettings.AUTO, transport.getPreferredTransport());

        LockPauseSettingsStore lockPause = new LockPauseSettingsStore(app);
        // With nothing stored the grace delay is 12000 ms.
        assertEquals(12000L, lockPause.loadSettings().graceDelayMs);
        // A stored grace delay of 500000 ms loads as 120000 while pauseOnLock stays true, so the
        // loaded delay is capped at 120000.
        lockPause.preferences.prefs.edit().putString("private.lock_pause.v1",
                lockPause.json.encodeToString(LockPauseSettings.Companion.serializer(), new LockPauseSettings(500000L, true))).commit();
        LockPauseSettings loaded = new LockPauseSettingsStore(app).loadSettings();
        assertTrue(loaded.pauseOnLock);
        assertEquals(120000L, loaded.graceDelayMs);
        // Unparseable JSON falls back to the defaults, with pauseOnLock false.
        lockPause.preferences.prefs.edit().putString("private.lock_pause.v1", "{not json").commit();
        assertFalse(lockPause.loadSettings().pauseOnLock);

        TrafficModeStore trafficMode = new TrafficModeStore(app);
        // With nothing stored the traffic mode is FULL_TUNNEL_MINUS_HOME; a stored SELECTIVE value
        // is read by a new store.
        assertEquals(LocalDomains.FULL_TUNNEL_MINUS_HOME, trafficMode.currentTrafficMode());
        trafficMode.prefs.edit().putString("private.traffic_mode.v1", LocalDomains.SELECTIVE.value).commit();
        assertEquals(LocalDomains.SELECTIVE, new TrafficModeStore(app).currentTrafficMode());
    }

    @Test
    public void appRoutingSeedsOnceAndRefusesUnreadableState() {
        EndpointRepository repository = new EndpointRepository(app);
        assertNull(repository.store.loadPolicy());
        // Seeding an empty store keeps only org.telegram.messenger of the two packages given, and
        // marks the state seeded.
        AppRoutingState seeded = EndpointRepository.seed(repository,
                new HashSet<>(Arrays.asList("org.telegram.messenger", "com.example.other")));
        assertEquals(Collections.singleton("org.telegram.messenger"), seeded.selectedPackages);
        assertTrue(seeded.seeded);

        // A saved policy of padded, plain and blank names at revision 4 is kept on reseeding
        // rather than replaced by com.whatsapp. It comes back trimmed, sorted, without the blank,
        // and still at revision 4.
        repository.store.savePolicy(new AppRoutingState(new HashSet<>(Arrays.asList(" b ", "a", "")), 4L, true, 2));
        AppRoutingState reseeded = EndpointRepository.seed(new EndpointRepository(app),
                new HashSet<>(Collections.singletonList("com.whatsapp")));
        assertEquals(Arrays.asList("a", "b"), new java.util.ArrayList<>(reseeded.selectedPackages));
        assertEquals(4L, reseeded.revision);

        // Corrupt stored state makes currentState throw instead of reseeding over it.
        repository.store.prefs.edit().putString("private.app_routing.v1", "{broken").commit();
        try {
            repository.currentState();
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("refusing to reseed"));
        }
    }

    @Test
    public void entryStoreServesOnlyVerifiedEntriesAndInvites() {
        long now = System.currentTimeMillis() / 1000;
        SecureIdentityStore identity = new SecureIdentityStore(app);
        // With no entries document stored, no entries are served.
        EntryStore entries = new EntryStore(new PreferenceWriter(identity, 2, false), null);
        assertTrue(entries.getEntries(now).isEmpty());

        // Stores a document signed with key 1, an invite expiring 60 seconds after now, and a
        // last-good entry record.
        identity.prefs.edit()
                .putString("entries_document_v1", signedEntries(now, 1).toSignedJson())
                .putString("last_invite_cham1_v1", TestSigner.cham1(TestSigner.invitePayload(now + 60), 1))
                .putString("last_good_entry_v1", "{\"url\":\"https://cp.example\",\"savedAt\":5}")
                .commit();
        assertEquals(Collections.singletonList("https://cp.example"), entries.getEntries(now));
        assertEquals(Collections.singletonList("https://entry.example"), entries.getInviteUrls(now));
        assertEquals("https://cp.example", entries.getLastGoodEntry());

        // A document signed with key 7 is not served, and the invite's URLs are gone at now + 61,
        // one second past its expiry.
        identity.prefs.edit().putString("entries_document_v1", signedEntries(now, 7).toSignedJson()).commit();
        assertTrue(entries.getEntries(now).isEmpty());
        assertTrue(entries.getInviteUrls(now + 61).isEmpty());
    }

    @Test
    public void preferenceWriterModesWriteTheirOwnKeys() {
        SecureIdentityStore identity = new SecureIdentityStore(app);
        // Each writer is new, so its mode alone picks the keys: 0 writes the bypass_list_ keys, 1
        // writes the p2p_policy_ keys.
        new PreferenceWriter(identity, 0).setEnvelope("{\"bypass\":1}");
        new PreferenceWriter(identity, 1).setEnvelope("{\"p2p\":1}");
        new PreferenceWriter(identity, 1).setFetchedAt(42L);
        assertEquals("{\"bypass\":1}", identity.prefs.getString("bypass_list_envelope", null));
        assertEquals("{\"p2p\":1}", identity.prefs.getString("p2p_policy_envelope", null));
        assertEquals(42L, identity.prefs.getLong("p2p_policy_fetched_at_ms", 0));
        // A null envelope removes the bypass key but leaves the fetch time written by mode 1.
        new PreferenceWriter(identity, 0).setEnvelope(null);
        assertFalse(identity.prefs.contains("bypass_list_envelope"));
        assertNotEquals(0L, identity.prefs.getLong("p2p_policy_fetched_at_ms", 0));
    }
}
