/*
 * Composable content with two forms, fixed by which constructor is used. The String constructor
 * sets kind 0 and calls ComposeHelpers.TitledText, and the other sets kind 1 and calls
 * RoutingUtils.SettingsCard. Both keep their two payloads in the untyped label and value fields,
 * and invoke casts them back to the types that constructor took. Both pass two captured flag
 * words, with bit 1 set on the first one only.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.routing.RoutingUtils;
import app.vpn.ui.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambdaPair implements Function2 {
    public final int kind;
    /**
     * This holds the title String for kind 0, or an s.c0_2 for kind 1.
     */
    public final Object label;
    public final Object value;
    public final V.o_2 modifier;
    public final int changed;
    public final int changed1;

    public TextLambdaPair(String label, String value, V.o_2 modifier, int changed, int changed1) {
        this.kind = 0;
        this.label = label;
        this.value = value;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerRef, Object obj) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerRef;
                ((Integer) obj).intValue();
                int updateChangedFlags = J.d_2.S(this.changed | 1);
                ComposeHelpers.TitledText((String) this.label, (String) this.value, this.modifier, composer, updateChangedFlags, this.changed1);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerRef;
                ((Integer) obj).intValue();
                int updateChangedFlags2 = J.d_2.S(this.changed | 1);
                R.a content2 = (R.a) this.value;
                // The argument order differs from the fields: modifier comes first, then label
                // cast to s.c0_2, then value as the R.a content.
                RoutingUtils.SettingsCard(this.modifier, (s.c0_2) this.label, content2, composer, updateChangedFlags2, this.changed1);
                return Unit.INSTANCE;
            }
        }
    }

    public TextLambdaPair(V.o_2 modifier, s.c0_2 content, R.a content2, int changed, int changed1) {
        this.kind = 1;
        this.modifier = modifier;
        this.label = content;
        this.value = content2;
        this.changed = changed;
        this.changed1 = changed1;
    }
}
