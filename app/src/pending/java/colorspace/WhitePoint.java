/*
 * Holds a white point as x, y chromaticity and converts it to XYZ with Y fixed at 1. Equality uses
 * Float.compare, so NaN equals NaN and 0.0 differs from -0.0, consistent with Float.hashCode.
 */
package colorspace;

public final class WhitePoint {
    public final float chromaX;
    public final float chromaY;

    public WhitePoint(float x, float y) {
        this.chromaX = x;
        this.chromaY = y;
    }

    public final float[] toXyz() {
        // Example: x 0.3 and y 0.3 give X 1.0, Y 1.0 and Z 0.4 / 0.3 ≈ 1.333. A y of 0 produces
        // infinity or NaN.
        return new float[]{this.chromaX / this.chromaY, 1.0f, ((1.0f - this.chromaX) - this.chromaY) / this.chromaY};
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WhitePoint)) return false;
        WhitePoint that = (WhitePoint) other;
        if (Float.compare(this.chromaX, that.chromaX) != 0) return false;
        return Float.compare(this.chromaY, that.chromaY) == 0;
    }

    @Override
    public final String toString() { return "WhitePoint(x=" + this.chromaX + ", y=" + this.chromaY + ')'; }

    @Override
    public final int hashCode() { return (Float.hashCode(this.chromaX) * 31) + Float.hashCode(this.chromaY); }

}
