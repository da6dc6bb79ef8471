package app.ui2

/** Re-read the entitlement on user intent, forced. */
internal class RefreshEntitlementJob
    (
        /** Owning view-model: provides the refresh operation. */
        private val owner: app.ui2.MainViewModel,
    ) {
        /** The user-intent refresh: a forced entitlement re-read. */
        suspend operator fun invoke() {
            // Passing true asks for a forced re-read on every user-triggered refresh.
            owner.refreshEntitlement(true)
        }
    }
