/*
 * Turns a list index into a result chosen by kind: kind 3 looks the item up and returns
 * LogSequenceProperty.R.get of it, while every other kind fetches the item and returns null.
 */
package app.ui2;

import i2.r_2;
import java.util.List;

public final class ItemAccessor extends r_2 implements h2.c_2 {
    public final int kind;
    public final List items;

    public ItemAccessor(int kind, List list) {
        super(1);
        this.kind = kind;
        this.items = list;
    }

    /**
     * The single-argument form always builds the kind 3 accessor.
     */
    public ItemAccessor(List list) {
        super(1);
        this.kind = 3;
        LogSequenceProperty logSequenceProperty = LogSequenceProperty.R;
        this.items = list;
    }

    @Override
    public final Object h(Object obj) {
        // The argument must be a Number narrowed with intValue; an index outside the list makes
        // List.get throw IndexOutOfBoundsException before any kind returns.
        switch (this.kind) {
            case 0:
                int intValue = ((Number) obj).intValue();
                this.items.get(intValue);
                return null;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                this.items.get(intValue2);
                return null;
            case 2:
                int intValue3 = ((Number) obj).intValue();
                this.items.get(intValue3);
                return null;
            case 3:
                int intValue4 = ((Number) obj).intValue();
                Object obj2 = this.items.get(intValue4);
                return LogSequenceProperty.R.get(obj2);
            default:
                int intValue5 = ((Number) obj).intValue();
                this.items.get(intValue5);
                return null;
        }
    }
}
