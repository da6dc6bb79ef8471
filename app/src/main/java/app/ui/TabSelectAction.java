/*
 * A zero-argument action that writes a fixed value, chosen by kind, into one captured
 * MutableState: the CONNECT tab, the LOGS tab for kind 2, or Boolean.TRUE.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * kind and state are fixed at construction, so each instance writes the same value every time it
 * is invoked.
 */
public final class TabSelectAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public TabSelectAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 both select CONNECT. Any other kind writes Boolean.TRUE, so its state must
        // hold a Boolean.
        switch (this.kind) {
            case 0:
                this.state.setValue(MainTab.CONNECT);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(MainTab.CONNECT);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(MainTab.LOGS);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
