/*
 * Composable content that passes the captured text to G.A1_2.b, in one of two variants chosen by
 * kind. Kind 0 also passes the font family I0.g_2.c, while any other kind passes only the text and
 * defaults. Both variants do nothing when the low two bits of the incoming flags are 2 and the
 * composer is skipping.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final int kind;
    public final String text;

    /**
     * Note the argument order: text comes first and kind second, the reverse of the field order.
     */
    public TextLambda(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerRef, Object changedBits) {
        switch (this.kind) {
            case 0 -> {
                Composer composer = (Composer) composerRef;
                if ((((Number) changedBits).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    I0.g_2.Companion.getClass();
                    I0.t_2 fontFamily = I0.g_2.c;
                    G.A1_2.b(this.text, null, 0L, 0L, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131006);
                }
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer = (Composer) composerRef;
                if ((((Number) changedBits).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // Every kind other than 0 lands here, so kind 1 and kind 7 behave the same.
                    G.A1_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
