package app.ui2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.obsatix.vpn.data.EndpointRepository
import com.obsatix.vpn.data.OrchestratorClient
import com.obsatix.vpn.data.PackageRepository
import com.obsatix.vpn.data.RoutingListRepository
import com.obsatix.vpn.data.SecureIdentityStore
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
internal class AppRoutingViewModel(
    app: Application,
) : AndroidViewModel(app) {
    private val immediate = PackageRepository(app)
    private val endpointRepository = EndpointRepository(app)
    private val repository = RoutingListRepository(SecureIdentityStore(app), OrchestratorClient())

    private val uiState = MutableStateFlow(AppRoutingUiState())
    val listTabState: StateFlow<AppRoutingUiState> = uiState.asStateFlow()

    init {
        load()
    }

    /**
     * Replaces only selectedPackages and sourceRevision. Other fields of the UI state are kept.
     */
    fun load() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                immediate.load()
            }
            uiState.update {
                it.copy(
                    selectedPackages = result.selectedPackages,
                    sourceRevision = result.revision,
                )
            }
        }
    }

    /**
     * Returns the revision reported for this change. The same value is stored as sourceRevision.
     */
    suspend fun applySelection(packageName: String, selected: Boolean): Long {
        val result = withContext(Dispatchers.IO) {
            immediate.applySelection(packageName, selected)
        }
        uiState.update { it.copy(selectedPackages = result.selectedPackages, sourceRevision = result.revision) }
        return result.revision
    }
}
