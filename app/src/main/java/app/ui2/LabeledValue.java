/*
 * Read-only contract exposing a display label string and a value string.
 */
package app.ui2;

public interface LabeledValue {
    public String getLabel();

    public String getValue();
}
