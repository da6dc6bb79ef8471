/*
 * Keeps an int array in a public final field; the constructor stores the caller's reference as
 * given, so changes through either reference are visible to both.
 */
package app.tables;

public final class IntArrayHolder {
    public final int[] data;

    public IntArrayHolder(int[] data) {
        this.data = data;
    }
}
