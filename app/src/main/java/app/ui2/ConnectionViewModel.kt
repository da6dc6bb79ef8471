/*
 * Loads the installed apps and their routing selection into one state flow, and applies changes to
 * the selection one package at a time. Construction starts load, which reads the app list and then
 * the selection on the IO dispatcher and publishes one combined state. applySelection runs on IO
 * and merges its result into the same flow, so both paths write uiState.
 */
package app.ui2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.obsatix.vpn.data.AppRoutingState
import com.obsatix.vpn.data.EndpointRepository
import com.obsatix.vpn.data.InstalledApp
import com.obsatix.vpn.data.InstalledAppsLoader
import com.obsatix.vpn.data.OrchestratorClient
import com.obsatix.vpn.data.PackageRepository
import com.obsatix.vpn.data.RoutingListRepository
import com.obsatix.vpn.data.SecureIdentityStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Exposes the selected app packages and the revision they came from.
 */
class ConnectionViewModel(
    app: Application,
) : AndroidViewModel(app) {
    @JvmField
    val packageRepository = PackageRepository(app)
    @JvmField
    val settings = EndpointRepository(app)
    private val repository = RoutingListRepository(SecureIdentityStore(app), OrchestratorClient())

    private val uiState = MutableStateFlow(AppRoutingUiState(null, null, null, 0L, 31))
    val listTabState: StateFlow<AppRoutingUiState> = uiState.asStateFlow()

    init {
        // This must run after the property initializers above, because load reads
        // packageRepository and uiState.
        load()
    }

    /**
     * Lists the installed apps, seeds the selection with the installed recommended apps once and
     * publishes both; a failure keeps the current lists and sets loadFailed.
     */
    fun load() {
        viewModelScope.launch {
            // Publishes a copy with the first flag raised before any IO work starts; the result
            // and the failure copy both lower it again.
            uiState.update { AppRoutingUiState.copy(it, true, null, 0L, false, 20) }
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    @Suppress("UNCHECKED_CAST")
                    val apps = withContext(Dispatchers.IO, InstalledAppsLoader(packageRepository, null) as suspend CoroutineScope.() -> List<InstalledApp>)
                    // The set of installed package names comes from the listing just read, so this
                    // step must run after it.
                    @Suppress("UNCHECKED_CAST")
                    val state = withContext(Dispatchers.IO, InstalledAppsFetcher(this@ConnectionViewModel, apps.mapTo(HashSet()) { it.packageName }, null) as suspend CoroutineScope.() -> AppRoutingState)
                    // recommendedPackages is read from the current state, so it carries over
                    // unchanged from before this load.
                    AppRoutingUiState(false, apps, state.selectedPackages, uiState.value.recommendedPackages, state.revision, false)
                }
            }
            // Assigns the whole value instead of updating, so a selection merged by applySelection
            // during this load is replaced.
            uiState.value = result.getOrNull() ?: AppRoutingUiState.copy(uiState.value, false, null, 0L, true, 20)
        }
    }

    /**
     * Returns the revision reported for this change. The same value is stored as sourceRevision.
     */
    suspend fun applySelection(packageName: String, selected: Boolean): Long {
        @Suppress("UNCHECKED_CAST")
        val result = withContext(Dispatchers.IO, SelectPackageAction(this, packageName, selected, null) as suspend CoroutineScope.() -> AppRoutingState)
        // Merges the returned selection and revision into the latest state in one atomic update.
        uiState.update { AppRoutingUiState.copy(it, false, result.selectedPackages, result.revision, false, 33) }
        return result.revision
    }
}
