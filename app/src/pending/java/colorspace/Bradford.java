/*
 * ChromaticAdaptation subclass that hands its matrix to the parent and names itself Bradford.
 */
package colorspace;

public final class Bradford extends ChromaticAdaptation {
    @Override
    public final String toString() {
        return "Bradford";
    }

    public Bradford(float[] matrix) {
        super(matrix);
    }
}
