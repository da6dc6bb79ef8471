/*
 * Query routing verdict; only ALWAYS_DIRECT answers also pass through tunnelPolicy.
 */
package app.dns;

public enum RoutePath {
    TUNNEL,
    DIRECT,
    ALWAYS_DIRECT,
}
