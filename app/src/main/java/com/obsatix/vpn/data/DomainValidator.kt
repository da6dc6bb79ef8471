package com.obsatix.vpn.data

import java.util.Locale

/** Normalises what the user types as a local domain. */
object DomainValidator {
    /**
     * Trimmed, lower-cased (Locale.ROOT) and without trailing dots; null unless the result is a
     * domain name (a leading "*." is kept, the route list marks it unsupported). The service
     * takes local entries as domain rules only, so a CIDR is refused.
     */
    @JvmStatic
    fun normalize(raw: String): String? {
        val name = raw.trim().lowercase(Locale.ROOT).trimEnd('.')
        if (name.isEmpty()) {
            return null
        }
        return if (net.ip.DomainValidator.isValidDomain(name)) name else null
    }
}
