package com.obsatix.vpn.data

/**
 * One local domain (named LocalDomain in the service and the UI), held in its normalised form;
 * two entries are equal when their names are.
 */
data class DomainEncoder(@JvmField val domain: String) {
    companion object {
        /** The stored form of a local domain or CIDR, or null when it is neither. */
        @JvmStatic
        fun normalize(raw: String): String? = DomainValidator.normalize(raw)
    }
}

typealias LocalDomain = DomainEncoder

/** The outcome of adding a local domain (SaveRawEntryLambda). */
sealed interface SaveResult

/** The input is neither a domain name nor a CIDR; nothing is saved. */
object DomainInvalid : SaveResult

/** The normalised name is already in the list, which stays unchanged. */
data class DomainAlreadyPresent(@JvmField val domain: String) : SaveResult

/** The normalised name was appended to the list. */
data class DomainAdded(@JvmField val domain: String) : SaveResult
