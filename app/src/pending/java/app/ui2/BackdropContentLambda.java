/*
 * Fills a backdrop's box scope with a Scaffold whose container color is transparent. The
 * scaffold's top bar is a BackdropBarLambda wired to onBack. Its body is a ScaffoldBodyContent
 * built from the state holders, lists, theme and callbacks this object was created with. The
 * constructor only stores these values. invoke runs on each composition, throws if the scope is
 * null, and skips the whole scaffold when the changed flags and the composer allow it.
 */
package app.ui2;

import java.util.ArrayList;
import java.util.List;

import composable.ComposableLambda;
import composable.ComposableLambdaKt;
import core.Unit;
import functions.Action0;
import functions.Function2;
import functions.Function3;
import graphics.canvas.ColorValues;
import intrinsics.Intrinsics;
import layout.BoxScope;
import material.ScaffoldKt;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.StateHolder;
import theme.AppTheme;

public final class BackdropContentLambda implements Function3 {
  public final Action0 onBack;

  public final boolean enabled;

  public final StateHolder stateHolder;

  public final SettingsState settings;

  public final ArrayList items;

  public final Function2 onItemClick;

  public final AppTheme theme;

  public final Function3 onConfirm;

  public final Action0 onToggle;

  public final List entries;

  public final ArrayList servers;

  public final List options;

  public final StateHolder scrollState;

  public BackdropContentLambda(
      Action0 onBack,
      boolean enabled,
      StateHolder stateHolder,
      SettingsState settings,
      ArrayList items,
      Function2 onItemClick,
      AppTheme theme,
      Function3 onConfirm,
      Action0 onToggle,
      List entries,
      ArrayList servers,
      List options,
      StateHolder scrollState) {
    super();
    this.onBack = onBack;
    this.enabled = enabled;
    this.stateHolder = stateHolder;
    this.settings = settings;
    this.items = items;
    this.onItemClick = onItemClick;
    this.theme = theme;
    this.onConfirm = onConfirm;
    this.onToggle = onToggle;
    this.entries = entries;
    this.servers = servers;
    this.options = options;
    this.scrollState = scrollState;
  }

  @Override
  public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
    BoxScope backdropScope = (BoxScope) scopeArg;
    Composer composer = (Composer) composerArg;
    int changed = ((Number) changedArg).intValue();
    Intrinsics.checkNotNullParameter(backdropScope, "$this$ChameleonBackdrop");
    ComposerImpl skipComposer;
    // The test passes only when bit 4 is set and bit 0 is clear; if the composer is also skipping,
    // the earlier scaffold is kept as it is.
    if ((changed & 0x11) == 16 && (skipComposer = (ComposerImpl) composer).getSkipping()) {
      skipComposer.skipToGroupEnd();
    } else {
      ColorValues.Companion.getClass();
      // A transparent container lets whatever the backdrop draws show through behind the scaffold.
      long containerColor = ColorValues.Transparent;
      Action0 onBack = this.onBack;
      ComposableLambda topBar =
          ComposableLambdaKt.composableLambda(2062807545, new BackdropBarLambda(onBack, 1), composer);
      List entries = this.entries;
      ArrayList servers = this.servers;
      StateHolder stateHolder = this.stateHolder;
      ArrayList items = this.items;
      AppTheme theme = this.theme;
      List options = this.options;
      StateHolder scrollState = this.scrollState;
      boolean enabled = this.enabled;
      SettingsState settings = this.settings;
      Function2 onItemClick = this.onItemClick;
      Function3 onConfirm = this.onConfirm;
      Action0 onToggle = this.onToggle;
      // The body lambda gets the scaffold's inner padding as its first argument; the trailing
      // integers are fixed flag masks for this call.
      ScaffoldKt.Scaffold(
          null, topBar, null, null, null, 0, containerColor, 0L, null,
          ComposableLambdaKt.composableLambda(
              1710138692,
              new ScaffoldBodyContent(
                  stateHolder, scrollState, onToggle, onItemClick, onConfirm, items, servers, entries, options,
                  settings, theme, enabled),
              composer),
          composer,
          806879280,
          445);
    }

    return Unit.INSTANCE;
  }
}
