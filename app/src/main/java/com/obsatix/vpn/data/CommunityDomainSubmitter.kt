package com.obsatix.vpn.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Sends a batch of suggested domains to the control plane (the service's DomainSubmitAction). */
fun interface SuggestionSink {
    suspend fun submitDomains(domains: List<String>)
}

/**
 * The community-suggestions queue: domains the service learns are normalised, queued once, and
 * sent in one batch after [timeoutMillis] of quiet (SyncSubmittedDomainsCoroutine). Domains already
 * sent are remembered in `submitted_community_domains`.
 */
class CommunityDomainSubmitter(
    @JvmField val scope: CoroutineScope,
    @JvmField val securePrefs: SecureIdentityStore,
    @JvmField val clock: SuggestionSink,
) {
    @JvmField val lock = Any()
    @JvmField val pendingDomains = LinkedHashSet<String>()
    @JvmField val submittedDomains: MutableSet<String> =
        LinkedHashSet(securePrefs.prefs.getStringSet("submitted_community_domains", emptySet()).orEmpty())
    @JvmField var job: Job? = null
    @JvmField val timeoutMillis: Long = DEBOUNCE_MS

    /**
     * Queues a host name (a leading "*." wildcard allowed; lower-cased, trailing dots dropped);
     * IP literals and malformed names are ignored. Each new domain restarts the quiet period.
     */
    fun enqueue(domain: String) {
        val trimmed = domain.trim().lowercase(java.util.Locale.ROOT).removeSuffix(".")
        var candidate: String? = trimmed.removePrefix("*.")
        val name = candidate!!
        val labels = name.split('.')
        val ipv4 = labels.size == 4 && labels.all { p -> p.isNotEmpty() && p.all { it.isDigit() } && (p.toIntOrNull() ?: 256) in 0..255 }
        val valid = (!trimmed.startsWith("*") || trimmed.startsWith("*.")) && name.contains('.') && name.length <= 253 &&
            !name.contains(':') && !ipv4 && labels.all { part ->
                part.isNotEmpty() && part.length <= 63 && part.first().isLetterOrDigit() && part.last().isLetterOrDigit() &&
                    part.all { (it.isLetterOrDigit() || it == '-') && it.code <= 127 }
            }
        candidate = if (!valid) null else if (trimmed.startsWith("*.")) "*.$name" else name
        if (candidate == null) return
        synchronized(lock) {
            if (!submittedDomains.contains(candidate) && pendingDomains.add(candidate)) {
                job?.cancel(null)
                job = scope.launch { SyncSubmittedDomainsCoroutine(this@CommunityDomainSubmitter)() }
            }
        }
    }

    companion object {
        const val DEBOUNCE_MS = 5_000L
    }
}
