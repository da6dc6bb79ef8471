/*
 * Waits the repository's timeout, then moves pending domains into the persisted submitted set
 * under the repository lock and submits that batch.
 */
package com.obsatix.vpn.data

import kotlinx.coroutines.delay

class SyncSubmittedDomainsCoroutine(
    private val repository: CommunityDomainSubmitter
) {
    suspend operator fun invoke() {
        delay(repository.timeoutMillis)
        val domainsToSubmit: List<String>
        synchronized(repository.lock) {
            // Nothing pending means no prefs write and no submission.
            if (repository.pendingDomains.isEmpty()) return
            domainsToSubmit = repository.pendingDomains.toList()
            repository.pendingDomains.clear()
            repository.submittedDomains.addAll(domainsToSubmit)
            repository.securePrefs.prefs.edit()
                .putStringSet("submitted_community_domains", repository.submittedDomains.toSet())
                .apply()
        }
        // Runs outside the lock, after the domains are already recorded as submitted.
        repository.clock.submitDomains(domainsToSubmit)
    }
}
