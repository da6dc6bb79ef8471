/*
 * Builds a lookup table of transforms between sRGB and XYZ when the class loads. Each key packs a
 * source id and a destination id into one int. There are three entries: an identity transform from
 * sRGB to itself, and intent-0 ColorTransforms from sRGB to XYZ and from XYZ back to sRGB.
 */
package colorspace;

import util.IntObjectMap;

public abstract class ColorConnectors {
    // Keyed by source id | (destination id << 6).
    public static final IntObjectMap connectors;

    static {
        IntObjectMap v = new IntObjectMap();
        ColorSpace srgb = StandardColorSpaces.SRGB;
        // For ids 0 to 63, the six-bit shift keeps the source bits separate from the destination
        // bits. Example: source 0 and destination 1 give 0 | 64 = 64.
        int sk1 = srgb.id | (srgb.id << 6);
        Illuminant.Companion.getClass();
        ColorTransform.Companion.getClass();
        Illuminant.Companion.getClass();
        IdentityTransform idT = new IdentityTransform(srgb, srgb, 1);

        ColorSpace xyz = StandardColorSpaces.XYZ;
        int sk2 = srgb.id | (xyz.id << 6);
        ColorTransform s2x = new ColorTransform(srgb, xyz, 0);

        int sk3 = xyz.id | (srgb.id << 6);
        ColorTransform x2s = new ColorTransform(xyz, srgb, 0);

        v.put(sk1, idT);
        v.put(sk2, s2x);
        v.put(sk3, x2s);

        connectors = v;
    }
}
