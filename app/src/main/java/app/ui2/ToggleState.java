/*
 * Two-valued toggle; OFF has ordinal 0 and ON has ordinal 1.
 */
package app.ui2;

public enum ToggleState {
    OFF,
    ON
}
