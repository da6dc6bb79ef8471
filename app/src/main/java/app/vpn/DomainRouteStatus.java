/*
 * Lists the six outcomes that DomainRouteResult.status can hold.
 */
package app.vpn;

public enum DomainRouteStatus {
    ROUTED,
    UNRESOLVED,
    WILDCARD_UNSUPPORTED,
    DUPLICATE,
    NOT_EVALUATED,
    COVERED_BY_FULL;
}
