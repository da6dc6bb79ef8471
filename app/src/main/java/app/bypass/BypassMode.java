/*
 * Two modes, with ordinal 0 for PROTECTED_UDP and 1 for PLATFORM_BYPASS.
 */
package app.bypass;

public enum BypassMode {
    PROTECTED_UDP,
    PLATFORM_BYPASS;

    BypassMode() {}
}
