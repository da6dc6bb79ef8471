/*
 * A two-argument callable that re-invokes one of three ComposeHelpers content functions with the
 * captured HeroState, picked by classId.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.vpn.ui.ComposeHelpers;
import app.vpn.HeroState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    /**
     * 0 picks TrafficStatsCard, 1 picks TunnelModeSummary, and any other value picks
     * ConnectionStatusContent.
     */
    public final int classId;
    public final HeroState $model;
    public final int $changedFlags;

    public ContentLambda(HeroState model, int changedFlags, int classId) {
        this.classId = classId;
        this.$model = model;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int classId = this.classId;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        switch (classId) {
            default: {
                // Sets the lowest bit before passing through J.d_2.S; for example, captured flags
                // 4 become 5.
                int changed = J.d_2.S(this.$changedFlags | 1);
                ComposeHelpers.ConnectionStatusContent(this.$model, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = J.d_2.S(this.$changedFlags | 1);
                ComposeHelpers.TunnelModeSummary(this.$model, composer, changed);
                return Unit.INSTANCE;
            }
            case 0: {
                int changed = J.d_2.S(this.$changedFlags | 1);
                ComposeHelpers.TrafficStatsCard(this.$model, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
