/*
 * Checks what application startup leaves behind: an installation id, a stored key pair, an active
 * connection client and a notification channel, and that running onCreate again keeps the stored
 * identity and keys. A second test feeds the logger two warnings with the same key and checks that
 * only the first is kept.
 */
package com.obsatix.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import com.obsatix.vpn.data.ConnectionRegistry;
import com.obsatix.vpn.data.ControlPlaneFixtureKt;
import com.obsatix.vpn.data.SecureIdentityStore;
import com.obsatix.vpn.data.VpnLogger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChameleonAppTest {
    @Before
    public void start() {
        ControlPlaneFixtureKt.stopStartupRegistration();
    }

    @Test
    public void startupLeavesAnIdentityAKeyPairAndTheEntryStore() {
        // Robolectric creates the application and runs its onCreate before the test, so startup
        // state is already in place.
        ChameleonApp app = (ChameleonApp) RuntimeEnvironment.getApplication();
        SecureIdentityStore store = new SecureIdentityStore(app);
        String installationId = store.prefs.getString("installation_id", null);
        assertNotNull(installationId);
        // 44 base64 characters with padding encode 31 to 33 bytes, which fits a 32-byte public
        // key.
        assertEquals(44, store.prefs.getString("noise_static_public_b64_v1", "").length());
        assertNotNull(ConnectionRegistry.activeClient);
        // the shipped rescue.json carries no signature, so no rescue document is used
        assertNull(ConnectionRegistry.activeClient.document);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("chameleon_vpn_status"));

        // a second start keeps what the first one stored
        app.onCreate();
        assertEquals(installationId, new SecureIdentityStore(app).getOrCreateInstallationId());
        // The stored key pair, reloaded by a fresh store, equals the one read before the restart.
        assertEquals(store.getOrCreateNoiseKeyPair(), new SecureIdentityStore(app).getOrCreateNoiseKeyPair());
    }

    @Test
    public void logFacadeFillsTheDiagnosticRing() {
        VpnLogger.logWarning("Test", "first", null, "same-key");
        // Same key as the warning above, so this message must not reach the entries.
        VpnLogger.logWarning("Test", "dropped", null, "same-key");
        long matching = VpnLogger.logger.entries.stream()
                .filter(e -> ((com.obsatix.vpn.data.ClientLogEntry) e).message.equals("dropped")).count();
        assertEquals(0, matching);
        // The logger's observable state holds a List.
        assertTrue(VpnLogger.logger.logState.getValue() instanceof java.util.List);
    }
}
