/*
 * Shared blank Canvas, plus a way to reach an ICanvas's underlying Android Canvas.
 */
package graphics.canvas

import android.graphics.Canvas

public val emptyCanvas: Canvas = Canvas()

public val ICanvas.asAndroidCanvas: Canvas get() = (this as AndroidCanvas).internalCanvas
