/*
 * Keeps the routing-list UI state in a StateFlow and starts loading it as soon as the view model
 * is created. refresh first changes the current state, then reads the local list and the signed
 * list on the IO dispatcher and replaces the state with the result. fetchInvites and joinGroup run
 * their work on IO and write the returned list into the state only when it succeeds.
 */
package app.ui2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import codec.NetworkHelper
import com.obsatix.vpn.data.OrchestratorClient
import com.obsatix.vpn.data.RoutingListRepository
import com.obsatix.vpn.data.DomainAdded
import com.obsatix.vpn.data.SaveResult
import com.obsatix.vpn.data.SecureIdentityStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InviteViewModel(app: Application) : AndroidViewModel(app) {
    @JvmField
    val preferences: NetworkHelper
    @JvmField
    val repository: RoutingListRepository
    private val identityStore: SecureIdentityStore

    /**
     * Must run before the init block that calls refresh, because property initializers and init
     * blocks execute in declaration order and refresh reads all three of these.
     */
    init {
        identityStore = SecureIdentityStore(app)
        preferences = NetworkHelper(app)
        repository = RoutingListRepository(identityStore, OrchestratorClient())
    }

    private val _state = MutableStateFlow<RoutingListUiState>(RoutingListUiState(null, null, 0L, 15))
    val state: StateFlow<RoutingListUiState> = _state.asStateFlow()

    /**
     * Declared after _state so that the flow already exists when refresh starts.
     */
    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // compareAndSet retries whenever another coroutine changed the state between the read
            // and the write, so that change is not lost.
            do {
                val previous = _state.value
                val next = RoutingListUiState.copy(previous, true, null, false, 2)
            } while (!_state.compareAndSet(previous, next))
            _state.value = withContext(Dispatchers.IO) {
                runCatching {
                    // Locks on the preferences object so the read cannot interleave with other
                    // code that synchronizes on the same instance.
                    val list = synchronized(preferences) { preferences.localDomains() }
                    val signed = repository.getRoutingList()
                    // The timestamp falls back to 0 when no fetch time has been stored yet.
                    RoutingListUiState(list, signed, identityStore.prefs.getLong("routing_list_fetched_at_ms", 0L), 16)
                }
            }.getOrNull()
                ?: RoutingListUiState.copy(_state.value, false, null, true, 2)
        }
    }

    suspend fun fetchInvites(encodedAddresses: String): SaveResult {
        @Suppress("UNCHECKED_CAST")
        val loaded = withContext(Dispatchers.IO, SaveRawEntryLambda(this, encodedAddresses, null) as suspend CoroutineScope.() -> Pair<SaveResult, List<*>>)
        // Any other SaveResult is returned unchanged and leaves the state untouched.
        if (loaded.first is DomainAdded) {
            do {
                val previous = _state.value
                val next = RoutingListUiState.copy(previous, false, loaded.second, false, 17)
            } while (!_state.compareAndSet(previous, next))
        }
        return loaded.first
    }

    suspend fun joinGroup(request: String): Boolean {
        @Suppress("UNCHECKED_CAST")
        val accepted = withContext(Dispatchers.IO, RemoveDomainCoroutine(this, request, null) as suspend CoroutineScope.() -> Pair<Boolean, List<*>>)
        // When the result is false, the state keeps its previous list.
        if (accepted.first) {
            do {
                val previous = _state.value
                val next = RoutingListUiState.copy(previous, false, accepted.second, false, 17)
            } while (!_state.compareAndSet(previous, next))
        }
        return accepted.first
    }
}
