/*
 * Calls ConfigDialog again with the two connection settings, the title and the confirm and dismiss
 * callbacks captured at construction. The changed argument is only unboxed and is otherwise
 * unused. The stored flags get bit 0 set and are then refreshed through updateChangedFlags before
 * they are passed on.
 */
package app.ui2;

import app.vpn.ui.ComposeHelpers;
import com.obsatix.vpn.data.ConnectionSettings;
import core.Unit;
import functions.Action0;
import functions.Action1;
import functions.Function2;
import runtime.ComposablesKt;
import runtime.Composer;

public final class ConfigDialogLambda implements Function2 {
  public final ConnectionSettings primaryConfig;

  public final ConnectionSettings secondaryConfig;

  public final String title;

  public final Action1 onConfirm;

  public final Action0 onDismiss;

  public final int flags;

  public ConfigDialogLambda(
      ConnectionSettings primaryConfig,
      ConnectionSettings secondaryConfig,
      String title,
      Action1 onConfirm,
      Action0 onDismiss,
      int flags) {
    super();
    this.primaryConfig = primaryConfig;
    this.secondaryConfig = secondaryConfig;
    this.title = title;
    this.onConfirm = onConfirm;
    this.onDismiss = onDismiss;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // Bit 0 is always forced on; for example, stored flags of 6 become 7 before the refresh.
    int updatedFlags = ComposablesKt.updateChangedFlags(this.flags | 1);
    ComposeHelpers.ConfigDialog(
        this.primaryConfig, this.secondaryConfig, this.title, this.onConfirm, this.onDismiss, composer,
        updatedFlags);
    return Unit.INSTANCE;
  }
}
