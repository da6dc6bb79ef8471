/*
 * Builds a JSON object from a P2P policy's three port lists and hashes its UTF-8 text with BLAKE3
 * to get a fingerprint string. policyFingerprint passes each list to appendJsonArray, which quotes
 * every item with quoteJsonString. escapeJsonString is a separate quoter that also escapes
 * backspace, form feed and the other control characters.
 */
@file:JvmName("CommonUtilKt")
@file:JvmMultifileClass

package common

import com.obsatix.vpn.data.model.P2pPolicy
import org.bouncycastle.crypto.digests.Blake3Digest

// The JSON quoting and the P2P policy fingerprint, moved from common/CommonUtilKt.kt.

fun escapeJsonString(s: String): String {
    val sb = StringBuilder(s.length + 2)
    sb.append('"')
    for (c in s) {
        when (c) {
            '"' -> sb.append("\\\"")
            '\\' -> sb.append("\\\\")
            '\b' -> sb.append("\\b")
            '\u000C' -> sb.append("\\f")
            '\n' -> sb.append("\\n")
            '\r' -> sb.append("\\r")
            '\t' -> sb.append("\\t")
            else ->
                if (c.code < 0x20) {
                    sb.append(String.format("\\u%04x", c.code))
                } else {
                    sb.append(c)
                }
        }
    }
    sb.append('"')
    return sb.toString()
}

fun quoteJsonString(value: String): String {
    val out = StringBuilder().append('"')
    for (c in value) {
        when (c) {
            '"' -> out.append("\\\"")
            '\\' -> out.append("\\\\")
            '\n' -> out.append("\\n")
            '\r' -> out.append("\\r")
            '\t' -> out.append("\\t")
            else -> out.append(c)
        }
    }
    return out.append('"').toString()
}

fun appendJsonArray(sb: StringBuilder, key: String, list: List<String>) {
    sb.append('"')
    sb.append(key)
    sb.append("\":[")
    for ((index, value) in list.withIndex()) {
        if (index > 0) sb.append(',')
        sb.append(quoteJsonString(value))
    }
    sb.append(']')
}

fun policyFingerprint(list: P2pPolicy): String {
    val sb = StringBuilder()
    // Keys and their order are fixed, so equal lists give equal text and hash; empty lists give
    // {"tcpDports":[],"udpDports":[],"sports":[]}, and reordering ports changes the fingerprint.
    sb.append('{')
    appendJsonArray(sb, "tcpDports", list.tcpDports)
    sb.append(',')
    appendJsonArray(sb, "udpDports", list.udpDports)
    sb.append(',')
    appendJsonArray(sb, "sports", list.sports)
    sb.append('}')
    val canonical = sb.toString()
    val bytes = canonical.toByteArray(Charsets.UTF_8)
    val digest = Blake3Digest(256)
    digest.update(bytes, 0, bytes.size)
    val out = ByteArray(digest.digestSize)
    digest.doFinal(out, 0)
    // Each byte is masked to 0..255 so negative bytes print as two lowercase hex digits, e.g. -1
    // gives ff.
    return "blake3:" + out.joinToString("") { b -> "%02x".format(b.toInt() and 0xFF) }
}
