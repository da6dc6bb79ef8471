/*
 * Composable body for a top app bar with four parts: a shared title lambda, a navigation icon
 * built from the stored action, a second slot built from theme, title, context and navController,
 * and colors from RoutingUtils.topBarColors.
 */
package app.ui2;

import android.content.Context;

import app.routing.RoutingUtils;
import functions.Action0;
import functions.Function2;
import kotlinbase.Unit;
import lambda.ComposableLambda;
import lambda.ComposableLambdas;
import material.TopAppBars;
import platform.UiTheme;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.DisposableResult;

public final class TopBarContent implements Function2 {
    public final Action0 content;
    public final UiTheme theme;
    public final String title;
    public final Context context;
    public final DisposableResult navController;

    public TopBarContent(Action0 content, UiTheme theme, String title, Context context, DisposableResult navController) {
        this.content = content;
        this.theme = theme;
        this.title = title;
        this.context = context;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ComposerImpl skippingComposer;
        // Skips only when the low two change bits are 2 and the composer is skipping.
        if ((((Number) p2).intValue() & 3) == 2 && (skippingComposer = (ComposerImpl) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            ComposableLambda titleLambda = TopBarSingletons.title;
            Action0 action0 = content;
            // The stored action is wrapped in NavigationIconContent variant 5 under a fixed lambda
            // key.
            ComposableLambda lambda = ComposableLambdas.composableLambda(-1021036938, new NavigationIconContent(action0, 5), composer);
            String title = this.title;
            DisposableResult navController = this.navController;
            UiTheme theme = this.theme;
            Context context = this.context;
            // HeroItemContent variant 1 receives the title string, while the first slot shows
            // TopBarSingletons.title.
            TopAppBars.render(titleLambda, null, lambda,
                    ComposableLambdas.composableLambda(868458285, new HeroItemContent(theme, title, context, navController, 1), composer),
                    0.0F, null, RoutingUtils.topBarColors(composer), composer, 3462, 178);
        }
        return Unit.INSTANCE;
    }
}
