/*
 * Two tab switches over a pair of Compose states that hold MainTab values.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ToggleTabAction implements Function0 {
    public final int kind;
    public final MutableState source;
    public final MutableState target;

    public ToggleTabAction(MutableState source, MutableState target, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.target.setValue((MainTab) this.source.getValue());
                return Unit.INSTANCE;
            default:
                MutableState result = this.source;
                // Leaving APPS returns to the tab saved in target, for example ROUTES. From any
                // other tab, such as LOGS, the source goes to CONNECT and target is untouched.
                result.setValue((MainTab) result.getValue() == MainTab.APPS ? (MainTab) this.target.getValue() : MainTab.CONNECT);
                return Unit.INSTANCE;
        }
    }
}
