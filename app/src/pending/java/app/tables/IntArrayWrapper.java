/*
 * Keeps an int array in a public final field, storing the passed reference without copying it, so
 * the caller and the wrapper share one array.
 */
package app.tables;

public final class IntArrayWrapper {
    public final int[] data;

    public IntArrayWrapper(int[] data) {
        this.data = data;
    }
}
