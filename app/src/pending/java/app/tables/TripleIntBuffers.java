/*
 * Holds three int arrays that the constructor allocates together, all at one shared length of
 * either 10 or 16.
 */
package app.tables;

public final class TripleIntBuffers {
    /**
     * All three arrays are created in the same branch, so their lengths always match; an argument
     * of 0, 2 or a negative number falls to the default length of 10.
     */
    public final int[] first;
    public final int[] second;
    public final int[] third;

    // The argument selects a preset size: 1 gives 16 entries, any other value 10.
    public TripleIntBuffers(int initialCapacity) {
        switch (initialCapacity) {
            case 1:
                this.first = new int[16];
                this.second = new int[16];
                this.third = new int[16];
                return;
            default:
                this.first = new int[10];
                this.second = new int[10];
                this.third = new int[10];
                return;
        }
    }
}
