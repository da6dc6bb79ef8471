/*
 * Composable content that calls ComposeHelpers.LabeledLine with the captured toggle state, brush
 * and spacing.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.vpn.ui.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerLambda implements Function2 {
    public final ToggleState toggleState;
    public final graphics.canvas.W_2 brush;
    public final float spacing;
    public final int changed;

    public SpacerLambda(ToggleState toggleState, graphics.canvas.W_2 brush, float spacing, int changed) {
        this.toggleState = toggleState;
        this.brush = brush;
        this.spacing = spacing;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerRef, Object changedBits) {
        Composer composer = (Composer) composerRef;
        ((Integer) changedBits).intValue();
        // The helper gets the captured flags with bit 1 set, passed through J.d_2.S. It does not
        // get the value the composer passes in, which is only cast to Integer.
        int changedFlags = J.d_2.S(changed | 1);
        ComposeHelpers.LabeledLine(toggleState, brush, spacing, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
