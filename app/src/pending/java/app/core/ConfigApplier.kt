/*
 * Builds start, drag, cancel and end callbacks around one shared cache and hands them, in a single
 * DragGesture, to source.forEachGesture; the pointer handling itself lives in those callbacks and
 * adapters.
 */
package app.core

import app.action.EndAdapter
import app.detect.forEachGesture
import app.gestures.DragGesture
import app.gestures.DragStartCheck
import app.gestures.dragThreshold
import app.internal.ValueRef
import app.pointer.InputState
import app.text.StartAdapter
import app.text.StartCallback
import app.ui.DragCallback
import kotlinx.coroutines.CoroutineScope

class ConfigApplier(
    private val source: InputState,
    private val cache: Cache
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val onStart = StartCallback(cache, 1)
        // End and cancel share the CacheAction type and differ only in the int argument, 0 versus
        // 1.
        val onEnd = CacheAction(cache, 0)
        val onCancel = CacheAction(cache, 1)
        val onDrag = DragCallback(16, cache)
        val threshold = dragThreshold
        val startAdapter = StartAdapter(1, onStart)
        val endAdapter = EndAdapter(27, onEnd)
        source.forEachGesture(
            DragGesture(DragStartCheck, ValueRef(), null, startAdapter, onDrag, onCancel, endAdapter)
        )
    }
}
