package app.ui2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import codec.NetworkHelper
import com.obsatix.vpn.data.OrchestratorClient
import com.obsatix.vpn.data.RoutingListRepository
import com.obsatix.vpn.data.SaveResult
import com.obsatix.vpn.data.SaveSuccess
import com.obsatix.vpn.data.SecureIdentityStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InviteViewModel(app: Application) : AndroidViewModel(app) {
    internal val store: NetworkHelper
    internal val repository: RoutingListRepository

    init {
        val identityStore = SecureIdentityStore(app)
        store = NetworkHelper(app)
        repository = RoutingListRepository(identityStore, OrchestratorClient())
    }

    private val _state = MutableStateFlow<RoutingListUiState>(RoutingListUiState())
    val state: StateFlow<RoutingListUiState> = _state.asStateFlow()

    /**
     * This block must stay below _state, because initializers run in declaration order and refresh
     * reads _state.
     */
    init {
        refresh()
    }

    private fun refresh() {
        viewModelScope.launch {
            // The retry keeps any fields another update changed while only the loading flags are
            // reset.
            do {
                val previous = _state.value
                val next = previous.copy(isLoading = true, loadFailed = false)
            } while (!_state.compareAndSet(previous, next))
            // If the fetch fails, the current state is kept, with isLoading cleared and loadFailed
            // set.
            _state.value = withContext(Dispatchers.IO) { RoutingListFetchContinuation() }.getOrNull()
                ?: _state.value.copy(isLoading = false, loadFailed = true)
        }
    }

    suspend fun fetchInvites(encodedAddresses: String): SaveResult {
        val loaded = withContext(Dispatchers.IO) { SaveRawEntryLambda(encodedAddresses) }
        // The domains are replaced only on SaveSuccess. Any other result is returned with the
        // state untouched.
        if (loaded.first is SaveSuccess) {
            do {
                val previous = _state.value
                val next = previous.copy(localDomains = loaded.second)
            } while (!_state.compareAndSet(previous, next))
        }
        return loaded.first
    }

    suspend fun joinGroup(request: String): Boolean {
        val accepted = withContext(Dispatchers.IO) { RemoveDomainCoroutine(request) }
        // The state is untouched when the request is not accepted.
        if (accepted.first) {
            do {
                val previous = _state.value
                val next = previous.copy(localDomains = accepted.second)
            } while (!_state.compareAndSet(previous, next))
        }
        return accepted.first
    }
}
