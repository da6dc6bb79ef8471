/*
 * A no-argument callable that reads the String held in state at call time and hands it to onValue,
 * so the value sent is whatever state holds when it runs.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallback implements Function0 {
    public final int classId;
    public final Function1 onValue;
    public final J.g0_2 state;

    public ValueCallback(Function1 onValue, J.g0_2 state, int classId) {
        this.classId = classId;
        this.onValue = onValue;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        String value = (String) this.state.getValue();
        this.onValue.invoke(value);
        return Unit.INSTANCE;
    }
}
