/*
 * A three-argument callable whose classId picks one of five UI bodies, all driven by one shared
 * J.g0_2 state. Branches 0 and 2 show the state's String in G.N0_2.a. Their change callback is a
 * TextFieldCallbacks with id 0 or 1, kept in the composer, and it writes edits back into that same
 * state. Branch 1 chooses between two calls based on RoutingUtils.getBooleanState(state). Branch 3
 * lays out one G.H_2.a per SearchTab with kept SetValueLambda handlers. The default branch fills
 * padded space with either a SettingsCard or a lazy list built by TextFieldCallbacks id 4.
 */
package app.ui2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.runtime.Composer;
import app.actions.SetValueLambda;
import app.routing.RoutingUtils;
import app.vpn.ui.ComposeHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SearchBarContent implements Function3 {
    /**
     * 0 and 2 are the text-field bodies, 1 is the two-way body, 3 is the per-tab row, and any
     * other value reaches the padded list.
     */
    public final int classId;
    /**
     * Its value type must match the branch: a String for 0 and 2, a SearchTab for 3, and a List
     * for default. Branch 1 reads it only through RoutingUtils.getBooleanState.
     */
    public final J.g0_2 state;

    public SearchBarContent(J.g0_2 state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        // In the default branch this value is or-ed into the flags when f(padding) returns false;
        // 4 is used when it returns true.
        int sameFlag = 2;
        // Compared by identity with the composer's G() result to tell that nothing has been kept
        // at that slot yet.
        J.a0_2 empty = J.l_2.b;
        Unit unit = Unit.INSTANCE;
        J.g0_2 state = this.state;
        switch (this.classId) {
            case 0: {
                t.c_2 itemScope = (t.c_2) object;
                Composer composer = (Composer) object2;
                int changed = ((Number) object3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // x() is consulted only when bit 0x10 is set and bit 0x01 is clear. If x() returns
                // true, L() is called and the branch returns early. For example, flags 16 reaches
                // x(), while 17 and 0 do not.
                if ((changed & 0x11) == 16) {
                    J.q_2 composerImpl = (J.q_2) composer;
                    if (composerImpl.x()) {
                        composerImpl.L();
                        return unit;
                    }
                }
                String value = (String) state.getValue();
                V.l_2 companion = V.o_2.Companion;
                FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                companion.g(fillMaxWidth);
                J.q_2 composerImpl = (J.q_2) composer;
                // Q(848052947) is matched by p(false) once the callback has been read, with the
                // reuse logic between them; keep the pair balanced when editing.
                composerImpl.Q(848052947);
                // When f(state) returns true or G() yields empty, a fresh callback is made and
                // handed to a0. Otherwise the object G() returned is reused as is.
                boolean stateChanged = composerImpl.f(state);
                Object remembered = composerImpl.G();
                // Recreate the callback only when the state changed or nothing is remembered yet
                if (stateChanged || remembered == empty) {
                    // Id 0 sets the String it receives into state, so each edit writes back to the
                    // state this field reads.
                    remembered = new TextFieldCallbacks(state, 0);
                    composerImpl.a0(remembered);
                }
                Function1 onValueChange = (Function1) remembered;
                composerImpl.p(false);
                // The field gets the current String, the kept callback, fillMaxWidth, and the
                // ShareLambdas label and icon.
                G.N0_2.a(value, onValueChange, fillMaxWidth, false, false, null, ShareLambdas.searchLabel, null,
                        ShareLambdas.searchIcon, null, null, null, null, false, null, null, null, true, 0, 0, null,
                        null, null, composerImpl, 102236544, 12582912, 0, 8257208);
                return unit;
            }
            case 1: {
                s.j0_2 rowScope = (s.j0_2) object;
                Composer composer = (Composer) object2;
                int changed = ((Number) object3).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                if ((changed & 0x11) == 16) {
                    J.q_2 composerImpl = (J.q_2) composer;
                    if (composerImpl.x()) {
                        composerImpl.L();
                        return unit;
                    }
                }
                // Branch 1: true calls G.U0_2.a with c_2.b(Companion, 20), and false calls
                // G.A1_2.b with the text from ComposeHelpers.getStringRes(2131362011, ...). Each
                // path has its own Q key, matched by p(false).
                if (RoutingUtils.getBooleanState(state)) {
                    J.q_2 composerImpl = (J.q_2) composer;
                    composerImpl.Q(-2122027476);
                    G.U0_2.a(androidx.compose.foundation.layout.c_2.b(V.o_2.Companion, 20), 0L, 2, 0L, 0,
                            composerImpl, 390, 26);
                    composerImpl.p(false);
                } else {
                    J.q_2 composerImpl = (J.q_2) composer;
                    composerImpl.Q(-2121777027);
                    G.A1_2.b(ComposeHelpers.getStringRes(2131362011, composerImpl), null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070);
                    composerImpl.p(false);
                }
                return unit;
            }
            // Same as branch 0 except for the group key, TextFieldCallbacks id 1, and the
            // InviteLambdas label and icon. Both ids store the incoming String unchanged.
            case 2: {
                t.c_2 itemScope = (t.c_2) object;
                Composer composer = (Composer) object2;
                int changed = ((Number) object3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 0x11) == 16) {
                    J.q_2 composerImpl = (J.q_2) composer;
                    if (composerImpl.x()) {
                        composerImpl.L();
                        return unit;
                    }
                }
                String value = (String) state.getValue();
                V.l_2 companion = V.o_2.Companion;
                FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                companion.g(fillMaxWidth);
                J.q_2 composerImpl = (J.q_2) composer;
                composerImpl.Q(460574636);
                boolean stateChanged = composerImpl.f(state);
                Object remembered = composerImpl.G();
                if (stateChanged || remembered == empty) {
                    remembered = new TextFieldCallbacks(state, 1);
                    composerImpl.a0(remembered);
                }
                Function1 onValueChange = (Function1) remembered;
                composerImpl.p(false);
                G.N0_2.a(value, onValueChange, fillMaxWidth, false, false, null, InviteLambdas.searchLabel, null,
                        InviteLambdas.searchIcon, null, null, null, null, false, null, null, null, true, 0, 0, null,
                        null, null, composerImpl, 102236544, 12582912, 0, 8257208);
                return unit;
            }
            case 3: {
                t.c_2 itemScope = (t.c_2) object;
                Composer composer = (Composer) object2;
                int changed = ((Number) object3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 0x11) == 16) {
                    J.q_2 composerImpl = (J.q_2) composer;
                    if (composerImpl.x()) {
                        composerImpl.L();
                        return unit;
                    }
                }
                V.l_2 companion = V.o_2.Companion;
                FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                companion.g(fillMaxWidth);
                // The modifier is fillMaxWidth passed through V.a.b with an e_2 built from the
                // object RoutingUtils.rememberEmptyScope returns.
                o.y0_2 scrollState = RoutingUtils.rememberEmptyScope(composer);
                V.o_2 scrollModifier = V.a.b(fillMaxWidth,
                        new androidx.compose.foundation.e_2(scrollState, false, null, true, false));
                s.b_2 start = s.k_2.a;
                // Spacing 8, the same value the default branch gives its list.
                s.h_2 spacing = new s.h_2(8);
                s.i0_2 measurePolicy = s.h0_2.a(spacing, V.b_2.k, composer, 6);
                J.q_2 composerImpl = (J.q_2) composer;
                // The order matters. First P and m() are captured. Then U() runs, followed by
                // l(constructor) when O is true or d0() otherwise. Next come the measure policy,
                // local map, key hash and modifier writes, and p(true) at the end pairs with U().
                int compoundKeyHash = composerImpl.P;
                J.v0_2 localMap = composerImpl.m();
                V.o_2 modifier = V.a.d(composer, scrollModifier);
                u0.i_2 constructor = u0.j_2.b;
                composerImpl.U();
                if (composerImpl.O) {
                    composerImpl.l(constructor);
                } else {
                    composerImpl.d0();
                }
                J.d_2.P(composer, u0.j_2.f, measurePolicy);
                J.d_2.P(composer, u0.j_2.e, localMap);
                u0.h_2 setKeyHash = u0.j_2.g;
                // The key hash is written through B.l_2.v only when O is true or G() differs from
                // the captured hash, so an unchanged hash skips the write.
                if (composerImpl.O || !Intrinsics.areEqual(composerImpl.G(), compoundKeyHash)) {
                    B.l_2.v(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash);
                }
                J.d_2.P(composer, u0.j_2.d, modifier);
                composerImpl.Q(360253895);
                // One chip per tab
                for (SearchTab tab : (Iterable<SearchTab>) SearchTab.ENTRIES) {
                    // Selection is by identity: only the tab that is == to the state's SearchTab
                    // value is passed true.
                    boolean selected = (SearchTab) state.getValue() == tab;
                    composerImpl.Q(1875605391);
                    // The non-short-circuit | runs f() for both state and tab on each iteration,
                    // so the handler is rebuilt if either returns true.
                    boolean inputsChanged = composerImpl.f(state) | composerImpl.f(tab);
                    Object remembered = composerImpl.G();
                    if (inputsChanged || remembered == empty) {
                        // The handler captures this iteration's tab, so each G.H_2.a keeps its own
                        // handler.
                        remembered = new SetValueLambda(tab, 3, state);
                        composerImpl.a0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composerImpl.p(false);
                    // The label content is a SwitchableContentLambda with id 0 and this tab,
                    // passed through R.g_2.c with a fixed key.
                    G.H_2.a(selected, onClick, R.g_2.c(1867736015, new SwitchableContentLambda(0, tab), composer),
                            null, false, null, null, null, null, null, null, null, composer, 384, 0);
                }
                // p(false) pairs with Q(360253895) before the loop, and p(true) pairs with U().
                // Each loop iteration matches its own Q(1875605391) with p(false).
                composerImpl.p(false);
                composerImpl.p(true);
                return unit;
            }
            default: {
                s.c0_2 padding = (s.c0_2) object;
                Composer composer = (Composer) object2;
                int changed = ((Number) object3).intValue();
                Intrinsics.checkNotNullParameter(padding, "padding");
                // When bits 0x6 of the flags are clear, 4 or 2 is or-ed in depending on
                // f(padding). The early return via x() and L() then needs (flags & 0x13) == 18.
                // For example, flags 0 with f false gives 2, and 2 & 0x13 = 2, so content is
                // built; flags 16 with f false gives 18, so x() is consulted.
                if ((((6 & changed) == 0 ? changed | (((J.q_2) composer).f(padding) ? 4 : sameFlag) : changed)
                        & 0x13) == 18) {
                    J.q_2 composerImpl = (J.q_2) composer;
                    if (composerImpl.x()) {
                        composerImpl.L();
                        return unit;
                    }
                }
                V.l_2 companion = V.o_2.Companion;
                FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.b;
                companion.g(fillMaxSize);
                // fillMaxSize is padded by the incoming padding, and the result becomes the
                // column's modifier.
                V.o_2 paddedModifier = androidx.compose.foundation.layout.b_2.e(fillMaxSize, padding);
                s.d_2 top = s.k_2.c;
                s.v_2 measurePolicy = s.t_2.a(top, V.b_2.m, composer, 0);
                J.q_2 composerImpl = (J.q_2) composer;
                int compoundKeyHash = composerImpl.P;
                J.v0_2 localMap = composerImpl.m();
                V.o_2 modifier = V.a.d(composer, paddedModifier);
                u0.i_2 constructor = u0.j_2.b;
                composerImpl.U();
                if (composerImpl.O) {
                    composerImpl.l(constructor);
                } else {
                    composerImpl.d0();
                }
                J.d_2.P(composer, u0.j_2.f, measurePolicy);
                J.d_2.P(composer, u0.j_2.e, localMap);
                u0.h_2 setKeyHash = u0.j_2.g;
                if (composerImpl.O || !Intrinsics.areEqual(composerImpl.G(), compoundKeyHash)) {
                    B.l_2.v(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash);
                }
                J.d_2.P(composer, u0.j_2.d, modifier);
                // State must hold a List here. An empty list shows a SettingsCard with
                // ContentLambdas.quinaryLambda and padding 16 instead of the list.
                if (((List) state.getValue()).isEmpty()) {
                    composerImpl.Q(-1733741451);
                    RoutingUtils.SettingsCard(androidx.compose.foundation.layout.b_2.f(companion, 16), null,
                            ContentLambdas.quinaryLambda, composer, 390, 2);
                    composerImpl.p(false);
                } else {
                    composerImpl.Q(-1733088901);
                    // Twelve on every side, with spacing 8 between entries.
                    float contentPadding = 12;
                    s.d0_2 paddingValues = new s.d0_2(contentPadding, contentPadding, contentPadding, contentPadding);
                    s.h_2 spacing = new s.h_2(8);
                    composerImpl.Q(636838361);
                    boolean stateChanged = composerImpl.f(state);
                    Object remembered = composerImpl.G();
                    if (stateChanged || remembered == empty) {
                        // Id 4 reaches TextFieldCallbacks' default branch, which reads the List
                        // from state and adds one row per element to the scope.
                        remembered = new TextFieldCallbacks(state, 4);
                        composerImpl.a0(remembered);
                    }
                    Function1 content = (Function1) remembered;
                    composerImpl.p(false);
                    // The list uses plain fillMaxSize, because the outer padding already applies
                    // to the enclosing column.
                    X1.b_2.e(fillMaxSize, null, paddingValues, false, spacing, null, null, false, content, composer,
                            24966, 234);
                    // Matches Q(-1733088901). The empty branch has its own p(false), and the
                    // p(true) below pairs with U().
                    composerImpl.p(false);
                }
                composerImpl.p(true);
                return unit;
            }
        }
    }
}
