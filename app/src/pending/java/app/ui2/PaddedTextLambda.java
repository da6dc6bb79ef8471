/*
 * Calls PaddedText again with a stored text style spec, a color packed into a long, a modifier and
 * flags. On each invoke the flags get bit 0 set and are refreshed through updateChangedFlags; the
 * changed argument is only null-checked.
 */
package app.ui2;

import app.vpn.ui.ComposeHelpers;
import core.Unit;
import functions.Function2;
import runtime.ComposablesKt;
import runtime.Composer;
import text.style.TextStyleSpec;
import ui.Modifier;

public final class PaddedTextLambda implements Function2 {
  public final TextStyleSpec iconSpec;

  public final long color;

  public final Modifier shape;

  public final int flags;

  public PaddedTextLambda(TextStyleSpec iconSpec, long color, Modifier shape, int flags) {
    super();
    this.iconSpec = iconSpec;
    this.color = color;
    this.shape = shape;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    int updatedFlags = ComposablesKt.updateChangedFlags(this.flags | 1);
    ComposeHelpers.PaddedText(this.iconSpec, this.color, this.shape, composer, updatedFlags);
    return Unit.INSTANCE;
  }
}
