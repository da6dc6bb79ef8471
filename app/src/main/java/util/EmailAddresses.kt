package util

/** E-mail addresses as the e-mail binding sends them. */
object EmailAddresses {
    private val shape = Regex("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+")

    /** The trimmed, lower-cased address, or null when [raw] is not one address. */
    fun normalize(raw: String): String? {
        val email = raw.trim().lowercase()
        return email.takeIf { it.length <= 254 && shape.matches(it) }
    }
}
