/*
 * Holds seventeen shared R.a instances. Each is built once at class initialization from a distinct
 * integer, a member of ScreenLambdas or InviteItemContent, and false.
 */
package app.ui2;

public abstract class ShareLambdas {
    /**
     * Because the fields are static final, every reader shares one instance per field instead of
     * building a new one per use.
     */
    public static final R.a shareLambdaA = new R.a(-2094954059, ScreenLambdas.headerText, false);
    public static final R.a shareLambdaB = new R.a(1113274806, ScreenLambdas.backButton, false);
    public static final R.a shareLambdaC = new R.a(-392494475, ScreenLambdas.settingsRow, false);
    public static final R.a shareLambdaD = new R.a(-2075222992, InviteItemContent.titleRow, false);
    public static final R.a shareLambdaE = new R.a(527038074, ScreenLambdas.labelText, false);
    public static final R.a shareLambdaF = new R.a(1765859957, InviteItemContent.trailingIconItem, false);
    public static final R.a shareLambdaG = new R.a(-962284276, InviteItemContent.helpItem, false);
    public static final R.a shareLambdaH = new R.a(-206316353, ScreenLambdas.titleText, false);
    public static final R.a shareLambdaI = new R.a(-867211327, ScreenLambdas.placeholderIcon, false);
    public static final R.a shareLambdaJ = new R.a(1565074974, InviteItemContent.spacerItem, false);
    public static final R.a shareLambdaK = new R.a(-1497761027, InviteItemContent.titleItem, false);
    public static final R.a shareLambdaL = new R.a(-265629732, InviteItemContent.hintItem, false);
    public static final R.a shareLambdaM = new R.a(-2096334438, InviteItemContent.closeItem, false);
    public static final R.a shareLambdaN = new R.a(-864203143, InviteItemContent.cancelItem, false);
    public static final R.a shareLambdaO = new R.a(367928152, InviteItemContent.iconItem, false);
    public static final R.a shareLambdaP = new R.a(-1168422590, ScreenLambdas.footerText, false);
    /**
     * Initializing this class reads ScreenLambdas and InviteItemContent fields, so both of those
     * classes are initialized before any of these fields is available.
     */
    public static final R.a shareLambdaQ = new R.a(-773694266, ScreenLambdas.spacerLambda, false);
}
