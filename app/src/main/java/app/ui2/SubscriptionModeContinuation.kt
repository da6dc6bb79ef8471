/*
 * Records the newly chosen tab in modeState. A switch from TOP to SUBSCRIPTION also sets active
 * and jumps the list to item 1 without animation.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListState as Scheduler
import androidx.compose.runtime.MutableState as DisposableResult

suspend fun subscriptionMode(it: ListTab, scheduler: Scheduler, active: DisposableResult<Boolean>, modeState: DisposableResult<ListTab>)  {
    if (it == ListTab.SUBSCRIPTION) {
        active.value = true
        if (modeState.value == ListTab.TOP) {
            val n = when (it) {
                ListTab.SUBSCRIPTION -> 1
                ListTab.TOP -> when (it) {
                    ListTab.SUBSCRIPTION -> 7
                    ListTab.TOP -> 6
                } + 1
            }
            scheduler.scrollToItem(n, 0)
        }
    }
    // Written last so the check above still sees the previous tab.
    modeState.value = it
}
