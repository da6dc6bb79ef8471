package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import app.ui2.ConnectionViewModel;

import com.obsatix.vpn.MainActivity;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

public final class NavigateAction implements Function0 {
    public final int kind;
    /**
     * The types of target and next depend on kind: MainActivity and a MutableState for kinds 0 and 1,
     * a ClipboardManager and a Function0 for kind 2.
     */
    public final Object target;
    public final MutableState state;
    public final Object next;

    public NavigateAction(MainActivity mainActivity, MutableState state, MutableState next, int kind) {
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
                ((ConnectionViewModel) ((MainActivity) this.target).pinViewModel.getValue()).load();
                this.state.setValue(MainTab.ROUTES);
                ((MutableState) this.next).setValue(MainTab.APPS);
                return Unit.INSTANCE;
            case 1:
                ((ConnectionViewModel) ((MainActivity) this.target).pinViewModel.getValue()).load();
                this.state.setValue(MainTab.CONNECT);
                ((MutableState) this.next).setValue(MainTab.APPS);
                return Unit.INSTANCE;
            default:
                AnnotatedString text = ((ClipboardManager) this.target).getText();
                // The value is stored and the action runs only when both the text and its string are
                // non-null. Otherwise nothing happens.
                if (text != null) {
                    String value = text.getText();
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
    public NavigateAction(ClipboardManager source, Function0 action, MutableState state) {
        this.kind = 2;
        this.target = source;
        this.next = action;
        this.state = state;
    }
}
