package app.ui;

import J.g0_2;

import U1.Unit;

import app.ui2.ConnectionViewModel;

import com.obsatix.vpn.MainActivity;

import h2.Function0;

import v0.m0_2;
import v0.o_2;

public final class NavigateAction implements Function0 {
    public final int kind;
    /**
     * The types of target and next depend on kind: MainActivity and a g0_2 for kinds 0 and 1, an
     * m0_2 and a Function0 for kind 2.
     */
    public final Object target;
    public final g0_2 state;
    public final Object next;

    public NavigateAction(MainActivity mainActivity, g0_2 state, g0_2 next, int kind) {
        this.kind = kind;
        this.target = mainActivity;
        this.state = state;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 both start a sync and set next to APPS. They differ only in the tab
            // written to state.
            case 0:
                ((ConnectionViewModel) ((MainActivity) this.target).pinViewModel$delegate.getValue()).startSync();
                this.state.setValue(MainTab.ROUTES);
                ((g0_2) this.next).setValue(MainTab.APPS);
                return Unit.INSTANCE;
            case 1:
                ((ConnectionViewModel) ((MainActivity) this.target).pinViewModel$delegate.getValue()).startSync();
                this.state.setValue(MainTab.CONNECT);
                ((g0_2) this.next).setValue(MainTab.APPS);
                return Unit.INSTANCE;
            default:
                D0.h_2 text = ((o_2) (m0_2) this.target).a();
                // The value is stored and the action runs only when both the text and its K are
                // non-null. Otherwise nothing happens.
                if (text != null) {
                    String value = text.K;
                    if (value != null) {
                        this.state.setValue(value);
                        ((Function0) this.next).invoke();
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor always sets kind 2.
     */
    public NavigateAction(m0_2 source, Function0 action, g0_2 state) {
        this.kind = 2;
        this.target = source;
        this.next = action;
        this.state = state;
    }
}
