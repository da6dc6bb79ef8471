/*
 * Composable content that picks one of two ComposeHelpers calls by kind and forwards its captured
 * arguments to it. Kind 0 reads value as a String and calls ActionButton. Any other kind reads
 * value as a BillingPlan and calls showTimeLeftRow, so a kind paired with the wrong value type
 * fails with a ClassCastException.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.vpn.ui.ComposeHelpers;
import com.obsatix.vpn.data.BillingPlan;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClosureLambda implements Function2 {
    public final int kind;
    public final Object value;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onClick;
    public final int changed;

    public ClosureLambda(Object value, boolean enabled, boolean selected, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerRef, Object changedBits) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerRef;
                ((Integer) changedBits).intValue();
                int changedFlags = J.d_2.S(changed | 1);
                ComposeHelpers.ActionButton((String) value, enabled, selected, onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerRef;
                ((Integer) changedBits).intValue();
                int changedFlags = J.d_2.S(changed | 1);
                ComposeHelpers.showTimeLeftRow((BillingPlan) value, enabled, selected, onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
