/*
 * Holds two int arrays, keys and values, that the constructor allocates together at one of two
 * fixed lengths, 10 or 16.
 */
package app.tables;

public final class IndexTables {
    /**
     * keys and values are always created in the same branch with equal lengths, so an index valid
     * in one is valid in the other.
     */
    public final int[] keys;
    public final int[] values;

    // The argument selects a preset size: 2 gives 16 entries, any other value 10.
    public IndexTables(int initialCapacity) {
        switch (initialCapacity) {
            case 1:
                this.keys = new int[10];
                this.values = new int[10];
                return;
            case 2:
                this.keys = new int[16];
                this.values = new int[16];
                return;
            default:
                this.keys = new int[10];
                this.values = new int[10];
                return;
        }
    }
}
