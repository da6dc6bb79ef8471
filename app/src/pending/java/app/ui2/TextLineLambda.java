/*
 * Calls one of two info-line composables again, chosen by the constructor that built the object.
 * The Modifier constructor sets mode 0 and calls InfoLine; the Action0 constructor sets mode 1 and
 * calls ActionInfoLine. Both modes share style, size, title, subtitle and flags. The action field
 * holds either the modifier or the click callback and is cast back according to the mode.
 */
package app.ui2;

import app.vpn.ui.ComposeHelpers;
import core.Unit;
import functions.Action0;
import functions.Function2;
import runtime.ComposablesKt;
import runtime.Composer;
import styles.TextStyleValue;
import ui.Modifier;

public final class TextLineLambda implements Function2 {
  public final int mode;

  public final Object action;

  public final TextStyleValue style;

  public final long size;

  public final String title;

  public final String subtitle;

  public final int flags;

  public TextLineLambda(
      Modifier modifier, TextStyleValue style, long size, String title, String subtitle, int flags) {
    super();
    this.mode = 0;
    this.action = modifier;
    this.style = style;
    this.size = size;
    this.title = title;
    this.subtitle = subtitle;
    this.flags = flags;
  }

  public TextLineLambda(
      TextStyleValue style, long size, String title, String subtitle, Action0 onClick, int flags) {
    super();
    this.mode = 1;
    this.style = style;
    this.size = size;
    this.title = title;
    this.subtitle = subtitle;
    this.action = onClick;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    int mode = this.mode;
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // Before either branch, the stored flags get bit 0 set and are refreshed; the changed argument
    // is only unboxed.
    int updatedFlags = ComposablesKt.updateChangedFlags(this.flags | 1);
    switch (mode) {
      case 0:
        ComposeHelpers.InfoLine(
            (Modifier) this.action, this.style, this.size, this.title, this.subtitle, composer, updatedFlags);
        break;
      default:
        ComposeHelpers.ActionInfoLine(
            this.style, this.size, this.title, this.subtitle, (Action0) this.action, composer, updatedFlags);
    }

    return Unit.INSTANCE;
  }
}
