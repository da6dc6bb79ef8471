/*
 * Says whether a list was made locally or came as a signed list.
 */
package app.vpn;

public enum ListOrigin {
    LOCAL,
    SIGNED_LIST
}
