/*
 * Calls ElevatedCard again with the stored content and elevation. The stored flags get bit 0 set
 * and pass through updateChangedFlags, while the incoming changed value is only unboxed.
 */
package app.ui2;

import app.vpn.ui.ComposeHelpers;
import core.Unit;
import functions.Function2;
import runtime.ComposablesKt;
import runtime.Composer;

public final class ElevatedCardLambda implements Function2 {
  public final WeightedChild content;

  public final float elevation;

  public final int flags;

  public ElevatedCardLambda(WeightedChild content, float elevation, int flags) {
    super();
    this.content = content;
    this.elevation = elevation;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    int updatedFlags = ComposablesKt.updateChangedFlags(this.flags | 1);
    ComposeHelpers.ElevatedCard(this.content, this.elevation, composer, updatedFlags);
    return Unit.INSTANCE;
  }
}
