/*
 * Names the four tabs that the actions in this package keep in Compose state.
 */
package app.ui;

public enum MainTab {
    CONNECT,
    ROUTES,
    APPS,
    LOGS
}
