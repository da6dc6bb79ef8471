/*
 * Composes two kinds of content picked by kind: a hero card item for a lazy list, and the two
 * action buttons of a top app bar. The four Object fields carry different types for each kind, as
 * described below. In the bar, both buttons are enabled only when the observed list is non-empty.
 * Each click handler is remembered in its own replace group and rebuilt when its inputs change.
 */
package app.ui2;

import android.content.Context;
import app.vpn.HeroState;
import app.vpn.ui.ComposeHelpers;
import intrinsics.Intrinsics;
import java.util.List;

// Composable lambdas: hero section item and the two top app bar action buttons
public final class TopBarLambda implements functions.Function3 {
    public final int kind;
    /**
     * For kind 0 the fields hold HeroState, BrandVisualState, EntitlementUiState and an Action0;
     * otherwise they hold a Store, a title String, a Context and a state holder whose value is a
     * List.
     */
    public final Object loadState;
    public final Object listener;
    public final Object source;
    public final Object onAction;

    public TopBarLambda(Object loadState, Object listener, Object source, Object onAction, int kind) {
        this.kind = kind;
        this.loadState = loadState;
        this.listener = listener;
        this.source = source;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        switch (this.kind) {
            case 0: {
                lazy.LazyItemScope itemScope = (lazy.LazyItemScope) scope;
                runtime.Composer topComposer = (runtime.Composer) composer;
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((((((Number) flags).intValue() & 0x11) == 16) && ((runtime.ComposerImpl) topComposer).getSkipping())) {
                    runtime.ComposerImpl topImpl = (runtime.ComposerImpl) topComposer;
                    topImpl.skipToGroupEnd();
                } else {
                    HeroState hero = (HeroState) this.loadState;
                    // An active hero enables the card outright; the entitlement status is
                    // consulted only when the hero is not active.
                    boolean enabled = hero.isActive();
                    if (!enabled) {
                        com.obsatix.vpn.data.EntitlementStatus entitlementStatus = ((com.obsatix.vpn.data.EntitlementUiState) this.source).status;
                        Intrinsics.checkNotNullParameter(entitlementStatus, "status");
                        int ordinal = entitlementStatus.ordinal();
                        // Ordinals 0, 1 and 4 enable the card, and 2 and 3 disable it; any other
                        // ordinal, for example 5, throws.
                        if (ordinal == 0 || ordinal == 1) {
                            enabled = true;
                        } else if (ordinal == 2 || ordinal == 3) {
                            enabled = false;
                        } else if (ordinal == 4) {
                            enabled = true;
                        } else {
                            throw new exceptions.ComposeException();
                        }
                    }
                    functions.Action0 action = (functions.Action0) this.onAction;
                    // The card gets the hero, the brand visual state, the computed enabled flag
                    // and the captured action.
                    ComposeHelpers.HeroCard(hero, (BrandVisualState) this.listener, enabled, action, topComposer, 0);
                }
                return core.Unit.INSTANCE;
            }
            default: {
                layout.ScopeReceiver barScope = (layout.ScopeReceiver) scope;
                runtime.Composer barComposer = (runtime.Composer) composer;
                Intrinsics.checkNotNullParameter(barScope, "$this$TopAppBar");
                if ((((((Number) flags).intValue() & 0x11) == 16) && ((runtime.ComposerImpl) barComposer).getSkipping())) {
                    runtime.ComposerImpl barImpl = (runtime.ComposerImpl) barComposer;
                    barImpl.skipToGroupEnd();
                } else {
                    List items = (List) ((runtime.DisposableResult) this.onAction).getValue();
                    boolean enabled = !items.isEmpty();
                    runtime.Composer barComposer2 = barComposer;
                    runtime.ComposerImpl impl = (runtime.ComposerImpl) barComposer2;
                    // Each replace group opened with a fixed key is closed by end(false) before
                    // its button is composed.
                    impl.startReplaceGroup(636766397);

                    models.Store store = (models.Store) this.loadState;
                    String title = (String) this.listener;
                    // The bitwise or evaluates both checks, so each input is compared and recorded
                    // on every pass.
                    boolean changed = impl.changedInstance(store) | impl.changed(title);
                    Object saved = impl.rememberedValue();
                    runtime.EmptyMarker empty = runtime.ComposerKt.Empty;
                    // Remembered click handler, recreated when its inputs change
                    if (changed || saved == empty) {
                        saved = new actions.ActionLambda(store, 7, title);
                        impl.updateRememberedValue(saved);
                    }

                    runtime.Composer buttonComposer = barComposer2;
                    functions.Action0 shareAction = (functions.Action0) saved;
                    impl.end(false);
                    // The mask 26 leaves onClick, enabled and content as the given arguments, with
                    // the icon coming from a shared lambda.
                    material.TopAppBarButton.IconButton(shareAction, null, enabled, null, null, ContentLambdas.tertiaryLambda, buttonComposer, 196608, 26);

                    // Both buttons read the same list state, so they enable and disable together.
                    List swatches = (List) ((runtime.DisposableResult) this.onAction).getValue();
                    boolean swatchEnabled = !swatches.isEmpty();
                    impl.startReplaceGroup(636777517);

                    Context ctx = (Context) this.source;
                    boolean ctxChanged = impl.changedInstance(ctx);
                    // A separate if keeps changed(title) evaluated even when the context has
                    // already changed.
                    if (impl.changed(title)) {
                        ctxChanged = true;
                    }
                    Object savedCtx = impl.rememberedValue();
                    if (ctxChanged || savedCtx == empty) {
                        // The second handler captures the context and the title; it is rebuilt
                        // when either changes.
                        savedCtx = new actions.ActionLambda(ctx, 8, title);
                        impl.updateRememberedValue(savedCtx);
                    }

                    runtime.Composer swatchComposer = buttonComposer;
                    functions.Action0 clickAction = (functions.Action0) savedCtx;
                    impl.end(false);
                    material.TopAppBarButton.IconButton(clickAction, null, swatchEnabled, null, null, ContentLambdas.quaternaryLambda, swatchComposer, 196608, 26);
                }
                return core.Unit.INSTANCE;
            }
        }
    }
}
