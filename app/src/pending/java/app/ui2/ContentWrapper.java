/*
 * Calls CommonUtilKt.AppPickerScreen again with the six stored screen values. The incoming int is
 * ignored, and the last argument is derived from flags.
 */
package app.ui2;

public final class ContentWrapper implements h2.e_2 {

    public final AppRoutingUiState state;
    public final boolean enabled;
    public final h2.a onBack;
    public final h2.f_2 body;
    public final h2.a onRetry;
    public final h2.e_2 header;
    public final int flags;

    public ContentWrapper(AppRoutingUiState appRoutingUiState, boolean enabled, h2.a onBack, h2.f_2 body, h2.a onRetry, h2.e_2 header, int flags) {
        this.state = appRoutingUiState;
        this.enabled = enabled;
        this.onBack = onBack;
        this.body = body;
        this.onRetry = onRetry;
        this.header = header;
        this.flags = flags;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        J.m_2 composer = (J.m_2) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is forced on before J.d_2.S converts flags, whatever the stored flags hold.
        int changedFlags = J.d_2.S(this.flags | 1);
        CommonUtilKt.AppPickerScreen(this.state, this.enabled, this.onBack, this.body, this.onRetry, this.header, composer, changedFlags);
        return U1.F_2.a;
    }
}
