/*
 * Color space that clamps every component to the range -2 to 2. maxValue and minValue report those
 * bounds for any component index. convert clamps red, green and blue before calling
 * ColorConverter. pack stores the first two clamped values as float bits in one long, and
 * clampLast clamps the third, matching what ColorTransform.transform reads.
 */
package colorspace;

import graphics.canvas.ColorConverter;

public final class ExtendedRangeColorSpace extends ColorSpace {

    @Override // colorspace.ColorSpace
    public final long convert(float r, float g, float b, float a, ColorSpace destination) {
        // Example: 3.5 becomes 2.0 and -7 becomes -2.0. NaN fails both comparisons and passes
        // through, and alpha is not clamped.
        float red = r < -2.0f ? -2.0f : r;
        if (red > 2.0f) {
            red = 2.0f;
        }
        float green = g < -2.0f ? -2.0f : g;
        if (green > 2.0f) {
            green = 2.0f;
        }
        float blue = b < -2.0f ? -2.0f : b;
        if (blue > 2.0f) {
            blue = 2.0f;
        }
        return ColorConverter.convert(red, green, blue, a, destination);
    }

    @Override // colorspace.ColorSpace
    public final float clampLast(float r, float g, float b) {
        float last = b < -2.0f ? -2.0f : b;
        if (last > 2.0f) {
            last = 2.0f;
        }
        return last;
    }

    @Override // colorspace.ColorSpace
    public final float maxValue(int component) {
        return 2.0f;
    }

    @Override // colorspace.ColorSpace
    public final float minValue(int component) {
        return -2.0f;
    }

    @Override // colorspace.ColorSpace
    public final long pack(float r, float g, float b) {
        float x = r < -2.0f ? -2.0f : r;
        if (x > 2.0f) {
            x = 2.0f;
        }
        float y = g < -2.0f ? -2.0f : g;
        if (y > 2.0f) {
            y = 2.0f;
        }
        // The mask stops a negative y from sign-extending into the high half. For example, -1.0f
        // has raw bits 0xBF800000, which would otherwise set every upper bit.
        return (Float.floatToRawIntBits(y) & 4294967295L) | (((long) Float.floatToRawIntBits(x)) << 32);
    }

    public ExtendedRangeColorSpace(long colorModel, int id, String name) {
        super(colorModel, id, name);
    }
}
