package app.ui2;

import app.vpn.ui.ComposeHelpers;
import i2.Intrinsics;
import U1.Unit;

/**
 * kind 0 sets d and f to the same value; any other kind uses the value as alpha.
 */
public final class GraphicsLayerScaleBlock implements h2.c_2 {
    public final int kind;
    public final float value;

    public GraphicsLayerScaleBlock(float value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object h(Object obj) {
        switch (this.kind) {
            case 0:
                c0.o0_2 layerScope = (c0.o0_2) obj;
                Intrinsics.e(layerScope, "$this$graphicsLayer");
                float scale = this.value;
                layerScope.d(scale);
                layerScope.f(scale);
                return Unit.INSTANCE;
            default:
                c0.o0_2 alphaLayerScope = (c0.o0_2) obj;
                Intrinsics.e(alphaLayerScope, "$this$graphicsLayer");
                // Goes through coerceInFloat with bounds 0.0 and 1.0 before it reaches a.
                alphaLayerScope.a(ComposeHelpers.coerceInFloat(this.value, 0.0f, 1.0f));
                return Unit.INSTANCE;
        }
    }
}
