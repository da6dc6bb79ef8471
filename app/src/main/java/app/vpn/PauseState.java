/*
 * Pause stages for PauseController, which switches on their ordinals, so their order matters.
 */
package app.vpn;

public enum PauseState {
    RUNNING,
    PAUSE_PENDING,
    PAUSED
}
