/*
 * Builds the bypass list's JSON text by hand, with a fixed key order, the lists' own order and no
 * whitespace, so the same content in the same order gives the same bytes. computeChecksum drives
 * appendPackages and appendStringArray on one StringBuilder, then hashes the UTF-8 text.
 */
package app.vpn.ui

import com.obsatix.vpn.data.model.BypassList
import com.obsatix.vpn.data.model.BypassPackage
import common.escapeJsonString
import org.bouncycastle.crypto.digests.Blake3Digest

/**
 * Canonical JSON pieces of the signed bypass list, and its checksum: "blake3:" and the hex of the
 * BLAKE3-256 of {"packages":[..],"domainSuffixes":[..],"cidrs":[..]}, the same form as the P2P
 * policy fingerprint.
 */
object BypassListCodec {
    @JvmStatic
    fun quote(value: String): String = escapeJsonString(value)

    /** "packages":[{"platform":..,"id":..},..] */
    @JvmStatic
    fun appendPackages(sb: StringBuilder, packages: List<BypassPackage>) {
        sb.append("\"packages\":[")
        packages.forEachIndexed { i, p ->
            if (i > 0) sb.append(',')
            sb.append("{\"platform\":").append(quote(p.platform)).append(",\"id\":").append(quote(p.id)).append('}')
        }
        sb.append(']')
    }

    @JvmStatic
    fun appendStringArray(sb: StringBuilder, key: String, items: List<String>) {
        sb.append('"').append(key).append("\":[")
        items.forEachIndexed { i, v ->
            if (i > 0) sb.append(',')
            sb.append(quote(v))
        }
        sb.append(']')
    }

    @JvmStatic
    fun computeChecksum(list: BypassList): String {
        val sb = StringBuilder("{")
        appendPackages(sb, list.packages)
        sb.append(',')
        appendStringArray(sb, "domainSuffixes", list.domainSuffixes)
        sb.append(',')
        appendStringArray(sb, "cidrs", list.cidrs)
        sb.append('}')
        val bytes = sb.toString().toByteArray(Charsets.UTF_8)
        val digest = Blake3Digest(256)
        digest.update(bytes, 0, bytes.size)
        val out = ByteArray(digest.digestSize)
        digest.doFinal(out, 0)
        // Each byte is masked to 0..255 before formatting, so a negative byte gives two lowercase
        // hex digits rather than a sign, and 32 bytes make 64 characters.
        return "blake3:" + out.joinToString("") { b -> "%02x".format(b.toInt() and 0xFF) }
    }
}
