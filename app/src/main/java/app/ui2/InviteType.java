/*
 * Two invite kinds: FIELD has ordinal 0 and LINK has ordinal 1.
 */
package app.ui2;

public enum InviteType {
    FIELD,
    LINK
}
