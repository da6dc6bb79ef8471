/*
 * Stores the arguments of one ComposeHelpers.ScreenScaffold call, which adds a header and a cancel
 * callback to what ButtonScreenWrapper keeps, and replays them each time g receives a composer.
 */
package app.ui2;

import app.vpn.ui.ComposeHelpers;
import com.obsatix.vpn.data.EmailFlowState;
import J.Composer;
import U1.Unit;

public final class ScreenWrapper implements h2.e_2 {
    public final EmailFlowState palette;
    public final h2.c_2 content;
    public final h2.c_2 header;
    public final h2.a onLeft;
    public final h2.a onRight;
    public final h2.a onCancel;
    public final int changedFlags;

    public ScreenWrapper(EmailFlowState emailFlowState, h2.c_2 content, h2.c_2 header, h2.a onLeft, h2.a onRight, h2.a onCancel, int changedFlags) {
        this.palette = emailFlowState;
        this.content = content;
        this.header = header;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.onCancel = onCancel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer second argument is unboxed and ignored; the flags actually passed are
        // J.d_2.S of changedFlags with bit 1 added, so changedFlags 0 becomes S(1).
        int changed = J.d_2.S(this.changedFlags | 1);
        ComposeHelpers.ScreenScaffold(this.palette, this.content, this.header, this.onLeft, this.onRight, this.onCancel, composer, changed);
        return Unit.INSTANCE;
    }
}
