package app.ui2;

/**
 * Each field wraps one lambda with a fixed int key and false. They are created once, when the
 * class loads, so every use shares the same instance.
 */
public abstract class StatusLambdas {
    /**
     * Keys are literal constants. Moving a lambda to another key makes a distinct R.a value.
     */
    public static final R.a statusLambdaA = new R.a(854161695, InviteItemContent.confirmItem, false);
    public static final R.a statusLambdaB = new R.a(-1187617722, ScreenLambdas.secondaryCaption, false);
    public static final R.a statusLambdaC = new R.a(663407319, ScreenLambdas.bodyText, false);
    public static final R.a statusLambdaD = new R.a(1309637198, InviteItemContent.textButtonItem, false);
    public static final R.a statusLambdaE = new R.a(-1125031945, InviteItemContent.linkButtonItem, false);
    public static final R.a statusLambdaF = new R.a(-1705389200, InviteItemContent.dismissButtonItem, false);
    public static final R.a statusLambdaG = new R.a(-93045849, InviteItemContent.actionButtonItem, false);
    public static final R.a statusLambdaH = new R.a(-739266863, InviteItemContent.doneButtonItem, false);
    public static final R.a statusLambdaI = new R.a(1856853176, InviteItemContent.outlinedActionItem, false);
    public static final R.a statusLambdaJ = new R.a(-1779393119, ScreenLambdas.captionText, false);
    public static final R.a statusLambdaK = new R.a(-2126952322, InviteItemContent.outlinedButtonItem, false);
    public static final R.a statusLambdaL = new R.a(500717820, InviteItemContent.buttonItem, false);
}
