package app.ui2

import androidx.compose.runtime.MutableState

/** Runs one action for a key, then always clears the key from the pending set. */
internal class ClearPendingKeyJob(
    private val action: suspend (String, Boolean) -> Long,
    /** Identifier of the connection being acted upon. */
    private val key: String,
    private val remove: Boolean,
    /** Runs whenever this task ends, whether the action completed or failed. */
    private val guard: () -> Unit,
    /** Keys with an action still in flight. */
    private val pendingKeys: MutableState<Set<String>>,
) {
    suspend operator fun invoke() {
        try {
            action(key, remove)
        } finally {
            // This runs in finally, so the guard fires and the key leaves the pending set even
            // when the action throws or the coroutine is cancelled.
            guard()
            pendingKeys.value -= key
        }
    }
}
