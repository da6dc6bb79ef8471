/*
 * Composable content that calls ComposeHelpers.ColoredContent with the captured content, color and
 * flags.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.vpn.ui.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColoredContentLambda implements Function2 {
    public final A1.J_2 content;
    public final long color;
    public final int changed;

    public ColoredContentLambda(A1.J_2 content, long color, int changed) {
        this.content = content;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerRef, Object changedBits) {
        Composer composer = (Composer) composerRef;
        ((Integer) changedBits).intValue();
        // Bit 1 is ORed into the captured flags before J.d_2.S, so changed 6 becomes 7. The
        // incoming argument is cast but not used.
        int changedFlags = J.d_2.S(changed | 1);
        ComposeHelpers.ColoredContent(content, color, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
