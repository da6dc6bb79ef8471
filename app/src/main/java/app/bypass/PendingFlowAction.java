/*
 * Singleton FlowAction for a flow still pending, holding no data.
 */
package app.bypass;

public final class PendingFlowAction extends FlowAction {
    public static final PendingFlowAction INSTANCE = new PendingFlowAction();
}
