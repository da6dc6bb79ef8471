/*
 * Singleton FlowAction marking a blocked flow; it carries no data.
 */
package app.bypass;

public final class BlockedFlowAction extends FlowAction {
    public static final BlockedFlowAction INSTANCE = new BlockedFlowAction();
}
