/*
 * Scrolls a lazy list to a fixed item for the given tab and adds that item's measured size to a
 * counter, on up to three successive frames, then calls onDone.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListState as Scheduler
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MutableIntState as Counter
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.coroutineContext

@OptIn(ExperimentalComposeApi::class)
suspend fun retryLoop(level: Int, mode: ListTab, scheduler: Scheduler, onDone: () -> Unit, counter: Counter)  {
    // A non-positive level returns without calling onDone.
    if (level <= 0) return
    val bucket = when (mode) {
        ListTab.SUBSCRIPTION -> 7
        ListTab.TOP -> 6
    }
    // Wait for the next frame before measuring
    coroutineContext.monotonicFrameClock.withFrameNanos { }
    repeat(3) {
        scheduler.scrollToItem(bucket, 0)
        val itemSize = scheduler.layoutInfo.visibleItemsInfo.firstOrNull { item -> item.key == bucket }?.size ?: 0
        val n = if (itemSize > 0 && !scheduler.isScrollInProgress) itemSize else 0
        // If the item is off-screen, has zero size or a scroll is still running, the loop stops
        // early and still calls onDone.
        if (n <= 0) return onDone()
        counter.intValue += n
        coroutineContext.monotonicFrameClock.withFrameNanos { }
    }
    onDone()
}
