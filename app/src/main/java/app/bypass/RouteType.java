/*
 * The two verdicts a flow can get: send it through the tunnel, or send it straight out.
 */
package app.bypass;

public enum RouteType {
    TUNNEL,
    DIRECT;

    RouteType() {
    }
}
