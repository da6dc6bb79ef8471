/*
 * Intermediate direct-or-tunnel outcome used when comparing prefix-length matches.
 */
package app.bypass;

public enum PathKind {
    DIRECT,
    TUNNEL;

    PathKind() {
    }
}
