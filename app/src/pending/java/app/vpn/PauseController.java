package app.vpn;

import android.os.Handler;

import codec.NetworkHelper;
import codec.TaggedPair;
import errors.ComposeException;

/**
 * Holds pause state and the callbacks that decide and react to it. State starts as RUNNING.
 */
public final class PauseController {
    public final NetworkHelper host;
    public final ActionHandler canPause;
    public final ActionHandler canResume;
    public final handleHost blocked;
    public final handleHost allowed;
    public final handleHost onPaused;
    public final handleHost onResumed;

    /**
     * volatile so that resume() sees state written under the monitor by the delayed pause action.
     */
    public volatile PauseState state;

    public TaggedPair pendingPause;

    public PauseController(NetworkHelper host, ActionHandler canPause, ActionHandler canResume, handleHost blocked, handleHost allowed, handleHost onPaused, handleHost onResumed) {
        this.host = host;
        this.canPause = canPause;
        this.canResume = canResume;
        this.blocked = blocked;
        this.allowed = allowed;
        this.onPaused = onPaused;
        this.onResumed = onResumed;
        this.state = PauseState.RUNNING;
    }

    /**
     * RUNNING does nothing. PAUSE_PENDING cancels the queued callback without calling onResumed.
     * PAUSED calls onResumed.
     */
    public final void resume() {
        int ordinal = this.state.ordinal();
        if (ordinal != 0) {
            PauseState running = PauseState.RUNNING;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new ComposeException();
                }
                this.state = running;
                this.onResumed.invoke();
                return;
            }
            TaggedPair taggedPair = this.pendingPause;
            if (taggedPair != null) {
                ((Handler) ((NetworkHelper) taggedPair.first).value).removeCallbacks((DispatchRunnable) taggedPair.second);
            }
            this.pendingPause = null;
            this.state = running;
        }
    }
}
