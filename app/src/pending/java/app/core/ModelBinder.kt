/*
 * Sets up press detection on an input state, with a RangeObserver receiving detected ranges and a
 * TapCallback wrapping the tap flow, all run inside a child coroutineScope.
 */
package app.core

import app.gestures.PressDetection
import app.gestures.ResultState
import app.gestures.TapCallback
import app.gestures.pressDefault
import app.interaction.Callback
import app.interaction.SelectionValue
import app.pointer.InputState
import app.scope.Scope
import app.state.MutableFlow
import kotlinx.coroutines.coroutineScope

class ModelBinder(
    private val scope: Scope,
    private val flow: MutableFlow<SelectionValue?>,
    private val callback: Callback?,
    private val tapFlow: MutableFlow<*>
) : suspend (InputState) -> Unit {
    override suspend fun invoke(state: InputState) {
        val handler = RangeObserver(scope = scope, flow = flow, callback = callback)
        val monitor = TapCallback(tapFlow, 2)
        val defaults = pressDefault

        // coroutineScope suspends here until the detection block and every coroutine it launches
        // finish.
        coroutineScope(PressDetection(state, handler, monitor, ResultState(state)))
    }
}
