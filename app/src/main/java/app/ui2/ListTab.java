/*
 * Two list tabs, TOP and SUBSCRIPTION, in this declaration order.
 */
package app.ui2;

public enum ListTab {
    TOP,
    SUBSCRIPTION;
}
