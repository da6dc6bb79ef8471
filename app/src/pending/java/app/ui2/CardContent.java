/*
 * Lazy-list item content that renders a boolean toggle row. It passes a captured flag, the loading
 * state of a HeroState and a click callback, unless the composer allows the body to be skipped.
 */
package app.ui2;

import app.vpn.HeroState;
import app.vpn.ui.ComposeHelpers;
import core.Unit;
import fn.Action1;
import fn.Function3;
import intrinsics.Intrinsics;
import lazy.ItemScope;
import runtime.Composer;
import runtime.ComposerImpl;

public final class CardContent implements Function3 {
    public final Action1 $onClick;
    public final boolean $uiState;
    public final HeroState $value;

    public CardContent(boolean z, HeroState heroState, Action1 action1) {
        this.$uiState = z;
        this.$value = heroState;
        this.$onClick = action1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ItemScope item = (ItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // 17 masks bits 0 and 4. The body is skipped only when the masked value is exactly 16 and
        // the composer reports skipping, so masked values of 0, 1 or 17 always draw the row.
        if ((intValue & 17) != 16 || !((ComposerImpl) composer).skipping()) {
            ComposeHelpers.BooleanToggleRow(this.$uiState, this.$value.loading, this.$onClick, composer, 0);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
