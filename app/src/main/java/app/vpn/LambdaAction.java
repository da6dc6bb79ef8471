/*
 * Small deferred actions picked by kind: kind 0 finishes a pending pause of a PauseController,
 * kind 5 resets a Compose int state to 0, and any other kind throws.
 */
package app.vpn;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LambdaAction implements Function0 {

    public final int kind;

    public final Object captured;

    public LambdaAction(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PauseController controller = (PauseController) captured;
                // The work runs under the controller's monitor and only while the state is still
                // PAUSE_PENDING, so a pause cancelled or superseded in the meantime is left alone.
                synchronized (controller) {
                    if (controller.state == PauseState.PAUSE_PENDING) {
                        controller.pendingPause = null;
                        // The pause goes through only if canPause and allowed are true and blocked
                        // is false; otherwise the controller drops back to RUNNING without calling
                        // onPaused.
                        if (!((Boolean) controller.canPause.invoke()).booleanValue() || ((Boolean) controller.blocked.invoke()).booleanValue() || !((Boolean) controller.allowed.invoke()).booleanValue()) {
                            controller.state = PauseState.RUNNING;
                        } else {
                            controller.state = PauseState.PAUSED;
                            controller.onPaused.invoke();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 5:
                ((MutableIntState) captured).setIntValue(0);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
