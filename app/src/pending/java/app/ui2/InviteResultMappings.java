/*
 * Builds an int table once, at class load, indexed by InviteStatus position for switch statements.
 */
package app.ui2;

// Ordinal lookup table for switches over InviteStatus
public abstract class InviteResultMappings {
    public static final int[] $SwitchMap$app$ui2$InviteStatus;

    static {
        // Unlisted positions stay 0, a value that no case number uses.
        int[] ordinals = new int[InviteStatus.values().length];
        try {
            // Positions 0 to 6 map to cases 1 to 7. Each store has its own try block.
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[6] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui2$InviteStatus = ordinals;
    }
}
