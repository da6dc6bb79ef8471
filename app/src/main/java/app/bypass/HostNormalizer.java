package app.bypass;

import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Canonical form of a domain rule: trimmed, lower-cased in the root locale, without trailing dots.
 */
public final class HostNormalizer {
    public final String canonicalDomain(String domain) {
        return StringsKt.trimEnd(StringsKt.trim((CharSequence) domain).toString().toLowerCase(Locale.ROOT), new char[]{'.'});
    }
}
