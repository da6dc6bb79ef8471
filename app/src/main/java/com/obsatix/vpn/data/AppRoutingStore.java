package com.obsatix.vpn.data;

import android.content.Context;
import app.vpn.LambdaDispatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

/**
 * Encrypted local persistence for the private app-routing policy.
 */
public final class AppRoutingStore {
	private static final AppRoutingCompanion Companion = new AppRoutingCompanion();

	public final F2.m_2 json;

	public final q1.b_2 prefs;

	public AppRoutingStore(Context context) {
		super();
		Intrinsics.checkNotNullParameter(context, "context");
		this.json = app.ui2.I1_2.b(new LambdaDispatcher(16));
		C.n_2 spec = new C.n_2(context);
		spec.k();

		// The file name and the key below form the persisted format, so renaming either one loses
		// the saved policy.
		this.prefs = q1.b_2.a(context, "chameleon_private_app_routing", spec.b());
	}

	public final AppRoutingState loadPolicy() {
		// A missing key means no policy was ever saved, and it is returned as null.
		String raw = this.prefs.getString("private.app_routing.v1", (String) null);
		
		if (raw == null) {
			return null;
		} else {
			AppRoutingState policy;
			
			try {
				policy = (AppRoutingState) this.json.a(raw, AppRoutingState.Companion.serializer());
			} catch (Exception ex) {
				// Unreadable data throws instead of returning null, so callers cannot mistake it
				// for no policy and overwrite it.
				throw new IllegalStateException("encrypted app routing state is unreadable; refusing to reseed", ex);
			}
			
			return policy;
		}
	}

	public final void savePolicy(AppRoutingState state) {
		KSerializer ser = AppRoutingState.Companion.serializer();

		String encoded = this.json.b(ser, state);
		q1.a editor = (q1.a) this.prefs.edit();
		editor.putString("private.app_routing.v1", encoded);
		// commit() returns false when the write fails, and that failure is raised rather than
		// ignored.
		if (!editor.commit()) {
			throw new IllegalStateException("failed to persist private app routing policy");
		}
	}
}
