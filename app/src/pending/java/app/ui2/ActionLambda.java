/*
 * Wraps one of three composable calls as a two-argument function that can be invoked later with a
 * composer. $r8$classId picks the call, $_composer holds the value it is cast to, and $state
 * supplies the changed flags.
 */
package app.ui2;

import app.routing.RoutingUtils;
import app.theme.ThemeDefaults;
import core.Unit;
import fn.Action0;
import fn.Function2;
import lambdas.ComposableLambda;
import runtime.ComposablesKt;
import runtime.Composer;

public final class ActionLambda implements Function2 {
    public final Object $_composer;
    public final int $r8$classId;
    public final int $state;

    /**
     * The argument order differs from the field order: the first int is the flags word and the
     * second is the selector.
     */
    public ActionLambda(int i, int i2, Object obj) {
        this.$r8$classId = i2;
        this.$state = i;
        this.$_composer = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any selector other than 0 or 1 runs the default branch. The stored object must match the
        // cast in the chosen branch, or a ClassCastException is thrown.
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored flags get their low bit set before updateChangedFlags. The invoke
                // Integer is unboxed and then ignored.
                RoutingUtils.RoutingDescription((RoutingListUiState) this.$_composer, composer, ComposablesKt.updateChangedFlags(this.$state | 1));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                IconCache.ActionIcon((Action0) this.$_composer, composer2, ComposablesKt.updateChangedFlags(this.$state | 1));
                break;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                ThemeDefaults.FilterText((ComposableLambda) this.$_composer, composer3, ComposablesKt.updateChangedFlags(this.$state | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
