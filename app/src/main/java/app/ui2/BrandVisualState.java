/*
 * Immutable bundle of four display values: a power mode, a color reveal amount, a status tone and
 * a pulsing flag. Equality, hashing and text form are written out field by field. Two instances
 * holding the same four values therefore compare equal and hash alike.
 */
package app.ui2;


public final class BrandVisualState {
    public final float colorReveal;
    public final boolean isPulsing;
    public final ToggleState powerMode;
    public final StatusTone statusTone;

    public BrandVisualState(ToggleState powerMode, float colorReveal, StatusTone statusTone, boolean isPulsing) {
        this.powerMode = powerMode;
        this.colorReveal = colorReveal;
        this.statusTone = statusTone;
        this.isPulsing = isPulsing;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrandVisualState)) {
            return false;
        }
        BrandVisualState state = (BrandVisualState) other;
        // powerMode and statusTone are compared by reference, so null values are accepted in
        // equals.
        if (this.powerMode != state.powerMode) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart, which matches
        // Float.hashCode below.
        if (Float.compare(this.colorReveal, state.colorReveal) != 0) {
            return false;
        }
        if (this.statusTone != state.statusTone) {
            return false;
        }
        return this.isPulsing == state.isPulsing;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as ((p*31 + r)*31 + t)*31 + b, where b is 1231 for true and 1237 for
        // false. Unlike equals, this needs powerMode and statusTone to be non-null.
        int result = powerMode.hashCode() * 31;
        int withReveal = (Float.hashCode(colorReveal) + result) * 31;
        int withTone = (statusTone.hashCode() + withReveal) * 31;
        return Boolean.hashCode(isPulsing) + withTone;
    }

    @Override
    public final String toString() {
        // Produces text such as BrandVisualState(powerMode=..., colorReveal=0.5,
        // statusTone=SUCCESS, isPulsing=true).
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BrandVisualState(powerMode=");
        stringBuilder.append(this.powerMode);
        stringBuilder.append(", colorReveal=");
        stringBuilder.append(this.colorReveal);
        stringBuilder.append(", statusTone=");
        stringBuilder.append(this.statusTone);
        stringBuilder.append(", isPulsing=");
        stringBuilder.append(this.isPulsing);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
