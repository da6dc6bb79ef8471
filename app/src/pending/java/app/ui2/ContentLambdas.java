/*
 * Five shared R.a instances, each built once at class load from a numeric key, a content member
 * and false.
 */
package app.ui2;

public abstract class ContentLambdas {
    public static final R.a primaryLambda = new R.a(-153109576, ScreenLambdas.journalTitle, false);
    public static final R.a secondaryLambda = new R.a(774904889, ScreenLambdas.backLabel, false);
    public static final R.a tertiaryLambda = new R.a(-885357366, ScreenLambdas.copyIcon, false);
    public static final R.a quaternaryLambda = new R.a(1991655169, ScreenLambdas.shareLabel, false);
    /**
     * Read by SearchBarContent's default branch when its list state is empty.
     */
    public static final R.a quinaryLambda = new R.a(-1056939890, InviteItemContent.emptyListItem, false);
}
