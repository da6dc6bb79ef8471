package com.obsatix.vpn.data

import net.ip.DomainValidator
import java.util.Locale

/** A domain the user routes through the tunnel (ROUTES tab), kept in its normalized form. */
data class LocalDomain(@JvmField val domain: String) {
    companion object {
        /** Trimmed, lower-case, without leading or trailing dots; null when it is not a domain. */
        @JvmStatic
        fun normalize(raw: String): String? {
            val domain = raw.trim().trim('.').lowercase(Locale.ROOT)
            return if (DomainValidator.isValidDomain(domain)) domain else null
        }
    }
}
