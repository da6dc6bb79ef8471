/*
 * Declares an empty final class with no fields and no behavior.
 */
package app.ui2;

public final class PlaceholderState {
}
