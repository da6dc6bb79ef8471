package app.ui2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Real endpoint: fetch the live plan catalog. */
internal class FetchAccountJob(private val owner: app.ui2.MainViewModel) {
    /**
     * The fetch runs on the IO dispatcher, and its failures propagate to the caller.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        com.obsatix.vpn.data.FetchPlanCatalogCoroutine(owner.api)()
    }
}
