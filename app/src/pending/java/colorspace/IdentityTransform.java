/*
 * Returns each color unchanged. The parent constructor still computes a connector and scale, which
 * go unused here.
 */
package colorspace;

public final class IdentityTransform extends ColorTransform {
    @Override // colorspace.ColorTransform
    public final long transform(long color) {
        return color;
    }

    public IdentityTransform(ColorSpace source, ColorSpace destination, int intent) {
        super(source, destination, intent);
    }
}
