/*
 * Singleton FlowAction for a flow marked allowed; it holds no state.
 */
package app.bypass;

public final class AllowedFlowAction extends FlowAction {
    public static final AllowedFlowAction INSTANCE = new AllowedFlowAction();
}
