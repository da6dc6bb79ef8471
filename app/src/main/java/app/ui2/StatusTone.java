/*
 * Four tones a status can take, stored in BrandVisualState.statusTone.
 */
package app.ui2;

public enum StatusTone {
    NEUTRAL,
    SUCCESS,
    WARNING,
    ERROR
}
