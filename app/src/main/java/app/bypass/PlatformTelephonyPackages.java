/*
 * Fixed set of system and vendor telephony, messaging and IMS package names. The router sends a
 * connection direct when any package of its owner is in this set.
 */
package app.bypass;

import java.util.LinkedHashSet;

public abstract class PlatformTelephonyPackages {
    public static final LinkedHashSet<String> platformPackages = kotlin.collections.SetsKt.linkedSetOf("android", "com.android.phone", "com.android.ims", "com.android.mms", "com.android.providers.telephony", "com.android.server.telecom", "com.android.stk", "com.google.android.ims", "com.google.android.carrier", "com.google.android.apps.messaging", "com.samsung.android.incallui", "com.samsung.android.messaging", "com.samsung.android.app.telephonyui", "com.sec.imsservice", "com.qualcomm.qti.ims", "org.codeaurora.ims", "com.mediatek.ims");
}
