/*
 * Seven route status constants; their ordinals follow this declaration order.
 */
package app.ui2;

public enum RouteStatus {
    ROUTED,
    UNRESOLVED,
    WILDCARD_UNSUPPORTED,
    DUPLICATE,
    PENDING,
    ACTIVE,
    COVERED_BY_FULL;
}
