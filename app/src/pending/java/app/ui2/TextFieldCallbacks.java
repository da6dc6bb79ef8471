/*
 * A one-argument callable whose classId chooses how its argument reaches the shared J.g0_2 state.
 * Ids 0 to 2 store the incoming String as is. Id 3 stores the result of q2.n_2.K0 applied to 6 and
 * the digits-only form. Any other id treats the argument as a LazyColumn scope and adds one row
 * per element of the List held in state.
 */
package app.ui2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TextFieldCallbacks implements Function1 {
    public final int classId;
    public final J.g0_2 state;

    public TextFieldCallbacks(J.g0_2 state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        J.g0_2 state = this.state;
        switch (this.classId) {
            case 0: {
                String value = (String) object;
                // A null argument throws here, before state changes.
                Intrinsics.checkNotNullParameter(value, "it");
                state.setValue(value);
                return unit;
            }
            case 1: {
                String value = (String) object;
                Intrinsics.checkNotNullParameter(value, "it");
                state.setValue(value);
                return unit;
            }
            case 2: {
                String value = (String) object;
                Intrinsics.checkNotNullParameter(value, "it");
                state.setValue(value);
                return unit;
            }
            case 3: {
                String next = (String) object;
                Intrinsics.checkNotNullParameter(next, "next");
                // Keep only the digits of the input
                StringBuilder builder = new StringBuilder();
                int length = next.length();
                // Character.isDigit decides which characters are kept, in their original order;
                // for example, "12-34" yields "1234".
                for (int i = 0; i < length; i++) {
                    char c = next.charAt(i);
                    if (Character.isDigit(c)) {
                        builder.append(c);
                    }
                }
                String digits = builder.toString();
                Intrinsics.checkNotNullExpressionValue(digits, "toString(...)");
                // The digits string is passed with 6 to q2.n_2.K0, and that call's result replaces
                // the state value.
                state.setValue(q2.n_2.K0(6, digits));
                return unit;
            }
            default: {
                t.g_2 scope = (t.g_2) object;
                Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
                // State must hold a List here. The size, both lambdas and the row content all read
                // this same list instance.
                List value = (List) state.getValue();
                LogSequenceProperty logSequenceProperty = LogSequenceProperty.INSTANCE;
                int size = value.size();
                // The one-argument ItemAccessor fills scope.b's second slot, and ItemAccessor id 4
                // fills the third.
                ItemAccessor itemAccessor = new ItemAccessor(value);
                ItemAccessor itemAccessor2 = new ItemAccessor(4, value);
                ItemListRow itemListRow = new ItemListRow(1, value);
                scope.b(size, itemAccessor, itemAccessor2, new R.a(-632812321, itemListRow, true));
                return unit;
            }
        }
    }
}
