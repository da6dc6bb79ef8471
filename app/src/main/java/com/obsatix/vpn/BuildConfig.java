package com.obsatix.vpn;

/** Build constants; this build is a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.obsatix.vpn";
}
