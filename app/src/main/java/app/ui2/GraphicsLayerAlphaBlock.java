/*
 * Serves as a graphicsLayer block: invoke casts its argument to GraphicsLayerScope, writes the
 * stored scale and the enabled-based alpha onto it, and returns Unit.
 */
package app.ui2;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Applies one scale value to both scaleX and scaleY, and alpha 1.0 when enabled or 0.62 when not.
 */
public final class GraphicsLayerAlphaBlock implements Function1 {
    public final float scale;
    public final boolean enabled;

    public GraphicsLayerAlphaBlock(float scale, boolean enabled) {
        this.scale = scale;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope layerScope = (GraphicsLayerScope) obj;
        Intrinsics.checkNotNullParameter(layerScope, "$this$graphicsLayer");
        // Read into a local once so scaleX and scaleY both receive the same value from one field
        // read.
        float scale = this.scale;
        layerScope.setScaleX(scale);
        layerScope.setScaleY(scale);
        layerScope.setAlpha(this.enabled ? 1.0f : 0.62f);
        return Unit.INSTANCE;
    }
}
