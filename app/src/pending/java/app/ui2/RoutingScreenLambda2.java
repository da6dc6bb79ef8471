/*
 * Composable body that passes the email-flow state and its five callbacks straight to
 * ScreenScaffold, unless the composer allows the call to be skipped.
 */
package app.ui2;

import app.vpn.ui.ComposeHelpers;
import com.obsatix.vpn.data.EmailFlowState;

public final class RoutingScreenLambda2 implements h2.e_2 {
    public final EmailFlowState state;
    public final h2.c_2 onProfileChange;
    public final h2.c_2 onAccountChange;
    public final h2.a onAccountSubmit;
    public final h2.a onAction;
    public final h2.a onDetailsAction;

    public RoutingScreenLambda2(EmailFlowState emailFlowState, h2.c_2 action, h2.c_2 action2, h2.a action0, h2.a action02, h2.a action03) {
        this.state = emailFlowState;
        this.onProfileChange = action;
        this.onAccountChange = action2;
        this.onAccountSubmit = action0;
        this.onAction = action02;
        this.onDetailsAction = action03;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        J.m_2 composer = (J.m_2) obj;
        // When the low two bits of the flag argument equal 2 and x() on the composer returns true,
        // L() is called and nothing is drawn; otherwise the scaffold is emitted with a changed
        // mask of 0.
        if ((((Number) obj2).intValue() & 3) == 2 && ((J.q_2) composer).x()) {
            ((J.q_2) composer).L();
        } else {
            ComposeHelpers.ScreenScaffold(this.state, this.onProfileChange, this.onAccountChange, this.onAccountSubmit, this.onAction, this.onDetailsAction, composer, 0);
        }
        // Unit is returned on both paths.
        return U1.F_2.a;
    }
}
