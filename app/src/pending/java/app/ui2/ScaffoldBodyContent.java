/*
 * Builds the scaffold's body as a LazyColumn. The list starts from fillElement and is inset by the
 * padding the scaffold passes in. Its content has 16 of horizontal and 12 of vertical padding and
 * 10 of spacing between items. The item content is a ScaffoldListContent made from the captured
 * state, lists and callbacks. It is stored in the composer's remembered slot and rebuilt only when
 * a tracked input changes or nothing has been remembered yet.
 */
package app.ui2;

import androidx.compose.foundation.layout.FillElement;

import java.util.ArrayList;
import java.util.List;

import core.Unit;
import functions.Action0;
import functions.Action1;
import functions.Function2;
import functions.Function3;
import intrinsics.Intrinsics;
import layout.Arrangement;
import layout.HorizontalArrangement;
import layout.PaddingValues;
import layout.PaddingValuesImpl;
import layout.SpacedArrangement;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.StateHolder;
import theme.AppTheme;
import ui.Modifier;
import ui.ModifierCompanion;
import common.CommonUtilKt;

public final class ScaffoldBodyContent implements Function3 {
  public final boolean enabled;

  public final StateHolder stateHolder;

  public final SettingsState settings;

  public final ArrayList items;

  public final Function2 onItemClick;

  public final AppTheme theme;

  public final Function3 onBack;

  public final Action0 onToggle;

  public final List entries;

  public final ArrayList servers;

  public final List options;

  public final StateHolder scrollState;

  public ScaffoldBodyContent(
      StateHolder stateHolder,
      StateHolder scrollState,
      Action0 onToggle,
      Function2 onItemClick,
      Function3 onBack,
      ArrayList items,
      ArrayList servers,
      List entries,
      List options,
      SettingsState settings,
      AppTheme theme,
      boolean enabled) {
    super();
    this.enabled = enabled;
    this.stateHolder = stateHolder;
    this.settings = settings;
    this.items = items;
    this.onItemClick = onItemClick;
    this.theme = theme;
    this.onBack = onBack;
    this.onToggle = onToggle;
    this.entries = entries;
    this.servers = servers;
    this.options = options;
    this.scrollState = scrollState;
  }

  @Override
  public final Object invoke(Object paddingArg, Object composerArg, Object changedArg) {
    PaddingValues scaffoldPadding = (PaddingValues) paddingArg;
    Composer composer = (Composer) composerArg;
    int changed = ((Number) changedArg).intValue();
    Intrinsics.checkNotNullParameter(scaffoldPadding, "scaffoldPadding");
    ComposerImpl skipComposer;
    // If the padding's changed bits are unset (changed & 6 == 0), the composer is asked and 4
    // (changed) or 2 (same) is OR-ed in. For example, with padding the same, bit 4 set and bit 0
    // clear, the masked value is 16 + 2 = 18, and the body can be skipped.
    if ((((changed & 6) == 0
                ? changed | (((ComposerImpl) composer).changed(scaffoldPadding) ? 4 : 2)
                : changed)
            & 0x13) == 18
        && (skipComposer = (ComposerImpl) composer).getSkipping()) {
      skipComposer.skipToGroupEnd();
    } else {
      ModifierCompanion modifierCompanion = Modifier.Companion;
      FillElement fillElement = androidx.compose.foundation.layout.c_2.b;
      modifierCompanion.getClass();
      // fillElement comes first and scaffoldPadding is applied on top of it, giving the list's
      // modifier.
      Modifier listModifier = androidx.compose.foundation.layout.b_2.e(fillElement, scaffoldPadding);
      float horizontal = 16;
      float vertical = 12;
      PaddingValuesImpl contentPadding = new PaddingValuesImpl(horizontal, vertical, horizontal, vertical);
      HorizontalArrangement startArrangement = Arrangement.Start;
      SpacedArrangement spacing = new SpacedArrangement(10);
      ComposerImpl composerImpl = (ComposerImpl) composer;
      // This replace group scopes the remember lookup below; end(false) closes it before
      // LazyColumn is called.
      composerImpl.startReplaceGroup(1716042517);
      // Each input is compared with its stored slot: changed compares by equality and
      // changedInstance by identity. The results are combined with non-short-circuit |, so every
      // comparison runs in a fixed order and each slot is updated.
      boolean enabledChanged = composerImpl.changed(this.enabled);
      StateHolder stateHolder = this.stateHolder;
      boolean stateChanged =
          enabledChanged | composerImpl.changed(stateHolder) | composerImpl.changedInstance(this.settings);
      ArrayList items = this.items;
      boolean itemsChanged =
          stateChanged | composerImpl.changedInstance(items) | composerImpl.changedInstance(this.onItemClick);
      AppTheme theme = this.theme;
      boolean callbacksChanged =
          itemsChanged
              | composerImpl.changedInstance(theme)
              | composerImpl.changedInstance(this.onBack)
              | composerImpl.changed(this.onToggle);
      List entries = this.entries;
      boolean entriesChanged = callbacksChanged | composerImpl.changedInstance(entries);
      ArrayList servers = this.servers;
      boolean serversChanged = entriesChanged | composerImpl.changedInstance(servers);
      List options = this.options;
      boolean anyChanged = serversChanged | composerImpl.changedInstance(options);
      Object content = composerImpl.rememberedValue();
      // The remembered content is reused only when nothing changed and the slot is not Empty,
      // which it is on first composition. Otherwise a new ScaffoldListContent replaces it.
      cached: {
        if (!anyChanged) {
          Composer.Companion.getClass();
          if (content != ComposerCompanion.Empty) {
            break cached;
          }
        }
        Function3 onBack = this.onBack;
        boolean enabled = this.enabled;
        SettingsState settings = this.settings;
        Function2 onItemClick = this.onItemClick;
        Action0 onToggle = this.onToggle;
        StateHolder scrollState = this.scrollState;
        content =
            new ScaffoldListContent(
                stateHolder, scrollState, onToggle, onItemClick, onBack, items, servers, entries, options,
                settings, theme, enabled);
        composerImpl.updateRememberedValue(content);
      }

      // The remembered value is always the ScaffoldListContent built below, so this cast holds.
      Action1 listContent = (Action1) content;
      composerImpl.end(false);
      CommonUtilKt.LazyColumn(
          listModifier, null, contentPadding, false, spacing, null, null, false, listContent, composerImpl, 24960,
          234);
    }

    return Unit.INSTANCE;
  }
}
