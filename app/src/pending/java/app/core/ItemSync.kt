/*
 * Handles one pointer gesture: after the first press it shows the cache, then reads main-pass
 * events until none carries the first pointer's key with its hidden flag set, then hides the
 * cache.
 */
package app.core

import app.gestures.awaitFirstPress
import app.pointer.EventPass
import app.pointer.ItemState

class ItemSync(
    private val cache: Cache
) : suspend (ItemState) -> Unit {
    override suspend fun invoke(item: ItemState) {
        val down = item.awaitFirstPress()
        val offset = down.offset
        cache.show()

        // keep waiting while the first pointer's entry is still flagged
        var pressed = true
        while (pressed) {
            val list = item.awaitEvent(EventPass.Main).list
            // An empty event list also ends the wait.
            pressed = false
            var i = 0
            while (i < list.size) {
                val x = list[i]
                if (x.key == down.key && x.hidden) {
                    pressed = true
                    break
                }
                i ++
            }
        }

        cache.hide()
    }
}
