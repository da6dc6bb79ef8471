/*
 * Reacts to a detected range by launching two updates in the given scope: first a selection update
 * carrying range.packedValue, then, once result.fetch() returns, a toggle update carrying that
 * Boolean.
 */
package app.core

import app.geometry.Range
import app.gestures.ResultState
import app.interaction.Callback
import app.interaction.SelectionValue
import app.scope.Scope
import app.state.MutableFlow
import kotlinx.coroutines.launch

class RangeObserver(
    private val scope: Scope,
    private val flow: MutableFlow<SelectionValue?>,
    private val callback: Callback?
) : suspend (ResultState, Range) -> Unit {
    override suspend fun invoke(
        result: ResultState, range: Range
    ) {
        scope.launch(
            block = SelectionUpdater(
                flow = flow,
                value = range.packedValue,
                callback = callback
            )
        )

        // The selection launch happens before this call, so it is not held back by fetch.
        val released = result.fetch()
        scope.launch(
            block = ToggleUpdater(
                flow = flow,
                target = released,
                callback = callback
            )
        )
    }
}
