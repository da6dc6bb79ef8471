/*
 * A two-argument callable that calls ComposeHelpers.AnimatedFillBox with the captured model, event
 * callback and dismiss callback.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.vpn.ui.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final int classId;
    public final InviteStatus $model;
    public final Function1 $onEvent;
    public final Function0 $onDismiss;
    /**
     * Flags captured from the caller; invoke sets bit 1 before passing them through J.d_2.S, so 4
     * becomes 5.
     */
    public final int $changedFlags;

    public SectionLambda(InviteStatus model, Function1 onEvent, Function0 onDismiss, int changedFlags, int classId) {
        this.classId = classId;
        this.$model = model;
        this.$onEvent = onEvent;
        this.$onDismiss = onDismiss;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int classId = this.classId;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // Case 0 and default make the same call, so every classId value has the same effect.
        switch (classId) {
            default: {
                int changed = J.d_2.S(this.$changedFlags | 1);
                ComposeHelpers.AnimatedFillBox(this.$model, this.$onEvent, this.$onDismiss, composer, changed);
                return Unit.INSTANCE;
            }
            case 0: {
                int changed = J.d_2.S(this.$changedFlags | 1);
                ComposeHelpers.AnimatedFillBox(this.$model, this.$onEvent, this.$onDismiss, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
