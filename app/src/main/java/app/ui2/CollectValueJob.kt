package app.ui2

import androidx.compose.runtime.ProduceStateScope

/** Sets the produced state to the fetcher's answer for one key. */
internal class CollectValueJob(
    private val target: ProduceStateScope<Any?>,
    /** Suspending lookup of the current value for a key. */
    private val fetcher: suspend (String?) -> Any?,
    private val key: String,
) {
    /** Fetch once and deliver the answer. */
    suspend operator fun invoke() {
        // One fetch with no retry; any answer, null included, becomes the produced value, and a
        // throw propagates.
        target.value = fetcher(key)
    }
}
