/*
 * Opens a child coroutine scope and runs a GestureLauncher over the input, cache and source,
 * returning when it finishes.
 */
package app.core

import app.pointer.InputState
import app.text.Source
import kotlinx.coroutines.coroutineScope

class SessionRunner(
    private val cache: Cache,
    private val source: Source
) : suspend (InputState) -> Unit {
    override suspend fun invoke(input: InputState) {
        coroutineScope(GestureLauncher(input, cache, source))
    }
}
