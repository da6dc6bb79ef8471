/*
 * Replaces the current selection: any existing value is first reported as a RemovalEvent and
 * cleared, then a new SelectionValue built from the packed Long is reported and stored.
 */
package app.core

import app.interaction.Callback
import app.interaction.RemovalEvent
import app.interaction.SelectionValue
import app.state.MutableFlow
import kotlinx.coroutines.CoroutineScope

class SelectionUpdater(
    private val flow: MutableFlow<SelectionValue?>,
    private val value: Long,
    private val callback: Callback?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val current = flow.value

        if (current != null) {
            val removal = RemovalEvent(current)

            if (callback != null)
                callback.invoke(removal)

            // Flow observers may briefly see null between the removal and the new value.
            flow.value = null
        }

        val event = SelectionValue(value = value)
        if (callback != null)
            callback.invoke(event)

        flow.value = event
    }
}
