/*
 * Ends the current selection: when the flow holds a value, a true target reports it as ToggleOn
 * and a false one as a RemovalEvent, and the flow is then cleared.
 */
package app.core

import app.interaction.Callback
import app.interaction.EventState
import app.interaction.RemovalEvent
import app.interaction.SelectionValue
import app.interaction.ToggleOn
import app.state.MutableFlow
import kotlinx.coroutines.CoroutineScope

class ToggleUpdater(
    private val flow: MutableFlow<SelectionValue?>,
    private val target: Boolean,
    private val callback: Callback?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val event: EventState
        val value = flow.value
        // With no selection stored, no event is built and the callback is not called.
        if (value != null) {

            if (target)
                event = ToggleOn(value = value)
            else
                event = RemovalEvent(value)

            if (callback != null)
                callback.invoke(event)

            flow.value = null
        }
    }
}
