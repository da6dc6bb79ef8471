/*
 * Carries the next signing key id and public key, plus optional HPKE key id and public key.
 * canonicalBytes builds the signed form by hand rather than through the serializer, so field order
 * and spacing stay fixed.
 */
package com.obsatix.vpn.data.model

import com.obsatix.vpn.data.model.ModelsKt.jsonQuote
import kotlinx.serialization.Serializable

@Serializable
data class KeyRotationPayload(
    val v: Int,
    val issuedAt: Long,
    val nextKid: String,
    val nextPublicKeyB64: String,
    val nextHpkeKid: String? = null,
    val nextHpkePublicKeyB64: String? = null,
) {
    /**
     * Builds the signed JSON bytes in a fixed field order; the optional
     * HPKE fields are left out when null.
     */
    fun canonicalBytes(): ByteArray {
        val sb = StringBuilder()
        // Numeric fields are appended unquoted, and string fields go through jsonQuote.
        sb.append("{\"v\":")
        sb.append(v)
        sb.append(",\"issuedAt\":")
        sb.append(issuedAt)
        sb.append(",\"nextKid\":")
        sb.append(jsonQuote(nextKid))
        sb.append(",\"nextPublicKeyB64\":")
        sb.append(jsonQuote(nextPublicKeyB64))
        nextHpkeKid?.let {
            sb.append(",\"nextHpkeKid\":")
            sb.append(jsonQuote(it))
        }
        nextHpkePublicKeyB64?.let {
            sb.append(",\"nextHpkePublicKeyB64\":")
            sb.append(jsonQuote(it))
        }
        sb.append("}")
        // The bytes are UTF-8 with no whitespace between tokens.
        return sb.toString().toByteArray(Charsets.UTF_8)
    }
}
