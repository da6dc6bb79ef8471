@file:JvmName("RoutingUtils")
@file:JvmMultifileClass

package app.routing

// Invite-token helpers, moved from shared/Helpers.kt (parseCham1Token) and named as their callers
// call them.

/** Returns the trimmed token if it has the form `cham1.<part>.<part>` and is not a URL. */
fun extractCham1Token(raw: String?): String? {
    // A null input becomes "" and is rejected by the prefix check. Surrounding whitespace
    // is dropped from the returned token: " cham1.abc.def " gives "cham1.abc.def".
    val trimmed = raw?.trim() ?: ""
    if (!trimmed.startsWith("cham1.")) {
        return null
    }
    val parts = trimmed.split('.')
    // Exactly three dot-separated parts are required. "cham1.a.b.c" and "cham1..x" both
    // give null.
    if (parts.size == 3 && parts[0] == "cham1") {
        if (parts[1].isEmpty() || parts[2].isEmpty()) {
            return null
        }
        if (trimmed.contains("://")) {
            return null
        }
        return trimmed
    }
    return null
}

/** The cham1 token of an invite text, as [extractCham1Token]. */
fun extractInviteToken(raw: String?): String? = extractCham1Token(raw)
