/*
 * Renders the body of a section card for the email flow. It first picks one of three forms from
 * the state's phase ordinal and wires the matching callbacks into it. It then maps the optional
 * notice to a message string and a highlight flag, and draws that message under the form. Each
 * branch brackets its work between Q with a distinct constant and p(false), so the calls stay
 * balanced on every path.
 */
package app.ui2;

import app.theme.ThemeColors;
import app.vpn.ui.ComposeHelpers;
import com.obsatix.vpn.R;
import com.obsatix.vpn.data.EmailFlowState;
import com.obsatix.vpn.data.EmailNotice;

public final class RoutingSectionLambda implements h2.f_2 {
    public final EmailFlowState state;
    public final h2.c_2 onProfileChange;
    public final h2.c_2 onAccountChange;
    public final h2.a onAccountSubmit;
    public final h2.a onAction;
    public final h2.a onDetailsAction;

    public RoutingSectionLambda(EmailFlowState emailFlowState, h2.c_2 action, h2.c_2 action2, h2.a action0, h2.a action02, h2.a action03) {
        this.state = emailFlowState;
        this.onProfileChange = action;
        this.onAccountChange = action2;
        this.onAccountSubmit = action0;
        this.onAction = action02;
        this.onDetailsAction = action03;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        s.w_2 ChameleonSectionCard = (s.w_2) obj;
        J.m_2 composer = (J.m_2) obj2;
        int intValue = ((Number) obj3).intValue();
        i2.q_2.e(ChameleonSectionCard, "$this$ChameleonSectionCard");
        // Here the skip test masks the flags with 17 and compares against 16, unlike the two-bit
        // test used by two-argument bodies.
        if ((intValue & 17) == 16 && ((J.q_2) composer).x()) {
            ((J.q_2) composer).L();
        } else {
            EmailFlowState emailFlowState = this.state;
            // Ordinal 0 shows ProfileForm, 1 shows AccountCard, and 2 shows DetailsSection. Any
            // other ordinal closes its bracket and then throws.
            int ordinal = emailFlowState.phase.ordinal();
            if (ordinal == 0) {
                J.q_2 p = (J.q_2) composer;
                p.Q(212703323);
                // The profile form receives only the first change callback.
                ComposeHelpers.ProfileForm(this.state, this.onProfileChange, p, 0);
                p.p(false);
            } else if (ordinal != 1) {
                if (ordinal != 2) {
                    J.q_2 p = (J.q_2) composer;
                    p.Q(212701690);
                    p.p(false);
                    throw new M1.u_2();
                }
                J.q_2 p = (J.q_2) composer;
                p.Q(212708717);
                // The details section gets the generic action and the details action, but neither
                // change callback.
                ComposeHelpers.DetailsSection(this.state, this.onAction, this.onDetailsAction, p, 0);
                p.p(false);
            } else {
                J.q_2 p = (J.q_2) composer;
                p.Q(212705776);
                // The account card gets the account change, the account submit and the generic
                // action callbacks.
                ComposeHelpers.AccountCard(this.state, this.onAccountChange, this.onAccountSubmit, this.onAction, p, 0);
                p.p(false);
            }
            J.q_2 p = (J.q_2) composer;
            // This outer bracket around the notice switch is closed by the p(false) after the
            // switch.
            p.Q(-418920692);
            EmailNotice emailNotice = this.state.notice;
            // Message text and whether it is shown highlighted.
            U1.j_2 notice = null;
            // A null notice becomes case -1 and leaves notice null, so no message is drawn.
            // Otherwise the switch map in VpnEnumSwitchMaps turns the enum ordinal into a case
            // number from 1 to 11.
            switch (emailNotice == null ? -1 : VpnEnumSwitchMaps.$SwitchMap$com$chameleon$vpn$data$EmailNotice[emailNotice.ordinal()]) {
                case -1:
                    p.Q(821616941);
                    p.p(false);
                    break;
                case 1:
                    p.Q(-250589752);
                    // Cases 1 and 2 are validation messages and carry FALSE, so they are drawn in
                    // the primary color. Cases 3 to 11 are access messages and carry TRUE.
                    notice = new U1.j_2(ComposeHelpers.getStringRes(R.string.email_validation_server_unreachable, p), Boolean.FALSE);
                    p.p(false);
                    break;
                case 2:
                    p.Q(-250586934);
                    notice = new U1.j_2(ComposeHelpers.getStringRes(R.string.email_validation_network, p), Boolean.FALSE);
                    p.p(false);
                    break;
                case 3:
                    p.Q(-250583995);
                    notice = new U1.j_2(ComposeHelpers.getStringRes(R.string.email_access_no_internet, p), Boolean.TRUE);
                    p.p(false);
                    break;
                case 4:
                    p.Q(-250581106);
                    notice = new U1.j_2(ComposeHelpers.getStringRes(R.string.email_access_exhausted, p), Boolean.TRUE);
                    p.p(false);
                    break;
                case 5:
                    p.Q(-250578103);
                    notice = new U1.j_2(ComposeHelpers.getStringRes(R.string.email_access_server_unreachable, p), Boolean.TRUE);
                    p.p(false);
                    break;
                case 6:
                    p.Q(-250575222);
                    notice = new U1.j_2(ComposeHelpers.getStringRes(R.string.email_access_expired, p), Boolean.TRUE);
                    p.p(false);
                    break;
                case 7:
                    p.Q(-250572475);
                    notice = new U1.j_2(ComposeHelpers.getStringRes(R.string.email_access_server_error, p), Boolean.TRUE);
                    p.p(false);
                    break;
                case 8:
                    p.Q(-250569751);
                    notice = new U1.j_2(ComposeHelpers.getStringRes(R.string.email_access_not_registered, p), Boolean.TRUE);
                    p.p(false);
                    break;
                case 9:
                    p.Q(-250566936);
                    notice = new U1.j_2(ComposeHelpers.getStringRes(R.string.email_access_recovery_only, p), Boolean.TRUE);
                    p.p(false);
                    break;
                case 10:
                    p.Q(-250563987);
                    notice = new U1.j_2(ComposeHelpers.getStringRes(R.string.email_access_not_authorized, p), Boolean.TRUE);
                    p.p(false);
                    break;
                case 11:
                    p.Q(-250560890);
                    notice = new U1.j_2(ComposeHelpers.getStringRes(R.string.email_access_as_map, p), Boolean.TRUE);
                    p.p(false);
                    break;
                // A notice ordinal that the switch map does not cover closes its bracket and
                // throws instead of silently showing nothing.
                default:
                    p.Q(-250590772);
                    p.p(false);
                    throw new M1.u_2();
            }
            p.p(false);
            // The extra element and the text below are emitted only when a notice was chosen.
            if (notice != null) {
                String component1 = (String) notice.K;
                boolean booleanValue = (Boolean) notice.L;
                s.c_2.b(composer, androidx.compose.foundation.layout.c_2.b(V.o_2.Companion, 4));
                // For example, email_access_expired carries TRUE and is drawn in Highlight, while
                // email_validation_network carries FALSE and is drawn in Primary.
                long color = booleanValue ? ThemeColors.Highlight : ThemeColors.Primary;
                J.h1_2 typographyKey = G.J1_2.a;
                // The text style comes from the composer's value for typographyKey. The other
                // arguments are left at defaults selected by the 65530 mask.
                G.A1_2.b(component1, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((G.I1_2) ((J.q_2) composer).k(typographyKey)).l, composer, 0, 0, 65530);
            }
        }
        return U1.F_2.a;
    }
}
