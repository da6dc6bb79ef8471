/*
 * A two-argument callable that takes a Composer and an int flags value, and builds one UI piece
 * chosen by index around one shared callback. Indices 0, 2, 4 and any other value pass the
 * callback and a label to G.Y0_2.c; the label comes from ShareLambdas, InviteLambdas or
 * ContentLambdas. Indices 1 and 3 pass a title to G.h_2.b together with a nested ActionLambda2 on
 * the same callback, using index 0 or 2. Each title branch therefore embeds the matching
 * back-label branch. Every branch returns Unit.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.routing.RoutingUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda2 implements Function2 {
    /**
     * Selects the branch in invoke. Any value outside 0 to 4 takes the default branch, which uses
     * the ContentLambdas label.
     */
    public final int index;
    /**
     * Passed unchanged into every branch, including the nested ActionLambda2 that indices 1 and 3
     * create.
     */
    public final Function0 callback;

    public ActionLambda2(Function0 callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.index) {
            default: {
                Composer composer = (Composer) object;
                J.q_2 composerImpl;
                // The second argument must be a Number. When its low two bits equal 2 and x() on
                // the composer, cast to J.q_2, returns true, only L() is called and nothing is
                // built. Because of &&, x() is consulted only after the flags test passes: flags 6
                // gives 6 & 3 = 2, so x() is checked, while flags 1 gives 1, so content is always
                // built.
                if ((((Number) object2).intValue() & 3) == 2 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    R.a label = ContentLambdas.secondaryLambda;
                    // Cases 0, 2 and 4 use the same argument list; only the label source differs.
                    G.Y0_2.c(this.callback, null, false, null, null, label, composer, 196608, 30);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) object;
                J.q_2 composerImpl;
                if ((((Number) object2).intValue() & 3) == 2 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    R.a label = InviteLambdas.actionButtonLabel;
                    G.Y0_2.c(this.callback, null, false, null, null, label, composer, 196608, 30);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) object;
                J.q_2 composerImpl;
                if ((((Number) object2).intValue() & 3) == 2 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    // Index 3 nests a new ActionLambda2 with index 2, wrapped by R.g_2.c. This
                    // title content therefore carries the InviteLambdas back label bound to the
                    // same callback.
                    G.h_2.b(InviteLambdas.topBarTitle, null,
                            R.g_2.c(-675221166, new ActionLambda2(this.callback, 2), composer), null, 0.0F, null,
                            RoutingUtils.rememberSurfaceColors(composer), composer, 390, 186);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) object;
                J.q_2 composerImpl;
                if ((((Number) object2).intValue() & 3) == 2 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    R.a label = InviteLambdas.backButtonLabel;
                    G.Y0_2.c(this.callback, null, false, null, null, label, composer, 196608, 30);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) object;
                J.q_2 composerImpl;
                if ((((Number) object2).intValue() & 3) == 2 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    // Index 1 pairs ShareLambdas.topBarTitle with a nested index 0 instance, which
                    // gives the share back label on the same callback.
                    G.h_2.b(ShareLambdas.topBarTitle, null,
                            R.g_2.c(1716618611, new ActionLambda2(this.callback, 0), composer), null, 0.0F, null,
                            RoutingUtils.rememberSurfaceColors(composer), composer, 390, 186);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composer = (Composer) object;
                J.q_2 composerImpl;
                if ((((Number) object2).intValue() & 3) == 2 && (composerImpl = (J.q_2) composer).x()) {
                    composerImpl.L();
                } else {
                    R.a label = ShareLambdas.backButtonLabel;
                    G.Y0_2.c(this.callback, null, false, null, null, label, composer, 196608, 30);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
