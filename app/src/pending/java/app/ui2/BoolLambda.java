/*
 * Composable content that passes the captured checked value and change callback to G.z_2.a, with
 * enabled set to the opposite of readOnly.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoolLambda implements Function2 {
    public final boolean readOnly;
    public final boolean checked;
    public final Function1 onChange;

    public BoolLambda(boolean readOnly, boolean checked, Function1 onChange) {
        this.readOnly = readOnly;
        this.checked = checked;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object composerRef, Object changedBits) {
        Composer composer = (Composer) composerRef;
        // When the low two bits of the incoming flags equal 2 and the composer is skipping, the
        // whole group is skipped and G.z_2.a is not called.
        if ((((Number) changedBits).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            // For example, readOnly true passes enabled false.
            boolean enabled = !readOnly;
            G.z_2.a(checked, onChange, null, enabled, null, null, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
