/*
 * Places a wrapped composable as a lazy list item; both selector values run the same steps,
 * checking the changed flags and then invoking the content with the item's composer.
 */
package app.ui2;

import intrinsics.Intrinsics;

// Lazy list item that renders the wrapped composable content
public final class IconSlotLambda implements functions.Function3 {
    public final int selector;
    /**
     * The composable invoked by both branches.
     */
    public final lambda.ComposableLambda content;

    /**
     * Arguments come content first and selector second, the reverse of the field order.
     */
    public IconSlotLambda(lambda.ComposableLambda content, int selector) {
        this.selector = selector;
        this.content = content;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        switch (this.selector) {
            case 0: {
                lazy.LazyItemScope itemScope = (lazy.LazyItemScope) scope;
                runtime.Composer topComposer = (runtime.Composer) composer;
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // Skipping needs both the masked flags equal to 16 and a skipping composer;
                // otherwise control falls through to compose the content.
                if ((((Number) flags).intValue() & 0x11) == 16) {
                    runtime.ComposerImpl topImpl = (runtime.ComposerImpl) topComposer;
                    if (topImpl.getSkipping()) {
                        topImpl.skipToGroupEnd();
                        return core.Unit.INSTANCE;
                    }
                }
                // The wrapped content always receives 6 as its changed flags, whatever flags this
                // item was called with.
                Integer changed = 6;
                this.content.invoke(topComposer, changed);
                return core.Unit.INSTANCE;
            }
            // Identical to case 0, so every selector other than 0 yields the same result.
            default: {
                lazy.LazyItemScope itemScope = (lazy.LazyItemScope) scope;
                runtime.Composer scrollComposer = (runtime.Composer) composer;
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((((Number) flags).intValue() & 0x11) == 16) {
                    runtime.ComposerImpl scrollImpl = (runtime.ComposerImpl) scrollComposer;
                    if (scrollImpl.getSkipping()) {
                        scrollImpl.skipToGroupEnd();
                        return core.Unit.INSTANCE;
                    }
                }
                Integer changed = 6;
                this.content.invoke(scrollComposer, changed);
                return core.Unit.INSTANCE;
            }
        }
    }
}
