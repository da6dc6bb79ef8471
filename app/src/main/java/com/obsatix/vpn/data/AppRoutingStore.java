/*
 * Keeps one app-routing state as JSON text under a single key in SharedPreferences. The
 * preferences are opened through PreferencesHolder with a master key spec set to AES256_GCM.
 * loadPolicy decodes the stored text and savePolicy encodes and commits it, both using the same
 * json instance and key.
 */
package com.obsatix.vpn.data;

import android.content.SharedPreferences;
import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

/**
 * Encrypted local persistence for the private app-routing policy.
 */
public final class AppRoutingStore {
	private static final AppRoutingCompanion Companion = new AppRoutingCompanion();

	public final kotlinx.serialization.json.Json json;

	public final SharedPreferences prefs;

	public AppRoutingStore(Context context) {
		super();
		Intrinsics.checkNotNullParameter(context, "context");
		this.json = JsonFormats.create(true, true);
		androidx.security.crypto.MasterKey.Builder spec = new androidx.security.crypto.MasterKey.Builder(context);
		spec.setKeyScheme(androidx.security.crypto.MasterKey.KeyScheme.AES256_GCM);

		this.prefs = PreferencesHolder.open(context, "chameleon_private_app_routing", spec);
	}

	public final AppRoutingState loadPolicy() {
		// A missing key means nothing was saved yet, so null is returned instead of a default.
		String raw = this.prefs.getString("private.app_routing.v1", (String) null);
		
		if (raw == null) {
			return null;
		} else {
			AppRoutingState policy;
			
			try {
				policy = this.json.decodeFromString(AppRoutingState.Companion.serializer(), raw);
			} catch (Exception ex) {
				// Text that is present but cannot be decoded throws instead of returning null, so
				// a corrupt value is never treated like an absent one.
				throw new IllegalStateException("encrypted app routing state is unreadable; refusing to reseed", ex);
			}
			
			return policy;
		}
	}

	public final void savePolicy(AppRoutingState state) {
		KSerializer ser = AppRoutingState.Companion.serializer();

		String encoded = this.json.encodeToString(ser, state);
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("private.app_routing.v1", encoded);
		// commit writes synchronously and reports whether it succeeded; a failed write becomes an
		// exception, not a silent loss.
		if (!editor.commit()) {
			throw new IllegalStateException("failed to persist private app routing policy");
		}
	}
}
