/*
 * Encodes each color model as one long that holds a component count and an index. Four models are
 * defined, and modelName maps each constant back to a name.
 */
package colorspace;

public abstract class ColorModel {
    public static final ColorModelCompanion Companion = new ColorModelCompanion();
    // Component count in the high 32 bits, model index in the low 32 bits.
    public static final long rgbModel;
    public static final long xyzModel;
    public static final long labModel;
    public static final long cmykModel;

    static {
        // Example: rgb is 3 << 32 | 0 = 12884901888, and cmyk is 4 << 32 | 3 = 17179869187. The
        // mask keeps the index within the low 32 bits.
        rgbModel = (((long) 3) << 32) | (0 & 4294967295L);
        xyzModel = (((long) 3) << 32) | (1 & 4294967295L);
        labModel = (((long) 3) << 32) | (2 & 4294967295L);
        cmykModel = (((long) 4) << 32) | (3 & 4294967295L);
    }

    /**
     * Two models match only when both the count and the index agree.
     */
    public static final boolean sameModel(long model, long other) { return model == other; }

    /**
     * Any value other than the four constants, such as 5 << 32 | 0, yields "Unknown".
     */
    public static String modelName(long colorModel) {
        return sameModel(colorModel, rgbModel) ? "Rgb"
                : sameModel(colorModel, xyzModel) ? "Xyz"
                : sameModel(colorModel, labModel) ? "Lab"
                : sameModel(colorModel, cmykModel) ? "Cmyk" : "Unknown";
    }
}
