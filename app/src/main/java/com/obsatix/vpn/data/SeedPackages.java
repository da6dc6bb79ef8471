package com.obsatix.vpn.data;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Apps selected for the tunnel once, on first use, when they are installed.
 */
public abstract class SeedPackages {
    public static final LinkedHashSet SEEDS = new LinkedHashSet<>(Arrays.asList(
            "org.telegram.messenger", "com.whatsapp", "com.google.android.youtube",
            "com.instagram.android", "com.facebook.katana", "com.twitter.android",
            "com.discord", "com.linkedin.android"));
}
