/*
 * Declares an empty final class with no fields or methods.
 */
package app.bypass;

public final class RouterCompanion {
}
