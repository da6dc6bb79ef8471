/*
 * Converts a packed color from a source space to a destination space through a connector space,
 * optionally scaling three components first. The three-argument constructor replaces RGB spaces
 * with the results of ColorMath.toRgb and computes the scale. transform unpacks the color,
 * prepares components through the source space, applies the scale, and lets the connector run the
 * final convert.
 */
package colorspace;

import graphics.canvas.Color;

public class ColorTransform {
    public static final ColorTransformCompanion Companion = new ColorTransformCompanion();
    public final ColorSpace destination;
    public final ColorSpace source;
    public final ColorSpace connector;
    public final float[] scale;

    /**
     * Argument order is destination, source, connector, scale. scale may be null, which means no
     * scaling.
     */
    public ColorTransform(ColorSpace destination, ColorSpace source, ColorSpace connector, float[] scale) {
        this.destination = destination;
        this.source = source;
        this.connector = connector;
        this.scale = scale;
    }

    public ColorTransform(ColorSpace source, ColorSpace destination, int intent) {
        // The source argument goes into the source field and the destination argument, converted
        // when it is RGB, goes into the connector field.
        this(
            destination,
            ColorModel.sameModel(source.model, ColorModel.rgbModel) ? ColorMath.toRgb(source) : source,
            ColorModel.sameModel(destination.model, ColorModel.rgbModel) ? ColorMath.toRgb(destination) : destination,
            computeScale(source, destination, intent)
        );
    }

    // Only intent 3 between an RGB and a non-RGB space needs a white point scale.
    private static float[] computeScale(ColorSpace source, ColorSpace destination, int intent) {
        ColorModel.Companion.getClass();
        ColorTransform.Companion.getClass();
        Illuminant.Companion.getClass();
        boolean srcRgb = ColorModel.sameModel(source.model, ColorModel.rgbModel);
        boolean dstRgb = ColorModel.sameModel(destination.model, ColorModel.rgbModel);
        if (intent != 3) return null;
        if (srcRgb && dstRgb || (!srcRgb && !dstRgb)) return null;
        // Exactly one side is RGB at this point, so the cast selects that side.
        RgbColorSpace rgb = (RgbColorSpace) (!srcRgb ? destination : source);

        float[] w1 = ColorMath.referenceWhiteXyz;
        WhitePoint wp = rgb.whitePoint;
        // With an RGB source, s1 is that space's white in XYZ and w1 is the reference white, so
        // the ratio is source white over reference white. With an RGB destination, the ratio is
        // reference white over destination white.
        float[] s1 = srcRgb ? wp.toXyz() : w1;
        if (dstRgb) {
            w1 = wp.toXyz();
        }

        return new float[] {s1[0] / w1[0], s1[1] / w1[1], s1[2] / w1[2]};
    }

    public long transform(long src) {
        float r = Color.red(src);
        float g = Color.green(src);
        float b = Color.blue(src);
        float a = Color.alpha(src);
        long l64 = this.source.pack(r, g, b);
        // The high 32 bits hold the first float's bits and the low 32 bits hold the second's. The
        // third component comes from clampLast instead.
        float r2 = Float.intBitsToFloat((int) (l64 >> 32));
        float g2 = Float.intBitsToFloat((int) (l64 & 4294967295L));
        float b2 = this.source.clampLast(r, g, b);
        float[] s = scale;
        if (s != null) {
            r2 *= s[0];
            g2 *= s[1];
            b2 *= s[2];
        }
        // Alpha is not scaled and goes straight to the connector.
        return this.connector.convert(r2, g2, b2, a, this.destination);
    }
}
