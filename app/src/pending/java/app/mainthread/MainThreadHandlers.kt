package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandlers {
    @JvmField
    val defaultValue: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Wraps a handler for the main looper; any failure while creating it is swallowed.
        val mainWrapper = runCatching {
            MainHandlerWrapper(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    // Creates an asynchronous handler, via reflection where the public API is missing.
    @JvmStatic
    @Suppress("DEPRECATION")
    fun createHandler(looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 the static createAsync is looked up by reflection; if the lookup fails,
            // this call throws.
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                // Before API 28, tries the (Looper, Callback, boolean) constructor, where true
                // makes the handler asynchronous.
                val ctor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType!!
                )
                ctor.newInstance(looper, null, true)
            } catch (_: NoSuchMethodException) {
                // Without that constructor, this falls back to an ordinary synchronous handler.
                Handler(looper)
            }
        }
}
