/*
 * Stores the arguments of one ComposeHelpers.AccountCard call and replays them each time g is
 * invoked with a composer, so the card can be drawn again with the same state and callbacks.
 */
package app.ui2;

import app.vpn.ui.ComposeHelpers;
import com.obsatix.vpn.data.EmailFlowState;
import J.Composer;
import U1.Unit;

public final class ButtonScreenWrapper implements h2.e_2 {
    public final EmailFlowState palette;
    public final h2.c_2 content;
    public final h2.a onLeft;
    public final h2.a onRight;
    public final int changedFlags;

    public ButtonScreenWrapper(EmailFlowState emailFlowState, h2.c_2 content, h2.a onLeft, h2.a onRight, int changedFlags) {
        this.palette = emailFlowState;
        this.content = content;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer second argument is unboxed and ignored; the flags passed on are J.d_2.S of
        // changedFlags with bit 1 added, so stored flags 6 reach the card as S(7).
        int changed = J.d_2.S(this.changedFlags | 1);
        ComposeHelpers.AccountCard(this.palette, this.content, this.onLeft, this.onRight, composer, changed);
        return Unit.INSTANCE;
    }
}
