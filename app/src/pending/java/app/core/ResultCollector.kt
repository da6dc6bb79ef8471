/*
 * Runs an ItemSync, which shows and hides the cache, for the gestures delivered by
 * source.forEachGesture.
 */
package app.core

import app.detect.forEachGesture
import app.pointer.InputState
import kotlinx.coroutines.CoroutineScope

class ResultCollector(
    private val source: InputState,
    private val cache: Cache
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.forEachGesture(ItemSync(cache))
    }
}
