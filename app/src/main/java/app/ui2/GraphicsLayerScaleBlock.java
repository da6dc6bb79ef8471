package app.ui2;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind 0 sets scaleX and scaleY to the same value; any other kind uses the value as alpha.
 */
public final class GraphicsLayerScaleBlock implements Function1 {
    public final int kind;
    public final float value;

    public GraphicsLayerScaleBlock(float value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                GraphicsLayerScope layerScope = (GraphicsLayerScope) obj;
                Intrinsics.checkNotNullParameter(layerScope, "$this$graphicsLayer");
                float scale = this.value;
                layerScope.setScaleX(scale);
                layerScope.setScaleY(scale);
                return Unit.INSTANCE;
            default:
                GraphicsLayerScope alphaLayerScope = (GraphicsLayerScope) obj;
                Intrinsics.checkNotNullParameter(alphaLayerScope, "$this$graphicsLayer");
                // Goes through coerceIn with bounds 0.0 and 1.0 before it reaches setAlpha.
                alphaLayerScope.setAlpha(RangesKt.coerceIn(this.value, 0.0f, 1.0f));
                return Unit.INSTANCE;
        }
    }
}
