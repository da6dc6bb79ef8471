/*
 * Abstract base for color spaces, identified by a name, a packed model value and an id from -1 to
 * 63. Subclasses supply per-component ranges, packing of the first two components, clamping of the
 * third, and conversion into a destination space; ColorTransform calls these in that order.
 * Equality needs the same concrete class, id, name and model.
 */
package colorspace;

import kotlin.jvm.internal.Intrinsics;
import ui.ThemeIcons;

public abstract class ColorSpace {
    public static final ColorSpaceCompanion Companion = new ColorSpaceCompanion();
    public final String name;
    public final long model;
    public final int id;

    public abstract float maxValue(int component);
    public abstract float minValue(int component);
    public boolean isWideGamut() { return false; }
    /**
     * ColorTransform.transform reads the high 32 bits of the result as the first float and the low
     * 32 bits as the second.
     */
    public abstract long pack(float a, float b, float c);
    public abstract float clampLast(float r, float g, float b);

    @Override
    public boolean equals(Object other) {
        // z stays false unless id and name match; it then takes the model comparison. The getClass
        // check keeps a subclass and its parent from comparing equal.
        boolean z = false;
        if (this == other) return true;
        if (other != null && getClass() == other.getClass()) {
            ColorSpace that = (ColorSpace) other;
            if (this.id != that.id) return false;
            if (Intrinsics.areEqual(this.name, that.name)) z = ColorModel.sameModel(this.model, that.model);
        }
        return z;
    }

    public abstract long convert(float r, float g, float b, float a, ColorSpace dst);

    @Override
    public int hashCode() { return ThemeIcons.mixHash(this.name.hashCode() * 31, 31, this.model) + this.id; }

    @Override
    public final String toString() { return "" + this.name + " (id=" + this.id + ", model=" + ColorModel.modelName(this.model) + ')'; }

    public ColorSpace(long model, int id, String name) {
        this.name = name;
        this.model = model;
        this.id = id;
        // Fields are assigned before these checks, but a failing check still throws before the
        // object can be used. A null name fails on length() with a NullPointerException, not with
        // this message.
        if (name.length() == 0) throw new IllegalArgumentException("The name of a color space cannot be null and must contain at least 1 character");
        // Accepts -1 through 63 inclusive. Ids 0 to 63 fit the six bits that ColorConnectors
        // shifts by.
        if (id < -1 || id > 63) throw new IllegalArgumentException("The id must be between -1 and 63");
    }

}
