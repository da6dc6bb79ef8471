/*
 * Holds thirteen shared R.a instances. Each is built once when the class initializes, from a
 * distinct integer, a member of ScreenLambdas or InviteItemContent, and false.
 */
package app.ui2;

public abstract class InviteLambdas {
    /**
     * Each field reads a static member of ScreenLambdas or InviteItemContent, which makes the JVM
     * initialize that class before these fields are set. Because the fields are static final,
     * every reader gets the same instance.
     */
    public static final R.a inviteLambdaA = new R.a(242049872, ScreenLambdas.cancelText, false);
    public static final R.a inviteLambdaB = new R.a(-500774289, ScreenLambdas.closeButton, false);
    public static final R.a inviteLambdaC = new R.a(-1338345440, InviteItemContent.emptyStateItem, false);
    public static final R.a inviteLambdaD = new R.a(2009547529, ScreenLambdas.detailsRow, false);
    public static final R.a inviteLambdaE = new R.a(-645556114, InviteItemContent.actionIconItem, false);
    public static final R.a inviteLambdaF = new R.a(-708600349, ScreenLambdas.logLabel, false);
    public static final R.a inviteLambdaG = new R.a(1724946314, ScreenLambdas.headingText, false);
    public static final R.a inviteLambdaH = new R.a(1677564616, ScreenLambdas.dialogText, false);
    public static final R.a inviteLambdaI = new R.a(-420322672, InviteItemContent.removeItem, false);
    public static final R.a inviteLambdaJ = new R.a(-1212189735, InviteItemContent.retryItem, false);
    public static final R.a inviteLambdaK = new R.a(1098629895, InviteItemContent.supportItem, false);
    public static final R.a inviteLambdaL = new R.a(-1476925377, ScreenLambdas.deleteIcon, false);
    public static final R.a inviteLambdaM = new R.a(1684934814, ScreenLambdas.subtitleRow, false);
}
