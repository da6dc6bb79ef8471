/*
 * Converts colors between two RGB spaces with one 3x3 matrix built at construction. transform
 * passes each channel through the source's transfer function, multiplies by the matrix, and
 * applies the destination's inverseTransfer before ColorConverter combines the result with alpha.
 * The constructor multiplies the destination's from-XYZ matrix by the source's to-XYZ matrix. When
 * the white points differ, it first adapts each side whose white differs from the reference white,
 * using the Bradford matrix.
 */
package colorspace;

import graphics.canvas.Color;
import graphics.canvas.ColorConverter;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class RgbToRgbTransform extends ColorTransform {
    public final float[] matrix;
    public final RgbColorSpace source2;
    public final RgbColorSpace destination2;

    @Override
    public final long transform(long color) {
        float r = Color.red(color);
        float g = Color.green(color);
        float b = Color.blue(color);
        float a = Color.alpha(color);

        TransferFunction sourceTransfer = this.source2.transfer;
        r = (float)sourceTransfer.apply(r);
        g = (float)sourceTransfer.apply(g);
        b = (float)sourceTransfer.apply(b);

        float[] matrix = this.matrix;
        // The matrix is read column-major, so output red uses entries 0, 3 and 6. Example:
        // {1,0,0,0,1,0,0,0,1} leaves r, g and b unchanged.
        float r2 = r * matrix[0] + g * matrix[3] + b * matrix[6];
        float g2 = r * matrix[1] + g * matrix[4] + b * matrix[7];
        float b2 = r * matrix[2] + g * matrix[5] + b * matrix[8];

        TransferFunction destinationTransfer = this.destination2.inverseTransfer;
        return ColorConverter.convert((float)destinationTransfer.apply(r2), (float)destinationTransfer.apply(g2), (float)destinationTransfer.apply(b2), a, this.destination2);
    }

    public RgbToRgbTransform(RgbColorSpace source, RgbColorSpace destination, int intent) {
        // Passes a null scale and the destination as connector. This class's transform reads only
        // its own fields.
        super(destination, source, destination, null);
        this.source2 = source;
        this.destination2 = destination;
        WhitePoint src = source.whitePoint;
        WhitePoint dst = destination.whitePoint;

        // When the white points are equal, no adaptation is needed and the matrix is simply
        // destination-from-XYZ times source-to-XYZ.
        boolean sameWhite = ColorMath.sameWhitePoint(src, dst);
        float[] srcMat = source.toXyzMatrix;
        float[] dstMat = destination.fromXyzMatrix;
        if (sameWhite) {
            matrix = ColorMath.multiplyMatrices(dstMat, srcMat);
        } else {
            float[] srcWhite = src.toXyz();
            float[] dstWhite = dst.toXyz();
            WhitePoint ref = ColorMath.referenceWhite;

            boolean srcIsReference = ColorMath.sameWhitePoint(src, ref);
            float[] refWhiteXyz = ColorMath.referenceWhiteXyz;
            float[] m = ChromaticAdaptation.bradford.matrix;
            // Adapt both sides to the reference white point before combining.
            if (!srcIsReference) {
                ChromaticAdaptation.Companion.getClass();
                // A copy of the reference white is passed, so the shared referenceWhiteXyz array
                // itself is never handed to chromaticAdaptation.
                float[] copy = Arrays.copyOf(refWhiteXyz, 3);
                Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, size)");
                srcMat = ColorMath.multiplyMatrices(ColorMath.chromaticAdaptation(m, srcWhite, copy), srcMat);
            }

            if (!ColorMath.sameWhitePoint(dst, ref)) {
                ChromaticAdaptation.Companion.getClass();
                float[] copy = Arrays.copyOf(refWhiteXyz, 3);
                Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, size)");
                // This adaptation goes from the destination white to the reference. Inverting the
                // adapted to-XYZ matrix replaces the fromXyzMatrix taken above.
                dstMat = ColorMath.chromaticAdaptation(m, dstWhite, copy);
                dstMat = ColorMath.invertMatrix(ColorMath.multiplyMatrices(dstMat, destination.toXyzMatrix));
            }

            Illuminant.Companion.getClass();
            // Intent 3 also scales by the ratio of the source and destination white points.
            if (intent == 3) {
                // toXyz always sets Y to 1, so diag[1] is always 1. Example: source X of 0.9 over
                // destination X of 1.0 scales by 0.9.
                float[] diag = new float[]{srcWhite[0] / dstWhite[0], srcWhite[1] / dstWhite[1], srcWhite[2] / dstWhite[2]};
                srcMat = ColorMath.scaleRows(diag, srcMat);
            }
            matrix = ColorMath.multiplyMatrices(dstMat, srcMat);
        }
    }

}
