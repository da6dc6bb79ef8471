/*
 * Composable content with four variants chosen by kind, and each reads value as a different type.
 * Kind 0 passes flag and a Function1 to G.z_2.a, and kind 1 builds a colored label for a
 * CidrResult. Kind 2 hands a DomainResult to RoutingUtils.DomainStatusLabel, and any other kind
 * shows a ConnectionSettings display name. Every branch first checks the skip condition: it does
 * nothing when the low two bits of the flags are 2 and the composer is skipping. Because value is
 * untyped, a kind paired with the wrong value type fails with a ClassCastException.
 */
package app.ui2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.routing.RoutingUtils;
import com.obsatix.vpn.data.ConnectionSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.theme.ThemeColors;

public final class StatusLambda implements Function2 {
    public final int kind;
    public final Object value;
    public final boolean flag;

    public StatusLambda(int kind, Object value, boolean flag) {
        this.kind = kind;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerRef, Object changedBits) {
        switch (this.kind) {
            case 0 -> {
                Composer composer = (Composer) composerRef;
                if ((((Number) changedBits).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    Function1 onChange = (Function1) value;
                    // A null callback turns the control off instead of failing: a null value gives
                    // enabled false.
                    boolean enabled = onChange != null;
                    G.z_2.a(flag, onChange, null, enabled, null, null, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1 -> {
                Composer composer = (Composer) composerRef;
                if ((((Number) changedBits).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    CidrResult cidr = (CidrResult) value;
                    // Status ordinals 0 to 3 each pick a string resource. Ordinal 0 also chooses
                    // between two strings by flag, and its calls to Q and p(false) come as a pair
                    // around that choice. The default branch makes the same pair of calls before
                    // it throws M1.u_2.
                    String label = switch (cidr.result.status.ordinal()) {
                        case 0 -> {
                            ((ComposerImpl) composer).Q(1037775772);
                            String text = flag ? o.s_2.d((ComposerImpl) composer, 2106289394, 2131362050, (ComposerImpl) composer, false) : o.s_2.d((ComposerImpl) composer, 2106385494, 2131362049, (ComposerImpl) composer, false);
                            ((ComposerImpl) composer).p(false);
                            yield text;
                        }
                        case 1 -> o.s_2.d((ComposerImpl) composer, 1037784321, 2131362048, (ComposerImpl) composer, false);
                        case 2 -> o.s_2.d((ComposerImpl) composer, 1037787785, 2131362047, (ComposerImpl) composer, false);
                        case 3 -> o.s_2.d((ComposerImpl) composer, 1037791745, 2131362046, (ComposerImpl) composer, false);
                        default -> {
                            ((ComposerImpl) composer).Q(1037773934);
                            ((ComposerImpl) composer).p(false);
                            throw new M1.u_2();
                        }
                    };
                    // The color follows the same ordinals. Ordinal 0 uses Primary when flag is set
                    // and Highlight when it is not, 1 and 2 share Info, and 3 uses Primary. The
                    // default again throws, so a new ordinal must be added to both switches
                    // together.
                    long color = switch (cidr.result.status.ordinal()) {
                        case 0 -> flag ? ThemeColors.Primary : ThemeColors.Highlight;
                        case 1, 2 -> ThemeColors.Info;
                        case 3 -> ThemeColors.Primary;
                        default -> throw new M1.u_2();
                    };
                    J.h1_2 contentStyleKey = G.J1_2.a;
                    // The text style passed last comes from field l of the value consumed at
                    // G.J1_2.a.
                    G.A1_2.b(label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((G.I1_2) ((ComposerImpl) composer).consume(contentStyleKey)).l, composer, 0, 0, 65530);
                }
                return Unit.INSTANCE;
            }
            case 2 -> {
                Composer composer = (Composer) composerRef;
                if ((((Number) changedBits).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // Only the result field of the DomainResult is passed on, together with flag.
                    RoutingUtils.DomainStatusLabel(((DomainResult) value).result, flag, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer = (Composer) composerRef;
                if ((((Number) changedBits).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    String label = ((ConnectionSettings) value).getDisplayName();
                    V.l_2 modifierCompanion = V.o_2.Companion;
                    FillElement elm = androidx.compose.foundation.layout.c_2.a;
                    modifierCompanion.g(elm);
                    // The modifier starts from the FillElement read from c_2.a, and b_2.h is then
                    // applied to it with 0.0f and 8.
                    V.o_2 modifier = androidx.compose.foundation.layout.b_2.h(elm, 0.0f, 8, 1);
                    O0.w_2.Companion.getClass();
                    J.h1_2 contentStyleKey = G.J1_2.a;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    D0.X_2 textStyle = ((G.I1_2) composerImpl.consume(contentStyleKey)).o;
                    I0.r_2.Companion.getClass();
                    // With flag set the weight is I0.r_2.P; without it, I0.r_2.N.
                    I0.r_2 fontWeight = flag ? I0.r_2.P : I0.r_2.N;
                    O0.N_2.Companion.getClass();
                    composerImpl.Q(-1840450745);
                    // With flag set the label uses ThemeColors.Primary. Without it, the color
                    // comes from field q of the value consumed at G.K_2.a. The Q and p(false)
                    // calls run on both paths, so the same calls are made whichever color is
                    // chosen.
                    long color = flag ? ThemeColors.Primary : ((G.I_2) composerImpl.consume(G.K_2.a)).q;
                    composerImpl.p(false);
                    G.A1_2.b(label, modifier, color, 0L, null, fontWeight, null, 0L, null, new O0.w_2(3), 0L, 2, false, 1, 0, null, textStyle, composerImpl, 48, 3120, 54744);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
