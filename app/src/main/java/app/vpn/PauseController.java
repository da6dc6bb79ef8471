/*
 * Tracks whether work is running, waiting to pause or paused, and resume undoes either pause
 * stage. The owner supplies the callbacks, and resume calls onResumed only when leaving a full
 * pause.
 */
package app.vpn;

import android.os.Handler;

import codec.NetworkHelper;
import codec.TaggedPair;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

public final class PauseController {
    public final NetworkHelper host;
    public final Function0 canPause;
    public final Function0 canResume;
    public final Function0 blocked;
    public final Function0 allowed;
    public final Function0 onPaused;
    public final Function0 onResumed;

    /**
     * volatile so that a change made on one thread is seen by readers on other threads.
     */
    public volatile PauseState state;

    /**
     * The casts in resume show that first holds a NetworkHelper whose state is a Handler, and
     * second holds the Runnable posted to it.
     */
    public TaggedPair pendingPause;

    public PauseController(NetworkHelper host, Function0 canPause, Function0 canResume, Function0 blocked, Function0 allowed, Function0 onPaused, Function0 onResumed) {
        this.host = host;
        this.canPause = canPause;
        this.canResume = canResume;
        this.blocked = blocked;
        this.allowed = allowed;
        this.onPaused = onPaused;
        this.onResumed = onResumed;
        this.state = PauseState.RUNNING;
    }

    public final void resume() {
        // Ordinals follow PauseState's declaration order (0 RUNNING, 1 PAUSE_PENDING, 2 PAUSED),
        // so reordering that enum changes this logic. RUNNING is a no-op.
        int ordinal = this.state.ordinal();
        if (ordinal != 0) {
            PauseState running = PauseState.RUNNING;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                this.state = running;
                this.onResumed.invoke();
                return;
            }
            TaggedPair taggedPair = this.pendingPause;
            // A pending pause is cancelled by removing its Runnable before it runs, and onResumed
            // is not called.
            if (taggedPair != null) {
                ((Handler) ((NetworkHelper) taggedPair.first).state).removeCallbacks((Runnable) taggedPair.second);
            }
            this.pendingPause = null;
            this.state = running;
        }
    }
}
