package app.ui2;

import i2.Intrinsics;
import U1.Unit;

/**
 * Applies one scale value to both d and f, and alpha 1.0 when enabled or 0.62 when not.
 */
public final class GraphicsLayerAlphaBlock implements h2.c_2 {
    public final float scale;
    public final boolean enabled;

    public GraphicsLayerAlphaBlock(float scale, boolean enabled) {
        this.scale = scale;
        this.enabled = enabled;
    }

    @Override
    public final Object h(Object obj) {
        c0.o0_2 layerScope = (c0.o0_2) obj;
        Intrinsics.e(layerScope, "$this$graphicsLayer");
        float scale = this.scale;
        layerScope.d(scale);
        layerScope.f(scale);
        layerScope.a(this.enabled ? 1.0f : 0.62f);
        return Unit.INSTANCE;
    }
}
